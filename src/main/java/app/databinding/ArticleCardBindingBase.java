/*
 * Holds the seven views that the article card binding writes to and the ArticleCardModel being
 * shown, leaving all change tracking and binding logic to ArticleCardBinding. Its constructor
 * passes the local field count through to ViewDataBinding and stores each view as given.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.tracker.cards.ArticleCardModel;

public abstract class ArticleCardBindingBase extends ViewDataBinding {

  @NonNull public final ShapeableImageView coverImage;

  @NonNull public final AppCompatImageView iconView;

  @NonNull public final AppCompatTextView titleText;

  @NonNull public final AppCompatTextView categoryText;

  @NonNull public final AppCompatTextView subtitleText;

  @NonNull public final AppCompatTextView timeText;

  @NonNull public final AppCompatTextView authorText;

  /**
   * Set by setArticle in the subclass and read at the start of each executeBindings; it is null
   * until a model is set.
   */
  public ArticleCardModel article;

  public ArticleCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView coverImage, AppCompatImageView iconView, AppCompatTextView titleText,
      AppCompatTextView categoryText, AppCompatTextView subtitleText, AppCompatTextView timeText,
      AppCompatTextView authorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.iconView = iconView;
    this.titleText = titleText;
    this.categoryText = categoryText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.authorText = authorText;
  }
}
