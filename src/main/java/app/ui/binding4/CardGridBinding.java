/*
 * Abstract binding base for a card row that combines one material card and a frame layout with six
 * nested parts. Those parts are typed by other classes in this same package and cover a left
 * panel, two badges, a header, a footer and an action area. The constructor hands the framework
 * arguments to ViewDataBinding and then stores every part in a final field.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.community.rows.CommunityQuestionV2RowModel;

public abstract class CardGridBinding extends ViewDataBinding {

  @NonNull
  public final AbstractPreviewBinding leftPanel;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ItemHeaderBinding topBadge;

  @NonNull
  public final ShapeImageTextBinding bottomBadge;

  @NonNull
  public final ReplyPanelBinding footer;

  @NonNull
  public final ReplyRowBinding header;

  @NonNull
  public final TopicHeaderBinding actions;

  /**
   * Mutable row model that this class only declares, so any reading of it happens in subclass
   * code.
   */
  public CommunityQuestionV2RowModel item;

  public CardGridBinding(Object bindingComponent, View root, int localFieldCount, AbstractPreviewBinding leftPanel,
      MaterialCardView card, FrameLayout container, ItemHeaderBinding topBadge, ShapeImageTextBinding bottomBadge,
      ReplyPanelBinding footer, ReplyRowBinding header, TopicHeaderBinding actions) {
    super(bindingComponent, root, localFieldCount);
    this.leftPanel = leftPanel;
    this.card = card;
    this.container = container;
    this.topBadge = topBadge;
    this.bottomBadge = bottomBadge;
    this.footer = footer;
    this.header = header;
    this.actions = actions;
  }
}
