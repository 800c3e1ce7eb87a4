/*
 * Abstract binding base holding a single name text view and a mutable OrderHeaderRow viewModel.
 * The subclass supplies the view, sets the row through its setter and reads it during its binding
 * pass.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.cart.row.OrderHeaderRow;

// <p>Parent class: ViewDataBinding
// <p>Child class: ProductNameBinding
// <p>Parent full name: androidx.databinding.ViewDataBinding
public abstract class ProductNameBaseBinding extends  ViewDataBinding {

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView nameText;

  public OrderHeaderRow viewModel;

  public ProductNameBaseBinding(Object bindingComponent, View view, int localFieldCount,
      androidx.appcompat.widget.AppCompatTextView nameText) {
    super(bindingComponent,view,localFieldCount);
    this.nameText = nameText;
  }
}
