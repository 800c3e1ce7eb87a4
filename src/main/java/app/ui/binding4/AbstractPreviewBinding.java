/*
 * Holds an avatar image and two emoji-capable text views that preview a PostStateModel.
 * StoryCardBinding embeds it as previewInclude, and a concrete subclass fills the views through
 * setModel.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.community.rows.PostStateModel;

public abstract class AbstractPreviewBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final EmojiAppCompatTextView titleText;

  @NonNull
  public final EmojiAppCompatTextView subtitleText;

  public PostStateModel model;

  public AbstractPreviewBinding(Object bindingComponent, View root, int localFieldCount,
      AppCompatImageView avatarImage, EmojiAppCompatTextView titleText,
      EmojiAppCompatTextView subtitleText) {
    super(bindingComponent, root, localFieldCount);
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * The annotation allows null, so an implementation must cope with having no post state.
   */
  public abstract void setModel(@Nullable PostStateModel model);

}
