/*
 * Abstract binding base for a single-image layout. It holds the ImageView taken from the inflated
 * layout and the StickerItemViewModel that ImageDataBindingImpl stores in setModel and reads on
 * each rebind.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.privario.rows.StickerItemViewModel;

public abstract class AbstractImageDataBinding extends ViewDataBinding {
  // views

  @NonNull
  public final ImageView imageView;

  // variables

  public StickerItemViewModel model;

  // constructor
  public AbstractImageDataBinding(Object bindingComponent, View root, int localFieldCount
      , ImageView imageView) {
    super(bindingComponent, root, localFieldCount);
    this.imageView = imageView;
  }
}
