/*
 * Binds an OrderSummaryItem to an order status row. Each displayed part, from the icon and payment
 * section to the line items, note, dates, order id and status label, is written by a static helper
 * on OrderSummaryItem that receives the view and the item. This class therefore only routes views
 * to helpers and wires the header's click. setViewModel sets bit 0x1 and invalidateAll sets 0x2;
 * executeBindings snapshots and clears them and, if either was set, calls all helpers again.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import com.velvovan.app.R;
import app.cart.row.OrderSummaryItem;

public class OrderStatusBindingImpl extends AbstractOrderStatusBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 10 and 11 are found by id and feed orderStatusLayout and separator. That is why those two
    // keep their tags below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lytOrderStatus, 10);
    sViewsWithIds.put(R.id.separator, 11);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;
  /**
   * Created on the first pass that has a non-null item and reused; each such pass retargets it.
   */
  public OrderStatusBindingImpl.OrderStatusClickListener onClickListener;
  /**
   * The value -1 at construction marks everything pending until invalidateAll in the constructor
   * replaces it with 0x2.
   */
  public long mDirtyFlags = -1L;

  public OrderStatusBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots: 0 is the root layout, 1 to 9 come from binding tags, and 10 and 11 from ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  public OrderStatusBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observed fields, so only a new model or invalidateAll triggers a rebind. Slots do not
    // follow field order; for example, orderStatusLayout is slot 10 and lineItemsLayout is slot 9.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[4]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[10]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[3]
        , (View) bindings[11]
        , (AppCompatTextView) bindings[8]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[5]
        );
    this.statusIcon.setTag(null);
    this.paymentLayout.setTag(null);
    this.lineItemsLayout.setTag(null);
    this.orderHeaderLayout.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.noteText.setTag(null);
    this.orderedOnText.setTag(null);
    this.deliveryDateText.setTag(null);
    this.orderIdText.setTag(null);
    this.statusLabelText.setTag(null);
    setRootTag(root);
    // Invalidate all
    invalidateAll();
  }

  /**
   * Bit 0x1 falls in mask 0x3, so a new item, or null, reruns every helper on the next pass.
   */
  public void setViewModel(OrderSummaryItem viewModel) {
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
      setViewModel((OrderSummaryItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields exist, so this always returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites pending bits with 0x2, which still matches mask 0x3 and forces a full pass.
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
    // Copy and clear under the lock, so bits set while views are being written survive for the
    // next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OrderSummaryItem viewModel = mViewModel;
    OrderStatusBindingImpl.OrderStatusClickListener viewModelClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // With a null model the listener stays null, so orderHeaderLayout loses its click handler while
        // the helpers still receive null.
        if (viewModel != null) {
          if (onClickListener == null) {
            onClickListener = new OrderStatusBindingImpl.OrderStatusClickListener();
          }
          viewModelClickListener = onClickListener.setViewModel(viewModel);
        }
    }
    // batch finished

    if ((dirtyFlags & 0x3L) != 0) {
      // The helpers get the item itself rather than values read from it, so any handling of a null
      // item is theirs.
      OrderSummaryItem.bindStatusIcon(this.statusIcon, viewModel);
      OrderSummaryItem.bindPaymentVisibility(this.paymentLayout, viewModel);
      OrderSummaryItem.bindLineItems(this.lineItemsLayout, viewModel);
      // orderHeaderLayout is the only clickable view; its clicks go to onOrderClick.
      this.orderHeaderLayout.setOnClickListener(viewModelClickListener);
      OrderSummaryItem.bindNote(this.noteText, viewModel);
      OrderSummaryItem.bindOrderedOn(this.orderedOnText, viewModel);
      OrderSummaryItem.bindDeliveryDate(this.deliveryDateText, viewModel);
      OrderSummaryItem.bindOrderId(this.orderIdText, viewModel);
      OrderSummaryItem.bindStatusLabel(this.statusLabelText, viewModel);
    }
  }
  // Listener Stub Implementations
  public static class OrderStatusClickListener implements View.OnClickListener{
    public OrderSummaryItem value;
    public OrderStatusClickListener setViewModel(OrderSummaryItem value) {
        this.value = value;
        // Returning null for a null item lets orderHeaderLayout drop its handler, because onClick
        // reads value without a check.
        return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      // Forwards the header click, with the clicked view, to onOrderClick on the stored item.
      this.value.onOrderClick(arg0);
    }
  }
}
