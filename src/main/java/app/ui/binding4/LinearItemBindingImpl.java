/*
 * Binds a BannerViewModel to a root LinearLayout by passing both to BannerViewModel.addBannerView
 * when the item changes or the binding is invalidated. There are no includes, no views mapped by
 * id and no observable fields. So the whole layout maps to one slot and onFieldChange never has
 * work to do.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import app.community.rows.BannerViewModel;

public class LinearItemBindingImpl extends LinearLayoutBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray sparseIds = null;

  /**
   * Bit 0x1 means a new item and bit 0x2 means a full invalidation. The constructor replaces this
   * all-ones starting value with 0x2.
   */
  public long mDirtyFlags = -1;

  public LinearItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, sparseIds));
  }

  public LinearItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        );
    this.layout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces pending bits instead of OR-ing into them, because a full rebind covers the item
        // bit as well.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
        // Only BR.item is accepted. The cast throws ClassCastException for any non-null value that
        // isn't a BannerViewModel.
        if (BR.item == variableId) {
            setItem((BannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
  }

  @Override
  public void setItem(BannerViewModel Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BannerViewModel item = mItem;

    // Mask 0x3 catches both bits. So right after construction, addBannerView runs once with
    // whatever mItem holds, which is null if setItem hasn't been called yet.
    if ((dirtyFlags & 0x3L) != 0) {
        BannerViewModel.addBannerView(this.layout, item);
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
