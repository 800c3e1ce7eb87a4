/*
 * Holds references for a card layout bound to a PollRow. A MaterialCardView holds avatar and icon
 * images, header, footer, title and item-header sections, three option slots, a thumbnail, a
 * divider, a progress button and a list. It shares most section types with CardFrameBinding, but
 * it has three options instead of nine. It also uses StoryHeaderBinding for header and keeps
 * ItemHeaderBinding as a separate itemHeader field.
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

public abstract class CardListItemBinding2 extends ViewDataBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final StoryHeaderBinding header;

  @NonNull
  public final ReplyPanelBinding footer;

  @NonNull
  public final AbstractPreviewBinding title;

  @NonNull
  public final EmojiAppCompatTextView text;

  /**
   * The three option bindings share one type, so their constructor arguments must stay in this
   * order to reach the right slots.
   */
  @NonNull
  public final PollOptionBinding optionOne;

  @NonNull
  public final PollOptionBinding optionTwo;

  @NonNull
  public final PollOptionBinding optionThree;

  @NonNull
  public final ItemHeaderBinding itemHeader;

  @NonNull
  public final ImageTitleBinding thumbnail;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressButtonBinding progress;

  @NonNull
  public final LinearLayoutCompat list;

  /**
   * Starts null. Only a subclass assigns it.
   */
  public PollRow mItem;

  public CardListItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, ShapeableImageView avatar, ShapeableImageView icon,
      StoryHeaderBinding header, ReplyPanelBinding footer, AbstractPreviewBinding title,
      EmojiAppCompatTextView text, PollOptionBinding optionOne, PollOptionBinding optionTwo,
      PollOptionBinding optionThree, ItemHeaderBinding itemHeader, ImageTitleBinding thumbnail,
      View divider, ProgressButtonBinding progress, LinearLayoutCompat list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.avatar = avatar;
    this.icon = icon;
    this.header = header;
    this.footer = footer;
    this.title = title;
    this.text = text;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.itemHeader = itemHeader;
    this.thumbnail = thumbnail;
    this.divider = divider;
    this.progress = progress;
    this.list = list;
  }
}
