/*
 * Holds the views of a card row together with the RecommendedPostRow shown in it: an icon, a
 * Material card, a container, four text views and a divider. Only setModel is declared for
 * updates, so a concrete subclass decides how the row's data reaches these views.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import app.community.rows.RecommendedPostRow;

public abstract class CardItemBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final com.google.android.material.card.MaterialCardView card;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EmojiAppCompatTextView textOne;

  @NonNull
  public final EmojiAppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final EmojiAppCompatTextView textFour;

  @NonNull
  public final View divider;

  /**
   * Public and non-final, so it can be read directly, but writing it here does not keep the views
   * in step.
   */
  public RecommendedPostRow model;

  public CardItemBinding(Object bindingComponent, View root, int localFieldCount,
      AppCompatImageView icon, com.google.android.material.card.MaterialCardView card,
      ConstraintLayout container, EmojiAppCompatTextView textOne, EmojiAppCompatTextView textTwo,
      AppCompatTextView textThree, EmojiAppCompatTextView textFour, View divider) {
    super(bindingComponent, root, localFieldCount);
    this.icon = icon;
    this.card = card;
    this.container = container;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.divider = divider;
  }

  /**
   * The annotation allows null, so an implementation must handle an absent row.
   */
  public abstract void setModel(@Nullable RecommendedPostRow model);

}
