/*
 * Holds a search-result article card: the card, a thumbnail, three text views and a divider, plus
 * a SearchResultArticleModel slot. Unlike most siblings here it declares an abstract setter, so
 * every concrete subclass must provide a way to set that model.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.community.rows.SearchResultArticleModel;

public abstract class MaterialInfoCardBinding extends ViewDataBinding {

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView readTimeText;

  @NonNull
  public final AppCompatTextView highlightText;

  @NonNull
  public final View divider;

  /**
   * This slot is named mCard instead of mModel, and that name matches the abstract setCard setter
   * below.
   */
  public SearchResultArticleModel mCard;

  public MaterialInfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView card, AppCompatImageView thumbnail, AppCompatTextView titleText,
      AppCompatTextView readTimeText, AppCompatTextView highlightText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.readTimeText = readTimeText;
    this.highlightText = highlightText;
    this.divider = divider;
  }

  /**
   * A concrete subclass must implement this. The body of any such implementation decides whether
   * mCard is stored and a rebind is triggered.
   */
  public abstract void setCard(SearchResultArticleModel card);
}
