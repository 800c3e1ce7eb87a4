/*
 * Abstract binding base holding one title text view and a mutable OrderNoteItem viewModel. The
 * subclass passes in the view, assigns the row through its setter and reads its note during the
 * binding pass.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.cart.row.OrderNoteItem;

// <p>Parent class: ViewDataBinding
// <p>Child class: TitleBinding
// <p>Parent full name: androidx.databinding.ViewDataBinding
public abstract class TitleBaseBinding extends  ViewDataBinding {

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleText;

  public OrderNoteItem viewModel;

  public TitleBaseBinding(Object bindingComponent, View view, int localFieldCount,
      androidx.appcompat.widget.AppCompatTextView titleText) {
    super(bindingComponent,view,localFieldCount);
    this.titleText = titleText;
  }
}
