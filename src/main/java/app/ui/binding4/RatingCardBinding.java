/*
 * Abstract binding base for a rated card with a material card, a shapeable poster image, an emoji
 * caption, a rating bar and a bare divider view. Alongside these it holds six nested parts of
 * same-package types. The constructor forwards the framework arguments to ViewDataBinding and then
 * stores each reference in a final field. The rating model is kept in a separate mutable field.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.community.rows.PollRow;

public abstract class RatingCardBinding extends ViewDataBinding {

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ShapeableImageView poster;

  @NonNull
  public final StoryHeaderBinding titleBlock;

  @NonNull
  public final ReplyPanelBinding metaBlock;

  @NonNull
  public final EmojiAppCompatTextView caption;

  @NonNull
  public final ItemHeaderBinding header;

  @NonNull
  public final ImageTitleBinding footerBlock;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final View divider;

  @NonNull
  public final MultiChoiceSubmitBinding actionBlock;

  @NonNull
  public final AbstractPreviewBinding topBlock;

  /**
   * Mutable and unread in this class; it starts out as null.
   */
  public PollRow rating;

  public RatingCardBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView card,
      ShapeableImageView poster, StoryHeaderBinding titleBlock, ReplyPanelBinding metaBlock,
      EmojiAppCompatTextView caption, ItemHeaderBinding header, ImageTitleBinding footerBlock,
      AppCompatRatingBar ratingBar, View divider, MultiChoiceSubmitBinding actionBlock,
      AbstractPreviewBinding topBlock) {
    // Every parameter has a distinct type, so swapping a pair of arguments usually fails to
    // compile. The exception is the View-typed divider slot, which accepts any view.
    super(bindingComponent, root, localFieldCount);
    this.card = card;
    this.poster = poster;
    this.titleBlock = titleBlock;
    this.metaBlock = metaBlock;
    this.caption = caption;
    this.header = header;
    this.footerBlock = footerBlock;
    this.ratingBar = ratingBar;
    this.divider = divider;
    this.actionBlock = actionBlock;
    this.topBlock = topBlock;
  }
}
