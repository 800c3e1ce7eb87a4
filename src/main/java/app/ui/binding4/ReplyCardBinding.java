/*
 * Holds a reply card: the card, a FrameLayout container, an icon, title and subtitle text views
 * and five nested bindings. The row it shows is kept in replyItem as an ArticleV2Row. The
 * constructor only stores what it receives.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import app.community.rows.ArticleV2Row;

public abstract class ReplyCardBinding extends ViewDataBinding {

  /**
   * Named replyItem rather than item. Neither the constructor nor a setter here writes it, so it
   * is null until assigned.
   */
  public ArticleV2Row replyItem;

  @NonNull
  public final EmojiAppCompatTextView subtitleText;

  @NonNull
  public final EmojiAppCompatTextView titleText;

  @NonNull
  public final FrameLayout container;

  /**
   * actionRow is an ItemHeaderBinding and actionBar is a ReplyRowBinding. In the poll and post
   * cards, actionBar holds the ItemHeaderBinding instead, so these names do not mean the same
   * thing across cards.
   */
  @NonNull
  public final ItemHeaderBinding actionRow;

  @NonNull
  public final ReplyPanelBinding footer;

  @NonNull
  public final ReplyRowBinding actionBar;

  @NonNull
  public final AbstractPreviewBinding header;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TopicHeaderBinding topicHeader;

  public ReplyCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbstractPreviewBinding header, MaterialCardView card, FrameLayout container,
      ItemHeaderBinding actionRow, ReplyPanelBinding footer, ReplyRowBinding actionBar,
      AppCompatImageView icon, TopicHeaderBinding topicHeader, EmojiAppCompatTextView titleText,
      EmojiAppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.card = card;
    this.container = container;
    this.actionRow = actionRow;
    this.footer = footer;
    this.actionBar = actionBar;
    this.icon = icon;
    this.topicHeader = topicHeader;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
