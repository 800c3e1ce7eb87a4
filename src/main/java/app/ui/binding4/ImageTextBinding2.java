/*
 * Abstract binding for a LanguageItem row that holds one image and two emoji-capable text views
 * for a title and a subtitle. The constructor forwards the binding component, root and
 * observable-field count to ViewDataBinding, then stores the three views. mViewModel is not set
 * here.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.community.rows.LanguageItem;

public abstract class ImageTextBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final EmojiAppCompatTextView titleText;

  @NonNull
  public final EmojiAppCompatTextView subtitleText;

  public LanguageItem mViewModel;

  public ImageTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image, EmojiAppCompatTextView titleText,
      EmojiAppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
