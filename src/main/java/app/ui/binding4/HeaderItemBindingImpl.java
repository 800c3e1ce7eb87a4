/*
 * Wraps an included search-widget layout as a child binding and exposes it as the header field.
 * The child is registered as contained, and this binding forwards invalidation, pending checks and
 * execution to it, so its own rebind drives the child's. setItem only stores the
 * ProductTagSearchRow reference. executeBindings clears this binding's flags and runs the child's
 * pending bindings.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.community.rows.ProductTagSearchRow;
import app.databinding5.SearchBarBindingBase;
import app.ids.BR;
import com.velvovan.app.R;

public class HeaderItemBindingImpl extends HeaderItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The object is sized for two slots: the root in slot 0 and the included binding in slot
        // 1. setIncludes records that view index 0, the root, holds layout_search_widget, whose
        // binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"layout_search_widget"},
            new int[] {1},
            new int[] {R.layout.layout_search_widget});
        // No plain views are looked up by ID. The only non-root slot comes from the include.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1;

    public HeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (SearchBarBindingBase) bindings[1]
        );
        ((View) bindings[0]).setTag(null);
        // Links the child to this binding as its container, so a rebind request made by the child
        // is routed through this binding.
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The child is invalidated too, so a full refresh also refreshes the search widget.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here. Without this check, the framework
        // would skip this binding's pass and never reach the child.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((ProductTagSearchRow) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable ProductTagSearchRow item) {
        this.item = item;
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
        // Runs the child's pending bindings as part of this pass.
        executeBindingsOn(header);
    }
}
