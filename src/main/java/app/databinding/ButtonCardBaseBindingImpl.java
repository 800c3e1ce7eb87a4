/*
 * Binds a TelbeDexViewModel onto a card whose layout includes the button_bar layout as a nested
 * binding. The static tables tell mapBindings where each view goes: the include goes to slot 2,
 * and five views found by id go to slots 1 and 3 to 6. Calls on this binding reach the nested one
 * too: invalidateAll invalidates it, hasPendingBindings also asks it, and executeBindings runs it
 * after the card's own views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ids.BR;
import app.tracker.cards.TelbeDexViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.velvovan.app.R;

public class ButtonCardBaseBindingImpl extends ButtonCardBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots in all. setIncludes(0, ...) says the view in slot 0, the root, holds the
        // button_bar include that becomes slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"button_bar"},
            new int[] {2},
            new int[] {R.layout.button_bar});
        // Views found by their android:id rather than by a binding tag, each paired with its slot
        // in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_button, 1);
        sViewsWithIds.put(R.id.image_view, 3);
        sViewsWithIds.put(R.id.card_view, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.subtitle_text, 6);
    }

    private long mDirtyFlags = -1;

    public ButtonCardBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ButtonCardBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[1]
            , (ButtonBarBinding) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (MaterialCardView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
        );
        ((View) bindings[0]).setTag(null);
        // Links the nested binding to this one, so a rebind the nested binding requests is passed
        // up to this binding.
        setContainedBinding(this.contentLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Cascades before scheduling, so the next pass also redoes the nested layout.
        contentLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            this.viewModel = (TelbeDexViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            requestRebind();
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TelbeDexViewModel model = viewModel;
        // The card shows the model's label, description and icon, and its button opens the card's
        // target.
        if ((dirtyFlags & 1L) != 0 && model != null) {
            // The label is read once here and not observed, so a later change shows only after
            // setVariable or invalidateAll.
            titleText.setText(model.getLabel().get());
            TelbeDexViewModel.bindDescription(subtitleText, model);
            TelbeDexViewModel.bindIcon(imageView, model);
            TelbeDexViewModel.bindButton(actionButton, model);
            actionButton.setOnClickListener(model::onButtonClick);
        }
        // Runs after the card's own views, and runs even when no model is set.
        executeBindingsOn(contentLayout);
    }
}
