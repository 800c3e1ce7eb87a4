/*
 * Holds the views of one layout that is typed for a ReactedUserModel: a button, a progress bar, an
 * image and an emoji-capable label. A subclass finds these in the inflated tree and passes them to
 * the constructor in field order.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.button.MaterialButton;

import app.community.rows.ReactedUserModel;

public abstract class ActionItemBinding extends ViewDataBinding {
  @NonNull public final MaterialButton actionButton;

  @NonNull public final ProgressBar progress;

  @NonNull public final AppCompatImageView icon;

  @NonNull public final EmojiAppCompatTextView label;

  /**
   * This class never assigns it, so it stays null until a subclass or a caller does.
   */
  public ReactedUserModel mModel;

  public ActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, ProgressBar progress, AppCompatImageView icon,
      EmojiAppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.progress = progress;
    this.icon = icon;
    this.label = label;
  }


}
