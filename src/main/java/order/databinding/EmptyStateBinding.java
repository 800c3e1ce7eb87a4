/*
 * Binds a NoLogsItem to an empty-state layout whose only dynamic view is the action button.
 * setViewModel stores the item, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets
 * bit 0x2. executeBindings takes and clears those bits under the lock, wraps the item in one
 * reused OnClickListenerImpl, and hands the listener and the item to the button.
 */
package order.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import telbedex.R;
import telbedex.bindings.NoLogsItem;

public class EmptyStateBinding extends ActionButtonBinding {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps view ids to binding-array slots 2 to 4. Slots 0 and 1, the root and the action button,
   * are not listed here, but the second constructor still casts them out of the array.
   */
  public static final SparseIntArray viewsWithIds = new SparseIntArray();
  static  {
    viewsWithIds.put(R.id.img_no_logs, 2);
    viewsWithIds.put(R.id.txt_no_logs_found, 3);
    viewsWithIds.put(R.id.txt_start_kick_count, 4);
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;
  // listeners
  public OnClickListenerImpl mViewModelClickListenerOpenPagerAndroidViewView;

  public EmptyStateBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots cover indices 0 to 4, and the next constructor casts each of them.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }
  public EmptyStateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing observable is tracked, so onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1], (androidx.appcompat.widget.AppCompatImageView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
    this.actionButton.setTag(null);
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, so a pending 0x1 bit is dropped. 0x2 alone still falls
      // inside the 0x3 mask, so the next pass rebinds the button even when no item has been set.
      dirtyFlags = 0x2L;
    }
    requestRebind();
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.item is handled, and any other id returns false. A value of another type fails the
    // cast with a ClassCastException.
    if (BR.item == variableId) {
      setViewModel((NoLogsItem) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(@Nullable NoLogsItem ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // The OR keeps a pending 0x2 bit, so an earlier invalidateAll is not lost.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // The flags are copied and zeroed under the lock, so a setViewModel that runs during this pass
    // sets fresh bits for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    OnClickListenerImpl viewModelOpenPagerAndroidViewView = null;
    NoLogsItem viewModel = this.viewModel;

    // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the button is
    // bound even with a null item.
    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        // read viewModel::openPager
        viewModelOpenPagerAndroidViewView = (((mViewModelClickListenerOpenPagerAndroidViewView == null) ? (mViewModelClickListenerOpenPagerAndroidViewView = new OnClickListenerImpl()) : mViewModelClickListenerOpenPagerAndroidViewView).setValue(viewModel));
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null item the listener stays null, which clears any earlier click handler.
      // bindButton still receives the null item.
      this.actionButton.setOnClickListener(viewModelOpenPagerAndroidViewView);
      NoLogsItem.bindButton(this.actionButton, viewModel);
    }
  }

  // Forwards button clicks to the bound item; null when no item is bound.
  public static class OnClickListenerImpl implements View.OnClickListener {
    public NoLogsItem value;

    public OnClickListenerImpl setValue(NoLogsItem value) {
      this.value = value;
      // Returning null for a null item means executeBindings installs no handler.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      // executeBindings calls setValue only with a non-null item, so value is set by the time it
      // installs this listener.
      this.value.openPager(arg0);
    }
  }

  // dirty flag
  public  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
