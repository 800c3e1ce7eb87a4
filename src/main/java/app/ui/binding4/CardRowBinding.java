/*
 * Abstract binding for a card layout typed for a FoodSearchRowModel. It keeps four image views,
 * two row containers, two dividers and a title and subtitle. Most sibling bindings here declare no
 * setter, but this one declares setModel as abstract. A caller can therefore assign the model
 * through this type without knowing the concrete subclass.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.community.rows.FoodSearchRowModel;

public abstract class CardRowBinding extends ViewDataBinding {
  @NonNull public final AppCompatImageView icon1;

  @NonNull public final AppCompatImageView icon2;

  @NonNull public final AppCompatImageView icon3;

  @NonNull public final AppCompatImageView icon4;

  @NonNull public final LinearLayout row1;

  @NonNull public final MaterialCardView card;

  @NonNull public final LinearLayout row2;

  /**
   * divider and divider2 are typed as plain View, so only base View methods are available on them
   * without a cast.
   */
  @NonNull public final View divider;

  @NonNull public final AppCompatTextView titleText;

  @NonNull public final AppCompatTextView subtitleText;

  @NonNull public final View divider2;

  public FoodSearchRowModel mModel;

  public CardRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon1, AppCompatImageView icon2, AppCompatImageView icon3,
      AppCompatImageView icon4, LinearLayout row1, MaterialCardView card, LinearLayout row2,
      View divider, AppCompatTextView titleText, AppCompatTextView subtitleText, View divider2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.row1 = row1;
    this.card = card;
    this.row2 = row2;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider2 = divider2;
  }

  /**
   * Callers holding a CardRowBinding can assign the model through this method. The concrete class
   * decides whether mModel is set and which views are rebound.
   */
  public abstract void setModel(FoodSearchRowModel model);

}
