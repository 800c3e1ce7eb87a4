/*
 * Keeps direct references to two Material buttons inside a button bar, a close icon, a divider and
 * three text views. It declares no model variable and no binding step, so callers set text,
 * visibility and listeners on these fields themselves.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionButtonsBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final LinearLayoutCompat buttonBar;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * localFieldCount goes to ViewDataBinding, which sizes its table of observed fields by it. Every
   * view is stored unchanged by position, so the three text views of the same type are told apart
   * only by argument order. A swapped pair would compile and bind the wrong text.
   */
  public ActionButtonsBinding(Object bindingComponent, View root, int localFieldCount,
      MaterialButton positiveButton, MaterialButton negativeButton,
      LinearLayoutCompat buttonBar, AppCompatImageView closeIcon, View divider,
      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView footerText) {
    super(bindingComponent, root, localFieldCount);
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.buttonBar = buttonBar;
    this.closeIcon = closeIcon;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

}
