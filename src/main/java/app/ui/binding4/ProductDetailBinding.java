/*
 * Abstract binding for a card typed for a PollRowModel, with nineteen fields supplied through the
 * constructor. Thirteen of them are typed as other binding classes: ratingLayout, footerLayout,
 * priceLayout, bannerLayout, ctaLayout, tagLayout and the seven PollOptionBinding fields info1 to
 * info7. Several field names match ProductCardBinding, but neither class extends the other, so
 * code cannot treat one as the other.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.community.rows.PollRowModel;

public abstract class ProductDetailBinding extends ViewDataBinding {
  @NonNull public final MaterialCardView card;

  @NonNull public final FrameLayout frame;

  @NonNull public final ItemHeaderBinding ratingLayout;

  @NonNull public final ShapeableImageView imageCover;

  @NonNull public final ShapeableImageView imageAvatar;

  @NonNull public final ReplyPanelBinding footerLayout;

  @NonNull public final AbstractPreviewBinding priceLayout;

  @NonNull public final ReplyRowBinding bannerLayout;

  @NonNull public final EmojiAppCompatTextView emojiText;

  /**
   * The seven info fields are separate, not an array, so code that handles all of them must name
   * each one. Adding an eighth needs both a new field and a new constructor parameter.
   */
  @NonNull public final PollOptionBinding info1;

  @NonNull public final PollOptionBinding info2;

  @NonNull public final PollOptionBinding info3;

  @NonNull public final PollOptionBinding info4;

  @NonNull public final PollOptionBinding info5;

  @NonNull public final PollOptionBinding info6;

  @NonNull public final PollOptionBinding info7;

  @NonNull public final ImageTitleBinding ctaLayout;

  @NonNull public final ProgressButtonBinding tagLayout;

  @NonNull public final LinearLayoutCompat container;

  /**
   * Public and unset here, so it is null until a subclass or caller assigns it.
   */
  public PollRowModel mModel;

  public ProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, FrameLayout frame, ItemHeaderBinding ratingLayout,
      ShapeableImageView imageCover, ShapeableImageView imageAvatar,
      ReplyPanelBinding footerLayout, AbstractPreviewBinding priceLayout,
      ReplyRowBinding bannerLayout, EmojiAppCompatTextView emojiText, PollOptionBinding info1,
      PollOptionBinding info2, PollOptionBinding info3, PollOptionBinding info4,
      PollOptionBinding info5, PollOptionBinding info6, PollOptionBinding info7,
      ImageTitleBinding ctaLayout, ProgressButtonBinding tagLayout, LinearLayoutCompat container) {
    // Arguments are stored in exact parameter order. A subclass that swaps two PollOptionBinding
    // arguments compiles fine and fills the wrong fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.frame = frame;
    this.ratingLayout = ratingLayout;
    this.imageCover = imageCover;
    this.imageAvatar = imageAvatar;
    this.footerLayout = footerLayout;
    this.priceLayout = priceLayout;
    this.bannerLayout = bannerLayout;
    this.emojiText = emojiText;
    this.info1 = info1;
    this.info2 = info2;
    this.info3 = info3;
    this.info4 = info4;
    this.info5 = info5;
    this.info6 = info6;
    this.info7 = info7;
    this.ctaLayout = ctaLayout;
    this.tagLayout = tagLayout;
    this.container = container;
  }


}
