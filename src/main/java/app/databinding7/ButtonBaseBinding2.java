/*
 * Holds the single continue button of a layout, fixed at construction, with no bound variable.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBaseBinding2 extends ViewDataBinding {
  @NonNull
  public final MaterialButton continueButton;

  public ButtonBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton continueButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
  }
}
