/*
 * Holds a selectable card row: a card, a radio button, an icon, two progress bars and two text
 * views, with an ItemState slot. It is abstract and binds nothing itself. Unlike most siblings
 * here it offers a getter for its model instead of a setter.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import app.community.rows.ItemState;

public abstract class RadioCardBinding extends ViewDataBinding {

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * progressBar and loader have the same type. Which one a subclass shows for which state is not
   * decided here.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final EmojiAppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * This class never assigns it; getItem returns whatever value it holds, or null.
   */
  public ItemState mItem;

  public RadioCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, AppCompatRadioButton radioButton, AppCompatImageView icon,
      ProgressBar progressBar, ProgressBar loader, EmojiAppCompatTextView titleText,
      AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.radioButton = radioButton;
    this.icon = icon;
    this.progressBar = progressBar;
    this.loader = loader;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Returns the field directly, with no copy and no null check.
   */
  public ItemState getItem() {
    return mItem;
  }
}
