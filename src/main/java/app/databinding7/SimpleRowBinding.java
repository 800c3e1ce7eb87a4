/*
 * Concrete binding for a row that has only a ConstraintLayout root and nothing to bind. dirtyFlags
 * is set on construction, and the first executeBindings clears it so hasPendingBindings turns
 * false.
 */
package app.databinding7;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleRowBinding extends SeparatorRowBinding {


    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final android.util.SparseIntArray VIEWS_INCLUDED_IDS = null;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
    public long dirtyFlags = -1L;

    public SimpleRowBinding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // mapBindings is asked for a single slot, the root, with no id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEWS_INCLUDED_IDS));
    }

    public SimpleRowBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange has nothing to route and returns false.
        super(bindingComponent, root, 0 /* dependencies */
        );
        // initialize components
        this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit. It just keeps hasPendingBindings true until the next pass
            // clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }


    @Override
    public void executeBindings() {
        // There are no views to update, so clearing the flags under the lock is the whole pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
