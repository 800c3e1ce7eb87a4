/*
 * Base binding for an order details row: a divider, an invoice text view, two label text views and
 * four value text views, plus the OrderDetailsItem they display. OrderDetailsBindingImpl supplies
 * the views from its slot array. Its binding pass writes the value views, divider and invoice
 * text, but never the two labels.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.cart.row.OrderDetailsItem;

public abstract class AbstractOrderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView invoiceText;

  @NonNull
  public final AppCompatTextView orderDateLabel;

  @NonNull
  public final AppCompatTextView orderIdLabel;

  @NonNull
  public final AppCompatTextView itemCountText;

  @NonNull
  public final AppCompatTextView orderDateText;

  @NonNull
  public final AppCompatTextView orderIdText;

  @NonNull
  public final AppCompatTextView orderTotalText;

  /**
   * Assigned by setViewModel in the subclass, which also marks the binding dirty so the next pass
   * rereads the order details from it.
   */
  public OrderDetailsItem mViewModel;

  public AbstractOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, AppCompatTextView invoiceText, AppCompatTextView orderDateLabel,
      AppCompatTextView orderIdLabel, AppCompatTextView itemCountText,
      AppCompatTextView orderDateText, AppCompatTextView orderIdText,
      AppCompatTextView orderTotalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.invoiceText = invoiceText;
    this.orderDateLabel = orderDateLabel;
    this.orderIdLabel = orderIdLabel;
    this.itemCountText = itemCountText;
    this.orderDateText = orderDateText;
    this.orderIdText = orderIdText;
    this.orderTotalText = orderTotalText;
  }
}
