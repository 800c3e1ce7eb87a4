/*
 * Binds the coordinator progress layout: the root coordinator, an overlay view, a frame holder, a
 * linear holder and the loading bar. These are mapped into five slots and handed to the
 * constructor of CoordinatorProgressBinding. mDirtyFlags tracks whether a bind pass is pending:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it. listViewModel is the only variable that setVariable accepts, and any other id is
 * refused.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ids.BR;
import app.viewmodel.BaseRecyclerViewModel;
import com.velvovan.app.R;

public class CoordinatorProgressBindingImpl extends CoordinatorProgressBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overlay_view, 1);
        sViewsWithIds.put(R.id.frame_holder, 2);
        sViewsWithIds.put(R.id.linear_holder, 3);
        sViewsWithIds.put(R.id.loading_bar, 4);
    }

    /**
     * -1 has every bit set, so the binding counts as dirty from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public CoordinatorProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CoordinatorProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CoordinatorLayout) bindings[0]
            , (View) bindings[1]
            , (FrameLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (ProgressBar) bindings[4]
        );
        this.rootCoordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock is the same one that hasPendingBindings and executeBindings use to read and
            // clear this flag.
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
        if (BR.listViewModel == variableId) {
            // The cast has no type check, so a value of another type under this id throws a
            // ClassCastException.
            this.listViewModel = (BaseRecyclerViewModel) variable;
        } else {
            // False tells the caller that this layout does not declare the variable id.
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
    }
}
