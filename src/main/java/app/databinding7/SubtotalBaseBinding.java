/*
 * Abstract binding base for a subtotal layout with a guideline, two help texts, a label and a
 * value text view, plus a mutable CartSubtotalRow viewModel. The subclass resolves the views and
 * passes them in by position. The constructor calls ViewDataBinding first and then fills each
 * final field.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.cart.row.CartSubtotalRow;

// <p>Parent class: ViewDataBinding
// <p>Child class: SubtotalBinding
// <p>Parent full name: androidx.databinding.ViewDataBinding
public abstract class SubtotalBaseBinding extends  ViewDataBinding {

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView helpText1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView helpText2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView subtotalLabel;

  public CartSubtotalRow viewModel;

  /**
   * Four of the five arguments share the text view type, so a swapped order compiles but fills the
   * wrong field.
   */
  public SubtotalBaseBinding(Object bindingComponent, View view, int localFieldCount,
      androidx.constraintlayout.widget.Guideline guideline,
      androidx.appcompat.widget.AppCompatTextView helpText1,
      androidx.appcompat.widget.AppCompatTextView helpText2,
      androidx.appcompat.widget.AppCompatTextView subtotalLabel,
      androidx.appcompat.widget.AppCompatTextView valueText) {
    super(bindingComponent,view,localFieldCount);
    this.guideline = guideline;
    this.helpText1 = helpText1;
    this.helpText2 = helpText2;
    this.subtotalLabel = subtotalLabel;
    this.valueText = valueText;
  }

  /**
   * Declared after the constructor yet assigned in it, which Java permits for a blank final.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView valueText;
}
