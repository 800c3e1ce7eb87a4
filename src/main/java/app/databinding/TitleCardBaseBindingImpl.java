/*
 * Binds a BabyCardModel to a card layout that holds a button, card, image, two text views and a
 * custom title view. The constructor maps the views by id into an array, hands them to the
 * superclass, then marks everything dirty and schedules a rebind. setVariable stores the model and
 * requests a rebind. executeBindings then copies the card's title, subtitle, description, image,
 * button text and click handler onto the views. Nothing in the model is observed, so a change
 * inside it shows only after another setVariable or invalidateAll.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import app.tracker.cards.BabyCardModel;
import com.dallenia.tapassets.CustomTitleTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.velvovan.app.R;

public class TitleCardBaseBindingImpl extends TitleCardBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each layout id to its slot in the bindings array. Slot 0 stays the root, so slots 1
        // to 6 must match the casts in the constructor, in the same order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_button, 1);
        sViewsWithIds.put(R.id.card_view, 2);
        sViewsWithIds.put(R.id.image_view, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.subtitle_text, 5);
        sViewsWithIds.put(R.id.title_view, 6);
    }

    /**
     * -1 sets every bit, so the binding reports pending work from the start; the constructor's
     * invalidateAll then narrows it to 1.
     */
    private long mDirtyFlags = -1;

    public TitleCardBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of 7: the root plus the six
        // views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TitleCardBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[1]
            , (MaterialCardView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (CustomTitleTextView) bindings[6]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            this.viewModel = (BabyCardModel) variable;
            synchronized (this) {
                // Bit 0x2 marks a new model. executeBindings clears all bits and never checks
                // which one was set.
                mDirtyFlags |= 0x2L;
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        BabyCardModel row = viewModel;
        // With no model, the views keep whatever they showed before; nothing is cleared.
        if (row != null) {
            TextViewBindingAdapter.setText(titleView, row.getCard().getTitle());
            TextViewBindingAdapter.setText(titleText, row.getCard().getSubTitle());
            BabyCardModel.setDescription(subtitleText, row);
            BabyCardModel.loadImage(imageView, row);
            BabyCardModel.enableButton(actionButton, row);
            // A card without target metadata gives the button null text.
            TextViewBindingAdapter.setText(actionButton, row.getCard().getTargetMetaData() != null ? row.getCard().getTargetMetaData().getTargetText() : null);
            // The listener captures this pass's model. After a later setVariable, the button still
            // calls the old model until the next rebind runs.
            actionButton.setOnClickListener(v -> row.openTargetUrl(v));
        }
    }
}
