/*
 * Holds a poll card: the card, two shapeable images, a text view, a divider, a LinearLayoutCompat
 * for the options and eleven nested bindings, six of which are PollOptionBinding rows. The row
 * data lives in postItem. The constructor only stores the references it is given and does no
 * binding itself.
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

public abstract class PollCardBinding extends ViewDataBinding {

  /**
   * Named postItem rather than item. It holds a PollRow and is not set by the constructor, so it
   * is null until assigned.
   */
  public PollRow postItem;

  @NonNull
  public final AbstractPreviewBinding header;

  @NonNull
  public final ReplyPanelBinding footer;

  @NonNull
  public final ProgressButtonBinding mediaRow;

  /**
   * The card holds exactly six option bindings, optionOne to optionSix. Each one is its own
   * PollOptionBinding with its own item and index.
   */
  @NonNull
  public final PollOptionBinding optionSix;

  @NonNull
  public final PollOptionBinding optionOne;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final EmojiAppCompatTextView text;

  @NonNull
  public final View divider;

  @NonNull
  public final PollOptionBinding optionFive;

  @NonNull
  public final StoryHeaderBinding headerRow;

  @NonNull
  public final PollOptionBinding optionThree;

  @NonNull
  public final PollOptionBinding optionFour;

  @NonNull
  public final ImageTitleBinding stats;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ItemHeaderBinding actionBar;

  @NonNull
  public final LinearLayoutCompat pollLayout;

  @NonNull
  public final PollOptionBinding optionTwo;

  @NonNull
  public final ShapeableImageView secondImage;

  /**
   * Takes eighteen references after the ViewDataBinding arguments, in an order unlike the field
   * declarations. The options arrive One to Six in sequence between text and actionBar.
   */
  public PollCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, ShapeableImageView image, ShapeableImageView secondImage,
      StoryHeaderBinding headerRow, ReplyPanelBinding footer, AbstractPreviewBinding header,
      EmojiAppCompatTextView text, PollOptionBinding optionOne, PollOptionBinding optionTwo,
      PollOptionBinding optionThree, PollOptionBinding optionFour, PollOptionBinding optionFive,
      PollOptionBinding optionSix, ItemHeaderBinding actionBar, ImageTitleBinding stats,
      View divider, ProgressButtonBinding mediaRow, LinearLayoutCompat pollLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.image = image;
    this.secondImage = secondImage;
    this.headerRow = headerRow;
    this.footer = footer;
    this.header = header;
    this.text = text;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.optionFive = optionFive;
    this.optionSix = optionSix;
    this.actionBar = actionBar;
    this.stats = stats;
    this.divider = divider;
    this.mediaRow = mediaRow;
    this.pollLayout = pollLayout;
  }
}
