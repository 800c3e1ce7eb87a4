package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.cart3.CartItemViewHolder;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base for a card layout with an icon, an avatar, two containers and six text views, all set once
 * in the constructor. viewModel holds the bound CartItemViewHolder.
 */
public abstract class CardBaseBinding extends ViewDataBinding {
  public CartItemViewHolder viewModel;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final LinearLayoutCompat leftContainer;

  @NonNull
  public final LinearLayoutCompat rightContainer;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView priceView;

  @NonNull
  public final AppCompatTextView oldPriceView;

  @NonNull
  public final AppCompatTextView ratingView;

  @NonNull
  public final AppCompatTextView countView;

  public CardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, ShapeableImageView avatarView,
      LinearLayoutCompat leftContainer, LinearLayoutCompat rightContainer,
      AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView priceView,
      AppCompatTextView oldPriceView, AppCompatTextView ratingView, AppCompatTextView countView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.avatarView = avatarView;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.oldPriceView = oldPriceView;
    this.ratingView = ratingView;
    this.countView = countView;
  }
}
