/*
 * Collects the parts of a poll card that can show up to eight options, with a PollRowModel slot.
 * The card, a frame container, two images, an emoji title and a footer are views. The item header,
 * reply panel, preview, reply row, eight option rows, image title and bottom button are child
 * bindings. The class is abstract, so a subclass supplies every member and performs the binding.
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

public abstract class ProductCardBinding2 extends ViewDataBinding {

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final FrameLayout container;

  /**
   * Holds a nested binding instead of a view. The same applies to replyPanel, preview, replyRow,
   * imageTitle and bottomButton.
   */
  @NonNull
  public final ItemHeaderBinding itemHeader;

  @NonNull
  public final ShapeableImageView image1;

  @NonNull
  public final ShapeableImageView image2;

  @NonNull
  public final ReplyPanelBinding replyPanel;

  @NonNull
  public final AbstractPreviewBinding preview;

  @NonNull
  public final ReplyRowBinding replyRow;

  @NonNull
  public final EmojiAppCompatTextView titleText;

  /**
   * option1 to option8 are eight separate fields of one type, not an array. Code that handles a
   * variable number of options has to pick each field by name.
   */
  @NonNull
  public final PollOptionBinding option1;

  @NonNull
  public final PollOptionBinding option2;

  @NonNull
  public final PollOptionBinding option3;

  @NonNull
  public final PollOptionBinding option4;

  @NonNull
  public final PollOptionBinding option5;

  @NonNull
  public final PollOptionBinding option6;

  @NonNull
  public final PollOptionBinding option7;

  @NonNull
  public final PollOptionBinding option8;

  @NonNull
  public final ImageTitleBinding imageTitle;

  @NonNull
  public final ProgressButtonBinding bottomButton;

  @NonNull
  public final LinearLayoutCompat footer;

  /**
   * Never assigned in this class, so it is null until set from outside.
   */
  public PollRowModel mModel;

  public ProductCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, FrameLayout container, ItemHeaderBinding itemHeader,
      ShapeableImageView image1, ShapeableImageView image2, ReplyPanelBinding replyPanel,
      AbstractPreviewBinding preview, ReplyRowBinding replyRow, EmojiAppCompatTextView titleText,
      PollOptionBinding option1, PollOptionBinding option2, PollOptionBinding option3,
      PollOptionBinding option4, PollOptionBinding option5, PollOptionBinding option6,
      PollOptionBinding option7, PollOptionBinding option8, ImageTitleBinding imageTitle,
      ProgressButtonBinding bottomButton, LinearLayoutCompat footer) {
    // Only the field count reaches ViewDataBinding; the twenty view and binding arguments fill the
    // final fields in declaration order.
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.container = container;
    this.itemHeader = itemHeader;
    this.image1 = image1;
    this.image2 = image2;
    this.replyPanel = replyPanel;
    this.preview = preview;
    this.replyRow = replyRow;
    this.titleText = titleText;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.option5 = option5;
    this.option6 = option6;
    this.option7 = option7;
    this.option8 = option8;
    this.imageTitle = imageTitle;
    this.bottomButton = bottomButton;
    this.footer = footer;
  }
}
