/*
 * Binds one row layout to an AddKidWidget model. The constructor finds the button, icon, title and
 * subtitle views, and setVariable stores a model and asks for a rebind. executeBindings later
 * copies the model's three observable texts into the views, passes the icon and button to the
 * widget's static binders, and sends button clicks to the model. A single dirty-flag word, guarded
 * by the instance lock, records whether a rebind is still due.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.community.rows.AddKidWidget;
import app.ids.BR;
import com.google.android.material.button.MaterialButton;
import com.velvovan.app.R;

public class ButtonItemBindingImpl extends ButtonItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so the four ids take slots 1 to 4 and the array size passed below is 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_button, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the word to bit 1.
     */
    private long mDirtyFlags = -1;

    public ButtonItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ButtonItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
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
        if (BR.model == variableId) {
            this.mModel = (AddKidWidget) variable;
            // Bit 0x2 marks the model as changed, and any nonzero word makes hasPendingBindings
            // report true.
            synchronized (this) { mDirtyFlags |= 0x2L; }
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
            // The flags are cleared before the model is read, so a setVariable that lands during
            // this pass sets a fresh bit and schedules another rebind.
            mDirtyFlags = 0;
        }
        final AddKidWidget model = mModel;
        // With no model the views keep whatever they last showed, because nothing is cleared.
        if (model != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, model.getTitle().get());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, model.getSubTitle().get());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, model.getButtonTitle().get());
            AddKidWidget.bindImage(this.icon, model);
            AddKidWidget.bindButton(this.actionButton, model);
            // The lambda captures the local model, so clicks reach the model from the latest bind
            // until the next pass replaces the listener.
            this.actionButton.setOnClickListener(v -> model.onClick(v));
        }
    }
}
