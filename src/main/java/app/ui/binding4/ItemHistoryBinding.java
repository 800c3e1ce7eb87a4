/*
 * Binds a SearchHistoryRowModel to a clickable row that shows the entry's title. setItem or
 * invalidateAll marks the binding dirty and requests a rebind. executeBindings then sets the label
 * text and attaches a reusable ClickListener that forwards clicks to the row's onHistoryClick. The
 * row exposes no observables, so the item is the only input.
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

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.community.rows.SearchHistoryRowModel;
import app.ids.BR;
import com.velvovan.app.R;

public class ItemHistoryBinding extends ImageTextBinding3 {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The history indicator image has no binding expression, so mapBindings finds it by its view
     * id and stores it at index 2 instead of using a layout tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ConstraintLayout container;
    public ItemHistoryBinding.ClickListener clickListener;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.img_history_indicator, 2);
    }

    public ItemHistoryBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    public ItemHistoryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange can always return false. Index 2 is
        // the id-mapped indicator and index 1 the label.
        super(bindingComponent, view, 0, (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[1]);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag((Object) null);
        this.label.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit and bit 1 (set by setItem) marks a new item; the mask 3
            // used in executeBindings covers both.
            mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            this.setItem((SearchHistoryRowModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItem(SearchHistoryRowModel item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        SearchHistoryRowModel item = this.mItem;

        // field item.title
        String itemTitle = null;
        ItemHistoryBinding.ClickListener itemOnHistoryClickAppCommunityRowsSearchHistoryRowModelClickListener = null;

        // Both blocks use the same mask, so any pass rereads the title and rebinds the listener.
        // For example, setItem(null) leaves the title null and the listener null, which blanks the
        // label and removes the row's click handler.
        if ((dirtyFlags & 3L) != 0) {
            if (item != null) {
                // read item.title
                itemTitle = item.getTitle();
                // The shared listener is repointed at the new row rather than recreated for each
                // bind.
                itemOnHistoryClickAppCommunityRowsSearchHistoryRowModelClickListener = ((clickListener == null) ? (clickListener = new ItemHistoryBinding.ClickListener()) : clickListener).bind(item);
            }
        }

        if ((dirtyFlags & 3L) != 0) {
            // The click handler sits on the container, so the whole row responds to a tap, not
            // just the label.
            this.container.setOnClickListener(itemOnHistoryClickAppCommunityRowsSearchHistoryRowModelClickListener);
            TextViewBindingAdapter.setText(this.label, itemTitle);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static class ClickListener implements View.OnClickListener {
        public SearchHistoryRowModel item;

        public ItemHistoryBinding.ClickListener bind(SearchHistoryRowModel item) {
            this.item = item;
            return item == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Reached only after bind received a non-null row, because a null row yields a null
            // listener and nothing is attached.
            this.item.onHistoryClick(view);
        }
    }
}
