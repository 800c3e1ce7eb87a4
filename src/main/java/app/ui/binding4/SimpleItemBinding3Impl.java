/*
 * Turns a single-view row into a click target for a LoadMoreAnswerRowModel. Setting the model
 * under BR.viewModel marks bit 0x2 and schedules a pass, and the pass installs a root click
 * listener that forwards the clicked view to onLoadMoreClick.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.community.rows.LoadMoreAnswerRowModel;
import app.ids.BR;
import com.velvovan.app.R;

public class SimpleItemBinding3Impl extends SimpleItemBinding3 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1;

    public SimpleItemBinding3Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SimpleItemBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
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
            this.mViewModel = (LoadMoreAnswerRowModel) variable;
            // Bit 0x2 records a model change next to bit 0x1 from invalidateAll; the pass does not
            // test bits, so any set bit leads to a full rebind.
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
            mDirtyFlags = 0;
        }
        // Copied to a final local so the lambda keeps this pass's model even if setVariable swaps
        // it before a click.
        final LoadMoreAnswerRowModel viewModel = mViewModel;
        // With a null model the listener is left as it was, so a root that once had a model keeps
        // forwarding clicks to that model.
        if (viewModel != null) {
            getRoot().setOnClickListener(v -> viewModel.onLoadMoreClick(v));
        }
    }
}
