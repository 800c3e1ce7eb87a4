/*
 * Abstract binding for a row typed for a PrivaRioReplyModel. It holds a frame container, start and
 * end images, an image button, a badge, two plain text views and two emoji-capable text views. All
 * nine views are taken positionally in field order, so a subclass must pass them in exactly that
 * order.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.community.rows.PrivaRioReplyModel;

public abstract class ListItemBinding extends ViewDataBinding {
  @NonNull public final FrameLayout container;

  @NonNull public final AppCompatImageView imageStart;

  @NonNull public final AppCompatImageView imageEnd;

  @NonNull public final AppCompatImageButton actionButton;

  @NonNull public final TextView label;

  @NonNull public final AppCompatImageView badge;

  @NonNull public final TextView caption;

  @NonNull public final EmojiAppCompatTextView emojiTitle;

  @NonNull public final EmojiAppCompatTextView emojiSubtitle;

  /**
   * No setter is declared here; the field is public and null until set.
   */
  public PrivaRioReplyModel mModel;

  public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, AppCompatImageView imageStart, AppCompatImageView imageEnd,
      AppCompatImageButton actionButton, TextView label, AppCompatImageView badge, TextView caption,
      EmojiAppCompatTextView emojiTitle, EmojiAppCompatTextView emojiSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageStart = imageStart;
    this.imageEnd = imageEnd;
    this.actionButton = actionButton;
    this.label = label;
    this.badge = badge;
    this.caption = caption;
    this.emojiTitle = emojiTitle;
    this.emojiSubtitle = emojiSubtitle;
  }


}
