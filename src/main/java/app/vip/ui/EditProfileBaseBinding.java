/*
 * Declares typed, final access to an edit-profile row's arrow icon, avatar image, title and
 * subtitle texts. It also holds the mutable row model that a subclass binds into them. The
 * constructor forwards the component, root and field count to ViewDataBinding, then stores each
 * supplied view.
 */
package app.vip.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.interactions.EditProfileJobRow;

public abstract class EditProfileBaseBinding extends ViewDataBinding {

  /**
   * Null until the subclass's setViewModel stores a model.
   */
  public EditProfileJobRow mViewModel;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  public EditProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView arrowIcon, AppCompatImageView avatarImage,
      AppCompatTextView subtitleText, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.avatarImage = avatarImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
