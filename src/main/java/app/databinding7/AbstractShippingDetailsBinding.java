/*
 * Base binding for a shipping details row: address, full name and phone text, an email label and
 * value, and a phone label, plus the ShippingDetailsRow shown. ShippingDetailsBindingImpl fills
 * these from its slot array, and each of its passes writes every view except phoneLabel.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.cart.row.ShippingDetailsRow;

public abstract class AbstractShippingDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final AppCompatTextView emailLabel;

  @NonNull
  public final AppCompatTextView emailText;

  @NonNull
  public final AppCompatTextView fullNameText;

  @NonNull
  public final AppCompatTextView phoneLabel;

  @NonNull
  public final AppCompatTextView phoneText;

  /**
   * Set by the subclass's setViewModel, which also requests a rebind.
   */
  public ShippingDetailsRow mViewModel;

  public AbstractShippingDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView addressText, AppCompatTextView emailLabel, AppCompatTextView emailText,
      AppCompatTextView fullNameText, AppCompatTextView phoneLabel, AppCompatTextView phoneText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.emailLabel = emailLabel;
    this.emailText = emailText;
    this.fullNameText = fullNameText;
    this.phoneLabel = phoneLabel;
    this.phoneText = phoneText;
  }
}
