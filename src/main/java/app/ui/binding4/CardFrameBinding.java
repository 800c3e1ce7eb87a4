/*
 * Holds references for a card layout that shows a PollRowModel. A MaterialCardView wraps a
 * FrameLayout with avatar and icon images, a text view and a LinearLayoutCompat list. The header,
 * footer, title, reply, option, image and progress sections are typed as the same kind of
 * included-layout bindings that CardContentBinding describes. This class only stores what its
 * constructor receives, and binding the model is left to subclasses.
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

public abstract class CardFrameBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final FrameLayout frame;

  /**
   * This field and the other *Binding-typed fields are bindings, not views. Their views are
   * reached through each binding's own fields.
   */
  @NonNull
  public final ItemHeaderBinding header;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final ReplyPanelBinding footer;

  @NonNull
  public final AbstractPreviewBinding title;

  @NonNull
  public final ReplyRowBinding reply;

  @NonNull
  public final EmojiAppCompatTextView text;

  /**
   * There are exactly nine option bindings, one for each slot in the layout. Nothing here ties the
   * number of slots to the data in mItem.
   */
  @NonNull
  public final PollOptionBinding optionOne;

  @NonNull
  public final PollOptionBinding optionTwo;

  @NonNull
  public final PollOptionBinding optionThree;

  @NonNull
  public final PollOptionBinding optionFour;

  @NonNull
  public final PollOptionBinding optionFive;

  @NonNull
  public final PollOptionBinding optionSix;

  @NonNull
  public final PollOptionBinding optionSeven;

  @NonNull
  public final PollOptionBinding optionEight;

  @NonNull
  public final PollOptionBinding optionNine;

  @NonNull
  public final ImageTitleBinding image;

  @NonNull
  public final ProgressButtonBinding progress;

  @NonNull
  public final LinearLayoutCompat list;

  /**
   * Null until a subclass assigns it.
   */
  public PollRowModel mItem;

  /**
   * Twenty-one views and bindings are stored one-to-one. The nine options share a type, so
   * reordering those arguments still compiles but puts options in the wrong slots.
   */
  public CardFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, FrameLayout frame, ItemHeaderBinding header, ShapeableImageView avatar,
      ShapeableImageView icon, ReplyPanelBinding footer, AbstractPreviewBinding title,
      ReplyRowBinding reply, EmojiAppCompatTextView text, PollOptionBinding optionOne,
      PollOptionBinding optionTwo, PollOptionBinding optionThree, PollOptionBinding optionFour,
      PollOptionBinding optionFive, PollOptionBinding optionSix, PollOptionBinding optionSeven,
      PollOptionBinding optionEight, PollOptionBinding optionNine, ImageTitleBinding image,
      ProgressButtonBinding progress, LinearLayoutCompat list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.frame = frame;
    this.header = header;
    this.avatar = avatar;
    this.icon = icon;
    this.footer = footer;
    this.title = title;
    this.reply = reply;
    this.text = text;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.optionFive = optionFive;
    this.optionSix = optionSix;
    this.optionSeven = optionSeven;
    this.optionEight = optionEight;
    this.optionNine = optionNine;
    this.image = image;
    this.progress = progress;
    this.list = list;
  }
}
