/*
 * Holds a button, an icon and title and subtitle text views for a layout typed for an
 * AddKidWidget. A subclass constructor locates them and passes them in.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.community.rows.AddKidWidget;

public abstract class ButtonItemBinding extends ViewDataBinding {
  @NonNull public final MaterialButton actionButton;

  @NonNull public final AppCompatImageView icon;

  @NonNull public final AppCompatTextView title;

  @NonNull public final AppCompatTextView subtitle;

  /**
   * Public model reference that this class never assigns, so it is null until a subclass or caller
   * sets it.
   */
  public AddKidWidget mModel;

  public ButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, AppCompatImageView icon, AppCompatTextView title,
      AppCompatTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }


}
