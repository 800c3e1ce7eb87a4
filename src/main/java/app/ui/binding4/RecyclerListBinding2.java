/*
 * Holds one comment row. The views are an author name, a time and a message in emoji text views,
 * an avatar, more, reply, like and delete icons, a preview frame and a nested recycler view. A
 * CommunityCommentViewModel slot goes with them. The class is abstract and declares setModel, so a
 * subclass decides how the model's data reaches these views.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import app.community.rows.CommunityCommentViewModel;

public abstract class RecyclerListBinding2 extends ViewDataBinding {

  /**
   * A list nested inside the row. What it lists, and what adapter it uses, is not set here.
   */
  @NonNull
  public final CustomRecyclerview recyclerView;

  @NonNull
  public final EmojiAppCompatTextView authorName;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final AppCompatImageView replyIcon;

  @NonNull
  public final AppCompatImageView likeIcon;

  @NonNull
  public final EmojiAppCompatTextView timeText;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final EmojiAppCompatTextView messageText;

  /**
   * Filled only if the subclass's setModel stores it; nothing in this class assigns it.
   */
  public CommunityCommentViewModel mModel;

  public RecyclerListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRecyclerview recyclerView, EmojiAppCompatTextView authorName,
      FrameLayout previewContainer, ImageView avatarImage, AppCompatImageView moreIcon,
      AppCompatImageView replyIcon, AppCompatImageView likeIcon, EmojiAppCompatTextView timeText,
      AppCompatImageView deleteIcon, EmojiAppCompatTextView messageText) {
    // The field count goes to ViewDataBinding; each of the ten views is stored in its same-named
    // final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.authorName = authorName;
    this.previewContainer = previewContainer;
    this.avatarImage = avatarImage;
    this.moreIcon = moreIcon;
    this.replyIcon = replyIcon;
    this.likeIcon = likeIcon;
    this.timeText = timeText;
    this.deleteIcon = deleteIcon;
    this.messageText = messageText;
  }

  /**
   * Every concrete subclass must implement this setter for the comment model.
   */
  public abstract void setModel(CommunityCommentViewModel model);
}
