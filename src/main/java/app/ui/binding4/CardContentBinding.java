package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.community.rows.CommunityQuestionRowModel;

/**
 * Most members are bindings of included layouts, not plain views; only card and divider are views.
 * The field names follow the included layouts, not the included binding types, for example
 * cardBody (layout_community_card_body) is an AbstractPreviewBinding and stats
 * (row_community_stats) is a StoryHeaderBinding.
 */
public abstract class CardContentBinding extends ViewDataBinding {
  @NonNull
  public final AbstractPreviewBinding cardBody;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ShapeImageTextBinding cardImage;

  @NonNull
  public final StoryHeaderBinding stats;

  @NonNull
  public final ReplyPanelBinding statsV2;

  @NonNull
  public final ItemHeaderBinding cardHeader;

  @NonNull
  public final View divider;

  @NonNull
  public final TopicHeaderBinding cardUserInfo;

  public CommunityQuestionRowModel mItem;

  public CardContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbstractPreviewBinding cardBody, MaterialCardView card, ShapeImageTextBinding cardImage,
      StoryHeaderBinding stats, ReplyPanelBinding statsV2, ItemHeaderBinding cardHeader, View divider,
      TopicHeaderBinding cardUserInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardBody = cardBody;
    this.card = card;
    this.cardImage = cardImage;
    this.stats = stats;
    this.statsV2 = statsV2;
    this.cardHeader = cardHeader;
    this.divider = divider;
    this.cardUserInfo = cardUserInfo;
  }
}
