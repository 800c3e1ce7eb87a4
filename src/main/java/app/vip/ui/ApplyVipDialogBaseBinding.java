/*
 * Gives typed, final access to the apply-VIP dialog's two buttons, error image, header text and
 * message text. A subclass finds these views and passes them in once through the constructor. The
 * constructor forwards the binding component, root and local field count to ViewDataBinding, and
 * no binding logic lives here.
 */
package app.vip.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ApplyVipDialogBaseBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final MaterialButton howItWorkButton;

  @NonNull
  public final AppCompatImageView errorImage;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final AppCompatTextView messageText;

  /**
   * Each view is stored exactly as received; the subclass decides which found view fills which
   * field.
   */
  protected ApplyVipDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton applyButton, MaterialButton howItWorkButton, AppCompatImageView errorImage,
      AppCompatTextView headerText, AppCompatTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.howItWorkButton = howItWorkButton;
    this.errorImage = errorImage;
    this.headerText = headerText;
    this.messageText = messageText;
  }
}
