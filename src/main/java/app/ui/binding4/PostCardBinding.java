/*
 * Holds a post card built around a HorizontalCustomRecyclerView: the card, one shapeable image, a
 * text view, a divider and six nested bindings for header, footer, media row, header row, action
 * bar and stats. It uses the same PollRow type as the poll card but has no option rows.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.dallenia.recycler.view.customviews.HorizontalCustomRecyclerView;

import app.community.rows.PollRow;

public abstract class PostCardBinding extends ViewDataBinding {

  /**
   * The PollRow shown by the card. The constructor does not set it, so it is null until assigned.
   */
  public PollRow postItem;

  @NonNull
  public final AbstractPreviewBinding header;

  @NonNull
  public final ReplyPanelBinding footer;

  @NonNull
  public final ProgressButtonBinding mediaRow;

  @NonNull
  public final HorizontalCustomRecyclerView recyclerView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final EmojiAppCompatTextView text;

  @NonNull
  public final View divider;

  @NonNull
  public final StoryHeaderBinding headerRow;

  @NonNull
  public final ItemHeaderBinding actionBar;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ImageTitleBinding stats;

  /**
   * Takes eleven references after the ViewDataBinding arguments. header is declared first among
   * the fields but is passed last.
   */
  public PostCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, HorizontalCustomRecyclerView recyclerView, ShapeableImageView image,
      StoryHeaderBinding headerRow, ReplyPanelBinding footer, EmojiAppCompatTextView text,
      ItemHeaderBinding actionBar, ImageTitleBinding stats, View divider,
      ProgressButtonBinding mediaRow, AbstractPreviewBinding header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.recyclerView = recyclerView;
    this.image = image;
    this.headerRow = headerRow;
    this.footer = footer;
    this.text = text;
    this.actionBar = actionBar;
    this.stats = stats;
    this.divider = divider;
    this.mediaRow = mediaRow;
    this.header = header;
  }
}
