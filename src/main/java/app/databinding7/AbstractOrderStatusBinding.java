/*
 * Declares the views an order status row exposes and the OrderSummaryItem it renders.
 * OrderStatusBindingImpl resolves every view from its slot array and hands them to this
 * constructor, after which the fields never change. Its binding pass gives each view, together
 * with mViewModel, to a static helper on OrderSummaryItem, so those helpers decide content and
 * visibility. orderStatusLayout and separator are held here but never written by that pass.
 */
package app.databinding7;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.cart.row.OrderSummaryItem;

/**
 * Base binding for the order status row: an icon, four containers, a separator and five text
 * views, plus the OrderSummaryItem variable.
 */
public abstract class AbstractOrderStatusBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final LinearLayout paymentLayout;

  @NonNull
  public final LinearLayout orderStatusLayout;

  @NonNull
  public final LinearLayout lineItemsLayout;

  @NonNull
  public final LinearLayout orderHeaderLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView noteText;

  @NonNull
  public final AppCompatTextView orderedOnText;

  @NonNull
  public final AppCompatTextView deliveryDateText;

  @NonNull
  public final AppCompatTextView orderIdText;

  @NonNull
  public final AppCompatTextView statusLabelText;

  /**
   * Stays null until setViewModel runs; the helpers receive whatever is stored here, null
   * included.
   */
  public OrderSummaryItem mViewModel;

  /**
   * Argument order here differs from slot order in the subclass, so a changed layout needs both
   * lists kept matched by type and position.
   */
  public AbstractOrderStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView statusIcon, LinearLayout paymentLayout, LinearLayout orderStatusLayout,
      LinearLayout lineItemsLayout, LinearLayout orderHeaderLayout, View separator,
      AppCompatTextView noteText, AppCompatTextView orderedOnText,
      AppCompatTextView deliveryDateText, AppCompatTextView orderIdText,
      AppCompatTextView statusLabelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusIcon = statusIcon;
    this.paymentLayout = paymentLayout;
    this.orderStatusLayout = orderStatusLayout;
    this.lineItemsLayout = lineItemsLayout;
    this.orderHeaderLayout = orderHeaderLayout;
    this.separator = separator;
    this.noteText = noteText;
    this.orderedOnText = orderedOnText;
    this.deliveryDateText = deliveryDateText;
    this.orderIdText = orderIdText;
    this.statusLabelText = statusLabelText;
  }
}
