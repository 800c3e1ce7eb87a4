/*
 * Holds the whole view tree of a card showing a PollRow: a Material card, cover and thumbnail
 * images, a caption, a divider, an action bar and eight included layouts, each reached through its
 * own binding object. Four PollOptionBinding fields hold option rows in a fixed order.
 * StoryHeaderBinding and AbstractPreviewBinding supply the header and preview parts, each fed a
 * PostStateModel through its own setModel. Nothing here passes the PollRow on to those included
 * bindings.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.community.rows.PollRow;

public abstract class StoryCardBinding extends ViewDataBinding {

  @NonNull
  public final com.google.android.material.card.MaterialCardView card;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView coverImage;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView thumbImage;

  @NonNull
  public final StoryHeaderBinding headerInclude;

  @NonNull
  public final ReplyPanelBinding footerInclude;

  @NonNull
  public final AbstractPreviewBinding previewInclude;

  @NonNull
  public final EmojiAppCompatTextView captionText;

  /**
   * The four option bindings share one type, so only their field names tie each one to its place
   * in the card.
   */
  @NonNull
  public final PollOptionBinding firstActionInclude;

  @NonNull
  public final PollOptionBinding secondActionInclude;

  @NonNull
  public final PollOptionBinding thirdActionInclude;

  @NonNull
  public final PollOptionBinding fourthActionInclude;

  @NonNull
  public final ItemHeaderBinding infoInclude;

  @NonNull
  public final ImageTitleBinding mediaInclude;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressButtonBinding bottomInclude;

  @NonNull
  public final LinearLayoutCompat actionBar;

  public PollRow model;

  /**
   * Sixteen arguments are stored by position, and several share a type: two ShapeableImageViews
   * and four PollOptionBindings. A reordered call still compiles but swaps the parts.
   */
  public StoryCardBinding(Object bindingComponent, View root, int localFieldCount,
      com.google.android.material.card.MaterialCardView card,
      com.google.android.material.imageview.ShapeableImageView coverImage,
      com.google.android.material.imageview.ShapeableImageView thumbImage,
      StoryHeaderBinding headerInclude, ReplyPanelBinding footerInclude,
      AbstractPreviewBinding previewInclude, EmojiAppCompatTextView captionText,
      PollOptionBinding firstActionInclude, PollOptionBinding secondActionInclude,
      PollOptionBinding thirdActionInclude, PollOptionBinding fourthActionInclude,
      ItemHeaderBinding infoInclude, ImageTitleBinding mediaInclude, View divider,
      ProgressButtonBinding bottomInclude, LinearLayoutCompat actionBar) {
    super(bindingComponent, root, localFieldCount);
    this.card = card;
    this.coverImage = coverImage;
    this.thumbImage = thumbImage;
    this.headerInclude = headerInclude;
    this.footerInclude = footerInclude;
    this.previewInclude = previewInclude;
    this.captionText = captionText;
    this.firstActionInclude = firstActionInclude;
    this.secondActionInclude = secondActionInclude;
    this.thirdActionInclude = thirdActionInclude;
    this.fourthActionInclude = fourthActionInclude;
    this.infoInclude = infoInclude;
    this.mediaInclude = mediaInclude;
    this.divider = divider;
    this.bottomInclude = bottomInclude;
    this.actionBar = actionBar;
  }

}
