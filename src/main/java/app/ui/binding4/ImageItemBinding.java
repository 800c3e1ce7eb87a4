/*
 * Abstract binding whose single image view arrives through the constructor. The StickerRowModel
 * field is left for a subclass or caller to set.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.community.rows.StickerRowModel;

public abstract class ImageItemBinding extends ViewDataBinding {
  @NonNull public final AppCompatImageView image;

  public StickerRowModel mModel;

  public ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }


}
