/*
 * Binds a collapsing app bar without a banner: the root AppBarLayout, the CollapsingToolbarLayout
 * and the Toolbar are mapped into slots and handed to the base class. A ToolbarState can be
 * attached as viewModel. A lock-guarded pending flag is set by the constructor and by
 * invalidateAll and is cleared by executeBindings, which changes no view.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.ids.BR;
import com.velvovan.app.R;

public class CollapsingToolbarBinding extends CollapsingToolbarBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot 0 is the root, so the two ids take slots 1 and 2.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1 so a new binding reports pending work; zero means nothing is pending.
     */
    public long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.toolbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    public CollapsingToolbarBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 3 slots: the root plus the two ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks work as pending; the value itself is never read beyond the
            // zero test.
            dirtyFlags = 2;

        }
        requestRebind();
    }

    /**
     * Returns true only for BR.viewModel; a non-ToolbarState value throws ClassCastException, and
     * null is stored as null.
     */
    @Override
    public boolean setVariable(int localFieldId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == localFieldId) {
            setViewModel((app.prefs.ToolbarState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public CollapsingToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the Toolbar and slot 1 the CollapsingToolbarLayout; they are passed in this
        // order to fit the base constructor.
        super(bindingComponent, root,  0
        , (AppBarLayout) bindings[0]
        , (Toolbar) bindings[2]
        , (CollapsingToolbarLayout) bindings[1]
        );
        // Clears the root's tag, then setRootTag ties this binding to the root view.
        this.appBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int sourceId, Object variable, int bindingComponentIndex) {
        // No observable fields are tracked (count 0), so no change is reported as handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Only stores the reference; no rebind is requested.
     */
    public void setViewModel(@Nullable app.prefs.ToolbarState viewModel) {
        this.viewModel = viewModel;
    }
}
