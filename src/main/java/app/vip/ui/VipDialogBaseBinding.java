/*
 * Declares typed, final access to a VIP dialog's apply button, second button, header text and
 * message text. A subclass finds these views and passes them once to the constructor. The
 * constructor forwards the binding component, root and local field count to ViewDataBinding and
 * stores each view.
 */
package app.vip.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class VipDialogBaseBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final MaterialButton notButton;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final AppCompatTextView messageText;

  public VipDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton applyButton, MaterialButton notButton, AppCompatTextView headerText,
      AppCompatTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.notButton = notButton;
    this.headerText = headerText;
    this.messageText = messageText;
  }
}
