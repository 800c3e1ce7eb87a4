/*
 * Binds a layout whose root view, tagView, has no binding expressions. It accepts a
 * RowSeparatorViewModel through the item variable, but executeBindings only clears the dirty mask
 * and writes nothing to the view. invalidateAll and hasPendingBindings follow the same flag
 * pattern as the other bindings, with bit 2 as the only bit ever set.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import app.community.rows.RowSeparatorViewModel;

public class TagViewBinding extends SimpleItemBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * With no view id map, mapBindings over one slot finds only the root, which becomes tagView.
     */
    public static final SparseIntArray VIEW_IDS = null;

    @NonNull
    public final View tagView;

    public long dirtyFlags = -1L;

    public TagViewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_IDS)
        );
    }

    public TagViewBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Zero observable slots, so onFieldChange never receives a field to report.
        super(bindingComponent, root, 0);
        this.tagView = (View) bindings[0];
        this.tagView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 makes hasPendingBindings true until the next executeBindings clears it.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((RowSeparatorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(RowSeparatorViewModel Item) {
        this.item = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the mask is the whole bind; after it, hasPendingBindings returns false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
