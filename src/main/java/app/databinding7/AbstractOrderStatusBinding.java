package app.databinding7;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.cart.row.OrderSummaryItem;

/**
 * Base binding for the order status row: an icon, four step containers, a separator and five text
 * views, plus the OrderSummaryItem variable.
 */
public abstract class AbstractOrderStatusBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final LinearLayout layoutStep1;

  @NonNull
  public final LinearLayout layoutStep2;

  @NonNull
  public final LinearLayout layoutStep3;

  @NonNull
  public final LinearLayout layoutStep4;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView statusTitleText;

  @NonNull
  public final AppCompatTextView statusDateText;

  @NonNull
  public final AppCompatTextView statusDescriptionText;

  @NonNull
  public final AppCompatTextView statusTimeText;

  @NonNull
  public final AppCompatTextView statusNoteText;

  public OrderSummaryItem mViewModel;

  /**
   * Views arrive already cast and are only stored here. Argument order must match this parameter
   * list, not the slot order of the mapped array.
   */
  public AbstractOrderStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView statusIcon, LinearLayout layoutStep1, LinearLayout layoutStep2,
      LinearLayout layoutStep3, LinearLayout layoutStep4, View separator,
      AppCompatTextView statusTitleText, AppCompatTextView statusDateText,
      AppCompatTextView statusDescriptionText, AppCompatTextView statusTimeText,
      AppCompatTextView statusNoteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusIcon = statusIcon;
    this.layoutStep1 = layoutStep1;
    this.layoutStep2 = layoutStep2;
    this.layoutStep3 = layoutStep3;
    this.layoutStep4 = layoutStep4;
    this.separator = separator;
    this.statusTitleText = statusTitleText;
    this.statusDateText = statusDateText;
    this.statusDescriptionText = statusDescriptionText;
    this.statusTimeText = statusTimeText;
    this.statusNoteText = statusNoteText;
  }
}
