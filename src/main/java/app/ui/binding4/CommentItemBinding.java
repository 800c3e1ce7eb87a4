/*
 * Abstract binding base for a comment-style item holding an overflow button, three image icons,
 * two nested parts of same-package types, a body layout and card, a time label, two emoji text
 * views and two bare View dividers. The constructor forwards the framework arguments to
 * ViewDataBinding and stores each reference in a final field. The item model sits in a separate
 * mutable field.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import app.community.rows.PrivaRioItemModel;

public abstract class CommentItemBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageButton moreButton;

  /**
   * likeIcon, replyIcon and shareIcon share a type and are adjacent parameters, so swapping their
   * arguments compiles but binds the wrong view.
   */
  @NonNull
  public final AppCompatImageView likeIcon;

  @NonNull
  public final AppCompatImageView replyIcon;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final UserBinding userBlock;

  @NonNull
  public final FlowTagsBinding mediaBlock;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final MaterialCardView bodyCard;

  @NonNull
  public final TextView timeText;

  /**
   * Typed as plain View, so only base View operations are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EmojiAppCompatTextView bodyText;

  @NonNull
  public final EmojiAppCompatTextView nameText;

  @NonNull
  public final View bottomDivider;

  /**
   * Public and reassignable, and no setter or listener in this class reacts when it changes.
   */
  public PrivaRioItemModel author;

  public CommentItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageButton moreButton,
      AppCompatImageView likeIcon, AppCompatImageView replyIcon, AppCompatImageView shareIcon, UserBinding userBlock,
      FlowTagsBinding mediaBlock, LinearLayout bodyLayout, MaterialCardView bodyCard, TextView timeText, View divider,
      EmojiAppCompatTextView bodyText, EmojiAppCompatTextView nameText, View bottomDivider) {
    // The super call runs first, then plain assignments follow with no null checks despite the
    // @NonNull contract.
    super(bindingComponent, root, localFieldCount);
    this.moreButton = moreButton;
    this.likeIcon = likeIcon;
    this.replyIcon = replyIcon;
    this.shareIcon = shareIcon;
    this.userBlock = userBlock;
    this.mediaBlock = mediaBlock;
    this.bodyLayout = bodyLayout;
    this.bodyCard = bodyCard;
    this.timeText = timeText;
    this.divider = divider;
    this.bodyText = bodyText;
    this.nameText = nameText;
    this.bottomDivider = bottomDivider;
  }
}
