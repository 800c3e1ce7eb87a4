/*
 * Binds a LinearLayout root that includes the toolbar layout and holds a container FrameLayout,
 * with no variables of its own. Its job is keeping the included toolbar binding in step.
 * Invalidation, pending checks and execution are all forwarded to the toolbar, and a change the
 * toolbar reports is recorded in dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding5.ToolbarOnlyBindingBase;
import com.velvovan.app.R;
import app.ids.BR;

public class FrameToolbarBinding extends FrameToolbarBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: root slot 0 includes the toolbar layout at index 1, and the container is
        // found by id at index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"toolbar"}, new int[] {1}, new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    // dirty flags
    public long dirtyFlags = -1L;

    public FrameToolbarBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FrameToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, watches the included toolbar binding; onFieldChange routes it
        // to onChangeToolbar.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[2]
            , (ToolbarOnlyBindingBase) bindings[1]
        );
        // Registers the toolbar as a child binding of this one.
        this.setContainedBinding(toolbarInclude);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here even when this binding's own flags
        // are zero.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarOnlyBindingBase) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbar(ToolbarOnlyBindingBase Toolbar, int fieldId) {
        // Only BR.all counts as a change. Any other field id returns false.
        if (fieldId == BR.all) {
            synchronized(this) {
                    // Bit 0x1 records the toolbar change; bit 0x2 comes from invalidateAll.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No views of its own are bound, so clearing the flags is all that is needed before
            // running the toolbar's bindings.
            dirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(toolbarInclude);
    }
}
