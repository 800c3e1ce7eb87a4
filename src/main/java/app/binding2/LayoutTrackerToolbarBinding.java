/*
 * The public constructor maps root into two slots, the app bar root in slot 0 and the toolbar id
 * in slot 1, and the private constructor keeps them as fields. mDirtyFlags is the whole binding
 * state: invalidateAll sets it and requests a rebind, executeBindings clears it and binds nothing,
 * and hasPendingBindings reports whether it is set. As an include, this binding is registered in
 * and run by a containing binding, such as FragmentUpdateBabyStatusBinding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.velvovan.app.R;

/** Binds the tracker toolbar layout: the app bar (its root) and its toolbar; no variables. */
public class LayoutTrackerToolbarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Toolbar toolbar;

    /**
     * -1 has every bit set, so the binding is dirty until its first executeBindings.
     */
    private long mDirtyFlags = -1;

    public LayoutTrackerToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutTrackerToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.appBar = (AppBarLayout) bindings[0];
        this.toolbar = (Toolbar) bindings[1];
        // Clears the root's plain tag after mapping. setRootTag below stores the binding on the
        // view separately.
        this.appBar.setTag(null);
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
        // No variables: every id is refused.
        return false;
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
