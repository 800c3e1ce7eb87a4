/*
 * Wraps a layout whose root holds an included toolbar binding and a FrameLayout container. The
 * included binding is the only observed field: its change callback sets a bit, and invalidateAll
 * and hasPendingBindings also reach into it. executeBindings just clears this binding's flags and
 * runs the toolbar's pending bindings. The view model is stored but not written to any view here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding5.ToolbarOnlyBindingBase;
import com.velvovan.app.R;
import app.ids.BR;
import viewmodel.BaseErrorViewModel;

public class ToolbarFrameBinding extends ToolbarFrameBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Declares that root index 0 includes R.layout.toolbar under the name toolbar at binding
        // slot 1.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        // The container is found by id and lands in slot 2, giving 3 slots with the root at 0.
        sViewsWithIds.put(R.id.container, 2);
    }

    public ToolbarFrameBinding(final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ToolbarFrameBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 1, (ToolbarOnlyBindingBase) bindings[1],
                (FrameLayout) bindings[2]);
        // Registers the included binding as local field 0 so its changes reach onFieldChange.
        this.setContainedBinding(this.toolbarInclude);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object obj, final int bindingId) {
        // Field 0 is the only local field; any other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeToolbar((ToolbarOnlyBindingBase) obj, bindingId);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean isVariableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((BaseErrorViewModel) variable);
        } else {
            isVariableSet = false;
        }
        return isVariableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the invalidate bit, and the included toolbar is invalidated too so both
            // refresh.
            this.dirtyFlags = 4L;
        }
        this.toolbarInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, even when this binding's own bits
        // are clear.
        return this.toolbarInclude.hasPendingBindings();
    }

    public void setViewModel(final BaseErrorViewModel viewModel) {
        // Only stores the reference; no bit is set and no rebind is requested.
        this.viewModel = viewModel;
    }

    public final boolean onChangeToolbar(final ToolbarOnlyBindingBase toolbar, final int localFieldId) {
        if (localFieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);
    }
}
