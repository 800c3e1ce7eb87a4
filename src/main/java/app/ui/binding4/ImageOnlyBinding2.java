/*
 * Same shape as ImageItemBinding but typed for StickerRow. The constructor takes the single image
 * view, and mModel stays null until something assigns it.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.community.rows.StickerRow;

public abstract class ImageOnlyBinding2 extends ViewDataBinding {
  @NonNull public final AppCompatImageView image;

  public StickerRow mModel;

  public ImageOnlyBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }


}
