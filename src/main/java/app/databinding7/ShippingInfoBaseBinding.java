/*
 * Abstract binding base holding a title and a value text view, plus a mutable ShippingInfoRow
 * viewModel. A subclass passes both views to the constructor, which forwards the other arguments
 * to ViewDataBinding before storing them.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.cart.row.ShippingInfoRow;

// <p>Parent class: ViewDataBinding
// <p>Parent full name: androidx.databinding.ViewDataBinding
public abstract class ShippingInfoBaseBinding extends  ViewDataBinding {

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView valueText;

  /**
   * Public and non-final, and null until something assigns it.
   */
  public ShippingInfoRow viewModel;

  public ShippingInfoBaseBinding(Object bindingComponent, View view, int localFieldCount,
      androidx.appcompat.widget.AppCompatTextView titleText,
      androidx.appcompat.widget.AppCompatTextView valueText) {
    super(bindingComponent,view,localFieldCount);
    this.titleText = titleText;
    this.valueText = valueText;
  }
}
