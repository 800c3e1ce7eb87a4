/*
 * Binds an OrderDetailsItem to an order details row. Date and display id come straight from the
 * item's OrderDetailsResponse, while divider, invoice text, item count and total are filled by
 * static helpers on OrderDetailsItem that receive the item itself. No observable is watched, so a
 * rebind happens only when setViewModel sets bit 0x1 or invalidateAll sets 0x2. executeBindings
 * copies and clears those bits, then rewrites all bound views whenever either is set.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dallenia.ecommerce.order.data.models.OrderDetailsResponse;

import app.ids.BR;
import com.velvovan.app.R;
import app.cart.row.OrderDetailsItem;

public class OrderDetailsBindingImpl extends AbstractOrderDetailsBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    // These two ids fill slots 7 and 8, which feed orderDateLabel and orderIdLabel. Neither has its
    // tag cleared below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_lbl_order_date, 7);
    sViewsWithIds.put(R.id.txt_lbl_order_id, 8);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;
  /**
   * Built on the first pass that has a non-null item and reused; its target is replaced on each
   * such pass.
   */
  public OrderDetailsBindingImpl.OrderDetailsClickListener clickListener;
  /**
   * All bits are set at first, then replaced with 0x2 by the constructor's invalidateAll; 0x1
   * marks a new item.
   */
  public long mDirtyFlags = -1L;

  public OrderDetailsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: 0 is the root layout, 1 to 6 are found by binding tag, and 7 and 8 by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public OrderDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means nothing is observed. Slot order differs from argument order; for
    // example, orderDateText is slot 1 and divider is slot 5.
    super(bindingComponent, root, 0
        , (View) bindings[5]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[7]
        , (AppCompatTextView) bindings[8]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.divider.setTag(null);
    this.invoiceText.setTag(null);
    this.itemCountText.setTag(null);
    this.orderDateText.setTag(null);
    this.orderIdText.setTag(null);
    this.orderTotalText.setTag(null);
    setRootTag(root);
    // Invalidate all
    invalidateAll();
  }

  /**
   * Bit 0x1 lies in the mask 0x3 that guards every read and write in executeBindings, so any new
   * item, null included, rewrites the whole row.
   */
  public void setViewModel(OrderDetailsItem viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((OrderDetailsItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always returns false, since the binding registers no observables.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces any pending bits with 0x2, which is still inside mask 0x3, so a full pass
      // follows.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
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
  public void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and reset happen under the lock; bits set during the pass remain for the next one.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OrderDetailsItem viewModel = mViewModel;
    String orderDetailsDateCreated = null;
    String orderDetailsDisplayOrderId = null;
    OrderDetailsBindingImpl.OrderDetailsClickListener viewModelClickListener = null;
    OrderDetailsResponse orderDetails = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // With a null item, orderDetails and the listener stay null, so date and id text are set
        // to null and invoiceText loses its click handler.
        if (viewModel != null) {
          // read viewModel.getOrderDetails()
          orderDetails = viewModel.getOrderDetails();
          if (clickListener == null) {
            clickListener = new OrderDetailsBindingImpl.OrderDetailsClickListener();
          }
          viewModelClickListener = clickListener.setViewModel(viewModel);
        }

        // A non-null item whose getOrderDetails returns null also leaves date and id null.
        if(orderDetails != null) {
          // read viewModel.getOrderDetails().getDateCreated()
          orderDetailsDateCreated = orderDetails.getDateCreated();
          // read viewModel.getOrderDetails().getDisplayOrderId()
          orderDetailsDisplayOrderId = orderDetails.getDisplayOrderId();
        }
    }
    // batch finished

    if ((dirtyFlags & 0x3L) != 0) {
      // Each helper receives the item itself, null included.
      OrderDetailsItem.bindDeliveryView(this.divider, viewModel);
      // invoiceText is the only clickable view; its clicks go to downloadInvoice.
      this.invoiceText.setOnClickListener(viewModelClickListener);
      OrderDetailsItem.bindDeliveryText(this.invoiceText, viewModel);
      OrderDetailsItem.bindItemCount(this.itemCountText, viewModel);
      TextViewBindingAdapter.setText(this.orderDateText, orderDetailsDateCreated);
      TextViewBindingAdapter.setText(this.orderIdText, orderDetailsDisplayOrderId);
      OrderDetailsItem.bindTotalPrice(this.orderTotalText, viewModel);
    }
  }
  // Listener Stub Implementations
  public static class OrderDetailsClickListener implements View.OnClickListener{
    public OrderDetailsItem value;
    public OrderDetailsClickListener setViewModel(OrderDetailsItem value) {
        this.value = value;
        // onClick calls downloadInvoice on value without a check, so null is returned for a null
        // item and no listener gets attached.
        return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      this.value.downloadInvoice(arg0);
    }
  }
}
