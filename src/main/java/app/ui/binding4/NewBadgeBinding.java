/*
 * Binds a ToolboxGridRow to a small badge layout. setItem stores the row and marks it dirty, and
 * executeBindings later copies the row's title into textItemTitle, sets the icon through
 * ToolboxGridRow.setIcon and gives rootLayout a click listener that forwards clicks to the row.
 * Pending work is kept as bits in mDirtyFlags, read and written under the binding's own monitor,
 * so a setter and executeBindings may run on different threads. The view-array constructor ends
 * with invalidateAll, so the first pass binds every view even before an item is set.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.community.rows.ToolboxGridRow;
import app.ids.BR;
import com.velvovan.app.R;

/**
 * The type New badge binding.
 */
public class NewBadgeBinding extends NewBadgeBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two view ids to slots 3 and 4 of the array that mapBindings fills, so those views are
     * found by id rather than by binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public NewBadgeClickListener mClickListener;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true before the first
     * executeBindings; bit 0x1 means the item changed and 0x2 means a full invalidation.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.txt_new_text, 3);
        sViewsWithIds.put(R.id.txt_new_circle, 4);
    }

    public NewBadgeBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's views into a five-slot array and hands it to the view-array
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2 alone is enough: executeBindings treats either
            // 0x1 or 0x2 as a reason to refresh all three views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (the local field count is 0), so a field change never
        // asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only app.ids.BR.variable is accepted; any other id returns false, so the caller knows
        // the variable is not part of this layout.
        if (app.ids.BR.variable == variableId) {
            setItem((ToolboxGridRow) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(ToolboxGridRow ToolboxGridRow) {
        this.item = ToolboxGridRow;
        synchronized (this) {
            // The bit is set under the lock before requestRebind schedules executeBindings, so the
            // pending pass sees the new item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.ids.BR.variable);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ToolboxGridRow item = this.item;
        NewBadgeClickListener clickListener = null;
        // Example: after setItem on a binding with no pending work the flags are 0x1, and 0x1 &
        // 0x3 is nonzero, so the views update; with flags 0 nothing is touched.
        long itemDirty = dirtyFlags & 0x3L;
        String itemTitle;
        if (itemDirty != 0L && item != null) {
            itemTitle = item.getTitle();
            NewBadgeClickListener cachedClick = mClickListener;
            // One listener instance is reused across rebinds; bind swaps in the new row and
            // returns null for a null row, so the root is left without a click handler.
            if (cachedClick == null) {
                cachedClick = new NewBadgeClickListener();
                mClickListener = cachedClick;
            }
            clickListener = cachedClick.bind(item);
        } else {
            itemTitle = null;
        }
        // Also runs when item is null: the title and listener are cleared and setIcon receives
        // null.
        if (itemDirty != 0L) {
            ToolboxGridRow.setIcon(this.imageViews, item);
            this.rootLayout.setOnClickListener(clickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textItemTitle, itemTitle);
        }
    }

    public NewBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
           );
        // Clears the tags that mapping used to locate these views.
        this.imageViews.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textItemTitle.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    public static class NewBadgeClickListener implements View.OnClickListener {
        public ToolboxGridRow row;

        /**
         * Bind new badge click listener.
         *
         * @param value the value
         * @return the new badge click listener
         */
        public NewBadgeClickListener bind(ToolboxGridRow value) {
            this.row = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.row.onClick(arg0);
        }
    }

}
