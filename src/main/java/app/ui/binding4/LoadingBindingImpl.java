/*
 * Binds a loading screen that includes two child layouts, a toolbar and an error layout, next to a
 * frame and a spinner. The parent registers both child bindings as contained, so invalidateAll,
 * hasPendingBindings and executeBindings each act on the parent first and then pass to the
 * children. setVariable stores a BaseErrorViewModel and does not mark anything dirty. A pass
 * therefore clears the parent's flags and runs each child's pending bindings.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding5.ToolbarOnlyBindingBase;
import app.ids.BR;
import com.velvovan.app.R;
import error.ErrorLayoutBinding;
import viewmodel.BaseErrorViewModel;

public class LoadingBindingImpl extends LoadingBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 5 matches the array given to mapBindings. The includes hold slots 1 and 3, and
        // the plain views hold slots 2 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Index 0 says both layouts are included directly under the root. Their binding objects,
        // not views, land in slots 1 and 3, which is why the constructor casts those slots to
        // binding types.
        sIncludes.setIncludes(0,
            new String[] {"toolbar", "layout_error"},
            new int[] {1, 3},
            new int[] {R.layout.toolbar, R.layout.layout_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame, 2);
        sViewsWithIds.put(R.id.spinner, 4);
    }

    private long mDirtyFlags = -1;

    public LoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 2 equals the number of included bindings.
        super(bindingComponent, root, 2
            , (ToolbarOnlyBindingBase) bindings[1]
            , (FrameLayout) bindings[2]
            , (ErrorLayoutBinding) bindings[3]
            , (ProgressBar) bindings[4]
        );
        ((View) bindings[0]).setTag(null);
        // Registering each child with this binding as its container ties the child's rebinds to
        // the parent's passes.
        setContainedBinding(this.loadingContainer);
        setContainedBinding(this.emptyState);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Invalidating the children as well means a full invalidate also rebinds the included
        // layouts.
        loadingContainer.invalidateAll();
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent reports pending work if its own flags are set or if either child still has
        // work, and it checks its own flags first.
        if (loadingContainer.hasPendingBindings()) {
            return true;
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            this.viewModel = (BaseErrorViewModel) variable;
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
        // Children run after the parent's flags are cleared, in the same order in which they were
        // registered.
        executeBindingsOn(loadingContainer);
        executeBindingsOn(emptyState);
    }
}
