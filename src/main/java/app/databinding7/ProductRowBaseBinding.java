/*
 * Holds the image and text views of a product row together with the ProductRow shown. It also
 * offers inflate methods that build the row_product layout into a binding. setItem is left to the
 * subclass, which stores the row and schedules the rebind.
 */
package app.databinding7;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvovan.app.R;
import app.cart.row.ProductRow;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ProductRowBaseBinding extends ViewDataBinding {
  public ProductRow item;

  @NonNull
  public final ShapeableImageView productImage;

  @NonNull
  public final AppCompatTextView totalView;

  @NonNull
  public final AppCompatTextView boughtForLabel;

  @NonNull
  public final AppCompatTextView quantityLabel;

  @NonNull
  public final AppCompatTextView nameView;

  public ProductRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView productImage, AppCompatTextView totalView, AppCompatTextView boughtForLabel,
      AppCompatTextView quantityLabel, AppCompatTextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productImage = productImage;
    this.totalView = totalView;
    this.boughtForLabel = boughtForLabel;
    this.quantityLabel = quantityLabel;
    this.nameView = nameView;
  }

  public abstract void setItem(ProductRow presenter);

  @NonNull
  public static ProductRowBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater,  DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProductRowBaseBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // No parent is passed and attachToParent is false, so the caller adds the returned root view
    // to a container itself. The cast relies on row_product producing a binding of this type.
    return (ProductRowBaseBinding) ViewDataBinding.inflateInternal(inflater,  R.layout.row_product, null, false, bindingComponent);
  }
}
