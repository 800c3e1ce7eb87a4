/*
 * Binds a SearchCategoryRow to a single text view, showing the row's label and sending clicks to
 * its openSearch. setItem or invalidateAll set a dirty bit and request a rebind; executeBindings
 * reads and clears the bits under the lock, then sets the listener and text together. The row has
 * no observable fields, so only a new item or a full invalidate triggers a new binding pass.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;

public class ArticleTitleRowBinding extends ArticleTitleBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because the only view, at slot 0, needs no lookup by id.
   */
  public static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  public final AppCompatTextView textView;

  public TextClickHandler clickHandler;

  /**
   * All bits set so that the first pass binds everything.
   */
  public long dirtyFlags = -1L;

  public ArticleTitleRowBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }


  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the flag with no source; the 0x3 mask in executeBindings accepts it as well as the
      // item flag 0x1.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setItem((app.community.rows.SearchCategoryRow) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(app.community.rows.SearchCategoryRow Item) {
    this.item = Item;
    synchronized(this) {
      // Bit 0x1 records that item changed; requestRebind then schedules executeBindings.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }


  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    app.community.rows.SearchCategoryRow item = this.item;
    TextClickHandler clickHandlerValue = null;
    java.lang.CharSequence itemLabel = null;

    // Either bit triggers the same full recompute, since the listener and the label both depend
    // only on item.
    if ((dirtyFlags & 0x3L) != 0) {

        // For a null item the label and the handler stay null, so the text is cleared and any
        // earlier listener is removed.
        if (item != null) {
            // read item.getLabel()
            itemLabel = item.getLabel();

                // Created once and reused across items; setValue just swaps its target.
                if (clickHandler == null) {
                    clickHandler = new TextClickHandler();
                }
                clickHandlerValue = clickHandler.setValue(item);
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

        // The listener and the text are always applied together under the same mask.
        this.textView.setOnClickListener(clickHandlerValue);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, itemLabel);
    }
  }

  public ArticleTitleRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable local fields, which is why onFieldChange below always returns false.
    super(bindingComponent, root, 0);
    this.textView = (AppCompatTextView) bindings[0];
    // Clears the tag used to locate the view during mapping.
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/

public static class TextClickHandler implements android.view.View.OnClickListener{
        public app.community.rows.SearchCategoryRow value;
        /**
         * Returning null for a null row keeps a handler with no target off the view.
         */
        public TextClickHandler setValue(app.community.rows.SearchCategoryRow value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View v1) {
            // Uses the row stored by the last setValue call.
            this.value.openSearch(v1);
        }
}
}
