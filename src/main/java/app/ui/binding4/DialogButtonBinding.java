/*
 * Holds typed references to an icon, a title, a subtitle and a Material button, plus the
 * SuggestedTopicViewModel that a subclass binds into them. mItem stays null until a subclass
 * assigns it.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.community.rows.SuggestedTopicViewModel;

public abstract class DialogButtonBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatTextView subtitle;

  public SuggestedTopicViewModel mItem;

  /**
   * title and subtitle share a type, so only their argument positions decide which text view goes
   * into which field.
   */
  public DialogButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatTextView title, MaterialButton button,
      AppCompatTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.button = button;
    this.subtitle = subtitle;
  }
}
