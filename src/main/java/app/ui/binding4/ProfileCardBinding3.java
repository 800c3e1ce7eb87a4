/*
 * Holds typed references for a layout with two MaterialCardViews, avatar, icon and image views,
 * left and right ConstraintLayouts and several text views. It also holds the
 * RecommendedPostsViewModel that a subclass binds into them. The class stores only what its
 * constructor receives and has no binding logic of its own.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import app.community.rows.RecommendedPostsViewModel;

public abstract class ProfileCardBinding3 extends ViewDataBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ConstraintLayout layoutLeft;

  @NonNull
  public final ConstraintLayout layoutRight;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatImageView image;

  /**
   * The three EmojiAppCompatTextView fields render emoji through the AndroidX emoji library. name
   * and label are plain AppCompatTextView.
   */
  @NonNull
  public final EmojiAppCompatTextView text1;

  @NonNull
  public final EmojiAppCompatTextView text2;

  @NonNull
  public final EmojiAppCompatTextView text3;

  /**
   * Null until a subclass assigns it.
   */
  public RecommendedPostsViewModel mItem;

  /**
   * Several arguments share a type: two cards, three image views, two layouts and three emoji text
   * views. Only their position decides which field each view goes into.
   */
  public ProfileCardBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, AppCompatTextView name, AppCompatImageView avatar,
      MaterialCardView cardTwo, AppCompatImageView icon, ConstraintLayout layoutLeft,
      ConstraintLayout layoutRight, AppCompatTextView label, AppCompatImageView image,
      EmojiAppCompatTextView text1, EmojiAppCompatTextView text2, EmojiAppCompatTextView text3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.name = name;
    this.avatar = avatar;
    this.cardTwo = cardTwo;
    this.icon = icon;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.label = label;
    this.image = image;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }
}
