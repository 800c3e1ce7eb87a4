/*
 * Keeps the views of a cart item card so that subclasses can fill them from viewModel. The base
 * itself only stores what it is given. Its constructor forwards the binding component, root view
 * and local field count to ViewDataBinding before assigning the views.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.cart3.CartItemViewHolder;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base for a card layout with a remove icon, a product image, two containers and six text
 * views, all set once in the constructor. viewModel holds the bound CartItemViewHolder.
 */
public abstract class CardBaseBinding extends ViewDataBinding {
  /**
   * Left non-final and unset here, so it stays null until something assigns it.
   */
  public CartItemViewHolder viewModel;

  @NonNull
  public final AppCompatImageView imgRemove;

  @NonNull
  public final ShapeableImageView imgProduct;

  @NonNull
  public final LinearLayoutCompat leftContainer;

  @NonNull
  public final LinearLayoutCompat lytQuantityCounter;

  @NonNull
  public final AppCompatTextView discountView;

  @NonNull
  public final AppCompatTextView salePriceView;

  @NonNull
  public final AppCompatTextView txtLblQuantity;

  @NonNull
  public final AppCompatTextView oldPriceView;

  @NonNull
  public final AppCompatTextView itemNameView;

  @NonNull
  public final AppCompatTextView txtProductNotAvailable;

  /**
   * The views arrive in a fixed order. A subclass passing them from its slot array must follow
   * this order, because same-typed arguments in the wrong place still compile but land in the
   * wrong fields.
   */
  public CardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgRemove, ShapeableImageView imgProduct,
      LinearLayoutCompat leftContainer, LinearLayoutCompat lytQuantityCounter,
      AppCompatTextView discountView, AppCompatTextView salePriceView, AppCompatTextView txtLblQuantity,
      AppCompatTextView oldPriceView, AppCompatTextView itemNameView, AppCompatTextView txtProductNotAvailable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgRemove = imgRemove;
    this.imgProduct = imgProduct;
    this.leftContainer = leftContainer;
    this.lytQuantityCounter = lytQuantityCounter;
    this.discountView = discountView;
    this.salePriceView = salePriceView;
    this.txtLblQuantity = txtLblQuantity;
    this.oldPriceView = oldPriceView;
    this.itemNameView = itemNameView;
    this.txtProductNotAvailable = txtProductNotAvailable;
  }
}
