/*
 * Abstract data-binding base for a feedback form. It holds final references to the form's toolbar
 * include, button, three emoji edit texts, feedback icon and three text input layouts, plus the
 * current FeedbackViewModel. FormBindingImpl supplies the view lookup and implements setModel.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.databinding5.ToolbarOnlyBindingBase;
import feedback2.FeedbackViewModel;

public abstract class FormBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final EmojiAppCompatEditText primaryEditText;

  @NonNull
  public final EmojiAppCompatEditText secondaryEditText;

  @NonNull
  public final EmojiAppCompatEditText tertiaryEditText;

  @NonNull
  public final AppCompatImageView feedbackIcon;

  @NonNull
  public final TextInputLayout firstInputLayout;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final TextInputLayout thirdInputLayout;

  /**
   * Not final and may be null; setModel in FormBindingImpl stores the model here, and
   * executeBindings reads it on the next pass.
   */
  public FeedbackViewModel mModel;

  @NonNull
  public final ToolbarOnlyBindingBase toolbar;

  /**
   * Hands _localFieldCount to ViewDataBinding, which sizes its set of observed local fields by it;
   * FormBindingImpl passes 1 for the toolbar.
   */
  public FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarOnlyBindingBase toolbar, MaterialButton button,
      EmojiAppCompatEditText primaryEditText, EmojiAppCompatEditText secondaryEditText,
      EmojiAppCompatEditText tertiaryEditText, AppCompatImageView feedbackIcon,
      TextInputLayout firstInputLayout, TextInputLayout secondInputLayout,
      TextInputLayout thirdInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.button = button;
    this.primaryEditText = primaryEditText;
    this.secondaryEditText = secondaryEditText;
    this.tertiaryEditText = tertiaryEditText;
    this.feedbackIcon = feedbackIcon;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.thirdInputLayout = thirdInputLayout;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted.
   */
  public abstract void setModel(@Nullable FeedbackViewModel model);
}
