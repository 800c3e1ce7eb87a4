/*
 * Concrete binding that pushes a ToolBoxRowModel into a HorizontalCustomRecyclerView. The
 * inflating constructor collects one view with mapBindings and passes the array to the second
 * constructor, which stores the view through RecyclerLayoutBinding and schedules a first bind.
 * setVariable and setItem set a dirty bit and request a rebind. executeBindings later snapshots
 * and clears the bits under the lock, then calls ToolBoxRowModel.bind when the item bit or the
 * full-invalidate bit is set.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.community.rows.ToolBoxRowModel;
import app.ids.BR;
import com.dallenia.recycler.view.customviews.HorizontalCustomRecyclerView;

public class ItemRecyclerBinding extends RecyclerLayoutBinding{

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sparseIntArray = null;

    @Nullable
    public static final SparseIntArray sparseViewIds = null;

    public ItemRecyclerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sparseIntArray, sparseViewIds));
    }
    public ItemRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (HorizontalCustomRecyclerView) bindings[0]
        );
        recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks everything as stale, so the next executeBindings passes its 0x3 check
            // even if no item was ever set.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.model is handled; any other id returns false, which tells the caller the
        // variable was not applied.
        if (BR.model == variableId) {
            setItem((ToolBoxRowModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ToolBoxRowModel Item) {
        this.itemModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolBoxRowModel item = this.itemModel;
        // 0x3 covers both bits: after setItem(null), bind is still called, with a null item.
        if ((dirtyFlags & 0x3L) != 0) {
            ToolBoxRowModel.bind(this.recyclerView, item);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
