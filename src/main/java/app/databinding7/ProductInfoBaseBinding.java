/*
 * Abstract binding base holding an icon image and a label text view, plus a mutable
 * PaymentDetailsItem viewModel that the subclass setter assigns and its binding pass reads.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.cart.row.PaymentDetailsItem;

// <p>Parent class: ViewDataBinding
// <p>Child class: ProductInfoBinding
// <p>Parent full name: androidx.databinding.ViewDataBinding
public abstract class ProductInfoBaseBinding extends  ViewDataBinding {

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView labelText;

  /**
   * Writing this field directly bypasses the dirty bit and rebind that the subclass setter
   * triggers.
   */
  public PaymentDetailsItem viewModel;

  public ProductInfoBaseBinding(Object bindingComponent, View view, int localFieldCount,
      androidx.appcompat.widget.AppCompatImageView iconImage,
      androidx.appcompat.widget.AppCompatTextView labelText) {
    super(bindingComponent,view,localFieldCount);
    this.iconImage = iconImage;
    this.labelText = labelText;
  }
}
