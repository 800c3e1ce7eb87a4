/*
 * Holds typed references to five views, three image views and two text views, together with a slot
 * for a BookmarkArticleRow model. The class is abstract and only stores what it is given, so a
 * concrete subclass has to supply the views and perform the binding.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.community.rows.BookmarkArticleRow;

public abstract class HeaderImageTextBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView leftImage;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final AppCompatImageView rightImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Not final and never assigned in this class, so it stays null until something sets it.
   */
  public BookmarkArticleRow mModel;

  public HeaderImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView leftImage, ImageView centerImage, AppCompatImageView rightImage,
      AppCompatTextView titleText, AppCompatTextView subtitleText) {
    // The field count is passed unchanged to ViewDataBinding; each view argument is then stored in
    // the final field of the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.centerImage = centerImage;
    this.rightImage = rightImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
