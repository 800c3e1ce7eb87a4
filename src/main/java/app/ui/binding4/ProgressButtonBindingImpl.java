/*
 * Binds a submit button to a PollViewModel. Both setVariable and setItem store the model, set the
 * 0x2 flag and request a rebind. executeBindings clears the flags, lets
 * PollViewModel.bindPollSubmitButton configure the button, and routes taps to the model's
 * onSubmitClicked.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.community.rows.PollViewModel;
import app.ids.BR;
import com.google.android.material.button.MaterialButton;
import com.velvovan.app.R;

public class ProgressButtonBindingImpl extends MultiChoiceSubmitBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The button takes slot 1 and the progress bar slot 2, with the root at slot 0, for three
        // slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
    }

    /**
     * A value of -1 makes the binding pending until its first pass.
     */
    private long mDirtyFlags = -1;

    public ProgressButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProgressButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[1]
            , (ProgressBar) bindings[2]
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
        // Delegating to setItem keeps one code path for storing the model and marking it dirty.
        if (BR.item == variableId) {
            setItem((PollViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable PollViewModel item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flags are cleared; the model is read afterwards without the lock.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // With a null item, the button keeps whatever state and listener it had from the previous
        // model.
        if (mItem != null) {
            // Shown for the polls that are sent with a submit; a tap sends the chosen options.
            PollViewModel.bindPollSubmitButton(this.button, mItem);
            this.button.setOnClickListener(mItem::onSubmitClicked);
        }
    }
}
