/*
 * Abstract binding for a card layout typed for a PollRow. It mixes plain views with seven fields
 * typed as other binding classes, one for each nested section. The constructor stores thirteen
 * arguments positionally, so a subclass must pass them in the declared order.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.community.rows.PollRow;

public abstract class ProductCardBinding extends ViewDataBinding {
  @NonNull public final MaterialCardView card;

  @NonNull public final ShapeableImageView imageCover;

  @NonNull public final ShapeableImageView imageAvatar;

  /**
   * Section fields like this one hold binding objects, so their inner views are reached through
   * them rather than through this class.
   */
  @NonNull public final StoryHeaderBinding headerLayout;

  @NonNull public final ReplyPanelBinding footerLayout;

  @NonNull public final AbstractPreviewBinding priceLayout;

  @NonNull public final EmojiAppCompatTextView emojiText;

  /**
   * This field uses the same PollOptionBinding type that ProductDetailBinding repeats in seven
   * fields.
   */
  @NonNull public final PollOptionBinding infoLayout;

  @NonNull public final ItemHeaderBinding ratingLayout;

  @NonNull public final ImageTitleBinding ctaLayout;

  @NonNull public final View divider;

  @NonNull public final ProgressButtonBinding tagLayout;

  @NonNull public final LinearLayoutCompat container;

  /**
   * No setter is declared here; the PollRow reference is public and null until assigned.
   */
  public PollRow mModel;

  public ProductCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, ShapeableImageView imageCover, ShapeableImageView imageAvatar,
      StoryHeaderBinding headerLayout, ReplyPanelBinding footerLayout,
      AbstractPreviewBinding priceLayout, EmojiAppCompatTextView emojiText,
      PollOptionBinding infoLayout, ItemHeaderBinding ratingLayout, ImageTitleBinding ctaLayout,
      View divider, ProgressButtonBinding tagLayout, LinearLayoutCompat container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.imageCover = imageCover;
    this.imageAvatar = imageAvatar;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.priceLayout = priceLayout;
    this.emojiText = emojiText;
    this.infoLayout = infoLayout;
    this.ratingLayout = ratingLayout;
    this.ctaLayout = ctaLayout;
    this.divider = divider;
    this.tagLayout = tagLayout;
    this.container = container;
  }


}
