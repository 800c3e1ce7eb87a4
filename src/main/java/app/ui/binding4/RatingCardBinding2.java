/*
 * Holds references for a card layout bound to a PollRowModel. A MaterialCardView wraps a
 * FrameLayout with an avatar, a text view, an AppCompatRatingBar and included header, footer,
 * reply, title, image and progress bindings. It matches CardFrameBinding's model type and most of
 * its fields. In place of the icon, the nine option slots and the list, it has the rating bar.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.community.rows.PollRowModel;

public abstract class RatingCardBinding2 extends ViewDataBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ItemHeaderBinding header;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ReplyPanelBinding footer;

  @NonNull
  public final ReplyRowBinding reply;

  @NonNull
  public final EmojiAppCompatTextView text;

  @NonNull
  public final ImageTitleBinding image;

  @NonNull
  public final AppCompatRatingBar rating;

  @NonNull
  public final ProgressButtonBinding progress;

  @NonNull
  public final AbstractPreviewBinding title;

  /**
   * Null until a subclass assigns it. It uses the same model type as CardFrameBinding.
   */
  public PollRowModel mItem;

  /**
   * title comes last here, after progress, unlike its position in CardFrameBinding's constructor,
   * so a subclass must pass it in this order.
   */
  public RatingCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, FrameLayout frame, ItemHeaderBinding header, ShapeableImageView avatar,
      ReplyPanelBinding footer, ReplyRowBinding reply, EmojiAppCompatTextView text,
      ImageTitleBinding image, AppCompatRatingBar rating, ProgressButtonBinding progress,
      AbstractPreviewBinding title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.frame = frame;
    this.header = header;
    this.avatar = avatar;
    this.footer = footer;
    this.reply = reply;
    this.text = text;
    this.image = image;
    this.rating = rating;
    this.progress = progress;
    this.title = title;
  }
}
