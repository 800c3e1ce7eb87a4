/*
 * Abstract binding base holding one Material button. A concrete subclass finds the button in the
 * inflated layout and passes it in, and the constructor hands the other arguments to
 * ViewDataBinding before storing the button in the final field.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

// <p>Parent class: ViewDataBinding
// <p>Child class: CheckoutButtonBinding
// <p>Parent full name: androidx.databinding.ViewDataBinding
public abstract class ButtonBaseBinding extends  ViewDataBinding {

  @NonNull
  public final com.google.android.material.button.MaterialButton actionButton;

  public ButtonBaseBinding(Object bindingComponent, View view, int localFieldCount,
      com.google.android.material.button.MaterialButton actionButton) {
    super(bindingComponent,view,localFieldCount);
    this.actionButton = actionButton;
  }
}
