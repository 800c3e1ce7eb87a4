/*
 * Holds typed references to the views of a card layout whose content includes a title, two images,
 * header, footer and action sections, nine PollOptionBinding option rows, a media area and a
 * bottom bar, together with a PollRow view-model field. All view references are final and are set
 * once by the constructor, which first hands the binding component, root view and observable-field
 * count to ViewDataBinding. The class is abstract, so only a subclass can be instantiated, and it
 * declares no binding logic of its own.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.community.rows.PollRow;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ArticleCardBinding2 extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ShapeableImageView thumbnailImage;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final StoryHeaderBinding headerSection;

  @NonNull
  public final ReplyPanelBinding footerSection;

  @NonNull
  public final AbstractPreviewBinding actionSection;

  @NonNull
  public final EmojiAppCompatTextView titleText;

  @NonNull
  public final PollOptionBinding chipOne;

  @NonNull
  public final PollOptionBinding chipTwo;

  @NonNull
  public final PollOptionBinding chipThree;

  @NonNull
  public final PollOptionBinding chipFour;

  @NonNull
  public final PollOptionBinding chipFive;

  @NonNull
  public final PollOptionBinding chipSix;

  @NonNull
  public final PollOptionBinding chipSeven;

  @NonNull
  public final PollOptionBinding chipEight;

  @NonNull
  public final PollOptionBinding chipNine;

  @NonNull
  public final ItemHeaderBinding mediaSection;

  @NonNull
  public final ImageTitleBinding mediaInclude;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressButtonBinding bottomBar;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  /**
   * Public and mutable, with no setter in this class; nothing here reads it, so any value it holds
   * is whatever other code assigns.
   */
  public PollRow mViewModel;

  public ArticleCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, ShapeableImageView thumbnailImage, ShapeableImageView avatarImage,
      StoryHeaderBinding headerSection, ReplyPanelBinding footerSection,
      AbstractPreviewBinding actionSection, EmojiAppCompatTextView titleText,
      PollOptionBinding chipOne, PollOptionBinding chipTwo, PollOptionBinding chipThree,
      PollOptionBinding chipFour, PollOptionBinding chipFive, PollOptionBinding chipSix,
      PollOptionBinding chipSeven, PollOptionBinding chipEight, PollOptionBinding chipNine,
      ItemHeaderBinding mediaSection, ImageTitleBinding mediaInclude, View divider,
      ProgressButtonBinding bottomBar, LinearLayoutCompat contentLayout) {
    // The first three arguments belong to ViewDataBinding; the third is how many observable local
    // fields the binding may register listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view or nested binding is stored exactly as passed, with no null check, despite the
    // NonNull annotations on the fields.
    this.cardView = cardView;
    this.thumbnailImage = thumbnailImage;
    this.avatarImage = avatarImage;
    this.headerSection = headerSection;
    this.footerSection = footerSection;
    this.actionSection = actionSection;
    this.titleText = titleText;
    this.chipOne = chipOne;
    this.chipTwo = chipTwo;
    this.chipThree = chipThree;
    this.chipFour = chipFour;
    this.chipFive = chipFive;
    this.chipSix = chipSix;
    this.chipSeven = chipSeven;
    this.chipEight = chipEight;
    this.chipNine = chipNine;
    this.mediaSection = mediaSection;
    this.mediaInclude = mediaInclude;
    this.divider = divider;
    this.bottomBar = bottomBar;
    this.contentLayout = contentLayout;
  }
}
