/*
 * Abstract binding for a header layout that combines plain views with five nested bindings for
 * included layouts: header, avatar, stats, actions and body. The views and nested bindings are
 * supplied to the constructor, which forwards the binding component, root and observable-field
 * count to ViewDataBinding, then stores each final reference. The mutable mViewModel field holds a
 * CommunityVideoV2RowModel.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.community.rows.CommunityVideoV2RowModel;
import com.google.android.material.card.MaterialCardView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
  /**
   * The nested bindings are typed to other binding classes of this package, so their views are
   * reached through those objects rather than held directly here.
   */
  @NonNull
  public final AbstractPreviewBinding headerBinding;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ItemHeaderBinding avatarBinding;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ReplyPanelBinding statsBinding;

  @NonNull
  public final ReplyRowBinding actionsBinding;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TopicHeaderBinding bodyBinding;

  @NonNull
  public final EmojiAppCompatTextView nameText;

  @NonNull
  public final EmojiAppCompatTextView bioText;

  /**
   * Never assigned in this class; it stays null until set elsewhere.
   */
  public CommunityVideoV2RowModel mViewModel;

  public ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AbstractPreviewBinding headerBinding, MaterialCardView cardView, FrameLayout container,
      ItemHeaderBinding avatarBinding, AppCompatImageView image, ReplyPanelBinding statsBinding,
      ReplyRowBinding actionsBinding, RelativeLayout topLayout, RelativeLayout bottomLayout,
      TopicHeaderBinding bodyBinding, EmojiAppCompatTextView nameText,
      EmojiAppCompatTextView bioText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBinding = headerBinding;
    this.cardView = cardView;
    this.container = container;
    this.avatarBinding = avatarBinding;
    this.image = image;
    this.statsBinding = statsBinding;
    this.actionsBinding = actionsBinding;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.bodyBinding = bodyBinding;
    this.nameText = nameText;
    this.bioText = bioText;
  }
}
