package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.community.rows.CommunityQuestionRowModel;

/**
 * Most members are bindings of included layouts, not plain views; only card and divider are views.
 * The field names do not follow the included binding types, for example header is an
 * AbstractPreviewBinding and title is a StoryHeaderBinding.
 */
public abstract class CardContentBinding extends ViewDataBinding {
  @NonNull
  public final AbstractPreviewBinding header;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ShapeImageTextBinding avatar;

  @NonNull
  public final StoryHeaderBinding title;

  @NonNull
  public final ReplyPanelBinding subtitle;

  @NonNull
  public final ItemHeaderBinding body;

  @NonNull
  public final View divider;

  @NonNull
  public final TopicHeaderBinding footer;

  public CommunityQuestionRowModel mItem;

  public CardContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbstractPreviewBinding header, MaterialCardView card, ShapeImageTextBinding avatar,
      StoryHeaderBinding title, ReplyPanelBinding subtitle, ItemHeaderBinding body, View divider,
      TopicHeaderBinding footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.card = card;
    this.avatar = avatar;
    this.title = title;
    this.subtitle = subtitle;
    this.body = body;
    this.divider = divider;
    this.footer = footer;
  }
}
