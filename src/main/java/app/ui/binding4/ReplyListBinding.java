/*
 * Abstract binding holding direct references to every view of a reply-list layout. These include
 * buttons, icons, image and text views, layout containers, a card, a CustomRecyclerview for
 * replies, a TextSwitcher and six numbered emoji text views, plus one nested TagListBinding for an
 * included layout. The constructor forwards the binding component, root and observable-field count
 * to ViewDataBinding. It then assigns each parameter to the final field of the same name, so a
 * subclass must pass the views in the declared parameter order. mViewModel carries a
 * ReplyItemViewModel and is not set here.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.community.rows.ReplyItemViewModel;
import com.google.android.material.card.MaterialCardView;
import com.alrato.AspectRatioImageViewV2;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;

public abstract class ReplyListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CustomRecyclerview replyList;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageButton menuButton;

  @NonNull
  public final AspectRatioImageViewV2 avatarView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final AppCompatImageView likeIcon;

  @NonNull
  public final AppCompatImageButton moreButton;

  @NonNull
  public final EmojiAppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final EmojiAppCompatTextView subtitleText;

  /**
   * A nested binding for an included layout; its own views are reached through this object.
   */
  @NonNull
  public final TagListBinding headerBinding;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayoutCompat actionsLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * The switcher and the six numbered text views are separate fields, and nothing in this class
   * links them.
   */
  @NonNull
  public final TextSwitcher switcher;

  @NonNull
  public final EmojiAppCompatTextView textOne;

  @NonNull
  public final EmojiAppCompatTextView textTwo;

  @NonNull
  public final EmojiAppCompatTextView textThree;

  @NonNull
  public final EmojiAppCompatTextView textFour;

  @NonNull
  public final EmojiAppCompatTextView textFive;

  @NonNull
  public final EmojiAppCompatTextView textSix;

  /**
   * Not final and not assigned in this class, so it is null until set from outside.
   */
  public ReplyItemViewModel mViewModel;

  /**
   * Takes twenty-nine arguments after the field count, twenty-eight views and one nested binding,
   * and stores each one unchanged.
   */
  public ReplyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, CustomRecyclerview replyList, AppCompatImageButton backButton,
      FrameLayout container, AppCompatImageButton menuButton, AspectRatioImageViewV2 avatarView,
      ImageView badgeImage, AppCompatImageView shareIcon, AppCompatImageView likeIcon,
      AppCompatImageButton moreButton, EmojiAppCompatTextView titleText,
      AppCompatImageView statusIcon, EmojiAppCompatTextView subtitleText,
      TagListBinding headerBinding, AppCompatTextView countText, LinearLayout topLayout,
      LinearLayout middleLayout, LinearLayout bottomLayout, LinearLayoutCompat actionsLayout,
      LinearLayout footerLayout, View divider, MaterialCardView cardView, TextSwitcher switcher,
      EmojiAppCompatTextView textOne, EmojiAppCompatTextView textTwo,
      EmojiAppCompatTextView textThree, EmojiAppCompatTextView textFour,
      EmojiAppCompatTextView textFive, EmojiAppCompatTextView textSix) {
    // _localFieldCount tells ViewDataBinding how many observable-field registration slots to
    // allocate; the final fields are assigned only after that call returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.replyList = replyList;
    this.backButton = backButton;
    this.container = container;
    this.menuButton = menuButton;
    this.avatarView = avatarView;
    this.badgeImage = badgeImage;
    this.shareIcon = shareIcon;
    this.likeIcon = likeIcon;
    this.moreButton = moreButton;
    this.titleText = titleText;
    this.statusIcon = statusIcon;
    this.subtitleText = subtitleText;
    this.headerBinding = headerBinding;
    this.countText = countText;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.bottomLayout = bottomLayout;
    this.actionsLayout = actionsLayout;
    this.footerLayout = footerLayout;
    this.divider = divider;
    this.cardView = cardView;
    this.switcher = switcher;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
  }
}
