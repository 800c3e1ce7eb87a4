/*
 * Groups the parts of a closable card: a MaterialCardView, a close image button and four nested
 * bindings for header, footer, action row and topic header, plus a TopicFeedQuestionRow item.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.community.rows.TopicFeedQuestionRow;

public abstract class CloseableCardBinding extends ViewDataBinding {

  /**
   * Starts null, because neither the constructor nor any member of this class assigns it.
   */
  public TopicFeedQuestionRow item;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final ReplyPanelBinding footer;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AbstractPreviewBinding header;

  @NonNull
  public final ShapeImageTextBinding actionRow;

  @NonNull
  public final TopicHeaderBinding topicHeader;

  /**
   * Each nested binding arrives already built and is kept as a final field, so the card reuses
   * those child bindings instead of creating its own.
   */
  public CloseableCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbstractPreviewBinding header, AppCompatImageButton closeButton, MaterialCardView card,
      ShapeImageTextBinding actionRow, ReplyPanelBinding footer, TopicHeaderBinding topicHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.closeButton = closeButton;
    this.card = card;
    this.actionRow = actionRow;
    this.footer = footer;
    this.topicHeader = topicHeader;
  }
}
