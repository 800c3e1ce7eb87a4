/*
 * Abstract binding base for a product card layout. It holds final references to the card's two
 * buttons, guideline, images and text views, plus a mutable viewModel of type
 * RecommendedProductRow. The concrete subclass resolves the views and passes them in by position.
 * The constructor forwards the component, root view and field count to ViewDataBinding first, then
 * stores each reference. The viewModel field starts null, is written by the subclass's setter and
 * is read by its binding pass.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.cart.row.RecommendedProductRow;

// <p>Parent class: ViewDataBinding
// <p>Child class: ProductCardBinding
// <p>Parent full name: androidx.databinding.ViewDataBinding
public abstract class ProductCardBaseBinding extends  ViewDataBinding {

  @NonNull
  public final com.google.android.material.button.MaterialButton primaryButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton secondaryButton;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView productImage;

  /**
   * Typed as a text view, not an image view, so the subclass casts its slot to AppCompatTextView.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView ratingIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView tapIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView discountPercentText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView discountedPriceText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView priceText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView productNameText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView ratingText;

  /**
   * Public and non-final. Assigning it directly skips the dirty bit and rebind request that the
   * subclass setter performs, so the views are not refreshed.
   */
  public RecommendedProductRow viewModel;

  /**
   * Argument order matters because the two buttons and nine other views are matched by position.
   * Several arguments share a type, so a swap still compiles.
   */
  public ProductCardBaseBinding(Object bindingComponent, View view, int localFieldCount,
      com.google.android.material.button.MaterialButton primaryButton,
      com.google.android.material.button.MaterialButton secondaryButton,
      androidx.constraintlayout.widget.Guideline guideline,
      androidx.appcompat.widget.AppCompatImageView productImage,
      androidx.appcompat.widget.AppCompatTextView ratingIcon,
      androidx.appcompat.widget.AppCompatImageView tapIcon,
      androidx.appcompat.widget.AppCompatTextView discountPercentText,
      androidx.appcompat.widget.AppCompatTextView discountedPriceText,
      androidx.appcompat.widget.AppCompatTextView priceText,
      androidx.appcompat.widget.AppCompatTextView productNameText,
      androidx.appcompat.widget.AppCompatTextView ratingText) {
    super(bindingComponent,view,localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.guideline = guideline;
    this.productImage = productImage;
    this.ratingIcon = ratingIcon;
    this.tapIcon = tapIcon;
    this.discountPercentText = discountPercentText;
    this.discountedPriceText = discountedPriceText;
    this.priceText = priceText;
    this.productNameText = productNameText;
    this.ratingText = ratingText;
  }
}
