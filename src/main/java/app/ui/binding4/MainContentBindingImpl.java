/*
 * Binds a main screen with an app bar, a floating action button, a divider, a shimmer layout,
 * tabs, a toolbar, a view pager, an included error layout and a ViewStub. The included layout is a
 * contained binding, so invalidation and pending checks pass to it. The stub is wrapped in a
 * ViewStubProxy whose binding exists only after inflation, so a pass checks for it before running
 * it. setViewModel stores a BaseErrorViewModel without scheduling a rebind.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import app.ids.BR;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.velvovan.app.R;
import error.ErrorLayoutBinding;
import viewmodel.BaseErrorViewModel;

public class MainContentBindingImpl extends MainContentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 10 equals the mapBindings array size: the root, eight keyed views and the one
        // included layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The error layout is included under the root at slot 3, so bindings[3] arrives as an
        // ErrorLayoutBinding rather than a view.
        sIncludes.setIncludes(0,
            new String[] {"layout_error"},
            new int[] {3},
            new int[] {R.layout.layout_error});
        // Slot 3 is skipped here because the include takes it, so the keys use slots 1, 2 and 4 to
        // 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.fab, 2);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.vs, 5);
        sViewsWithIds.put(R.id.shimmer, 6);
        sViewsWithIds.put(R.id.tabs, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.view_pager, 9);
    }

    private long mDirtyFlags = -1;

    public MainContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private MainContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 1 equals the single included binding.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (ErrorLayoutBinding) bindings[3]
            , (android.view.View) bindings[4]
            , new ViewStubProxy((ViewStub) bindings[5])
            , (ShimmerFrameLayout) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
        );
        ((View) bindings[0]).setTag(null);
        // Telling the proxy about its container lets a binding inflated from the stub be attached
        // to this parent.
        this.vs.setContainingBinding(this);
        setContainedBinding(this.loadingState);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Only the included error binding is invalidated here, because the stub's binding may not
        // exist yet.
        loadingState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for the whole screen.
        if (loadingState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // Both the generic and the typed path end in setViewModel, which only assigns the
            // field.
            setViewModel((BaseErrorViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable BaseErrorViewModel viewModel) {
        this.viewModel = viewModel;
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
        // getBinding() is null until the stub has been inflated, and the guard skips the stub in
        // that case.
        if (vs.getBinding() != null) {
            executeBindingsOn(vs.getBinding());
        }
        executeBindingsOn(loadingState);
    }
}
