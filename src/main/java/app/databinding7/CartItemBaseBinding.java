/*
 * Abstract binding base for a cart item layout, holding thirteen final references to its image,
 * text, button, container and separator views. A concrete subclass resolves each view from the
 * inflated tree and passes them to the single constructor by position. The constructor forwards
 * the binding component, root view and observable-field count to ViewDataBinding, then stores
 * every reference so callers can reach the views directly.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

// <p>Parent class: ViewDataBinding
// <p>Child class: CartItemBinding
// <p>Parent full name: androidx.databinding.ViewDataBinding
public abstract class CartItemBaseBinding extends  ViewDataBinding {

  @NonNull
  public final com.google.android.material.button.MaterialButton buyAgainButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton writeReviewButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView infoIcon;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView productImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView boughtForLabel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView quantityLabel;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout buttonContainer;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat unavailableLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView boughtForValue;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView productNameText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView unavailableText;

  /**
   * Parameters are matched by position, and several share the AppCompatTextView type, so passing
   * two text views in swapped order still compiles but fills the wrong fields. The super call
   * comes first, as Java requires, and each final field is assigned exactly once here.
   */
  public CartItemBaseBinding(Object bindingComponent, View view, int localFieldCount,
      com.google.android.material.button.MaterialButton buyAgainButton,
      com.google.android.material.button.MaterialButton writeReviewButton,
      androidx.appcompat.widget.AppCompatImageView infoIcon,
      com.google.android.material.imageview.ShapeableImageView productImage,
      androidx.appcompat.widget.AppCompatTextView boughtForLabel,
      androidx.appcompat.widget.AppCompatTextView quantityLabel,
      androidx.constraintlayout.widget.ConstraintLayout buttonContainer,
      androidx.appcompat.widget.LinearLayoutCompat unavailableLayout,
      View separator,
      androidx.appcompat.widget.AppCompatTextView boughtForValue,
      androidx.appcompat.widget.AppCompatTextView productNameText,
      androidx.appcompat.widget.AppCompatTextView unavailableText,
      androidx.appcompat.widget.AppCompatTextView quantityValue) {
    super(bindingComponent,view,localFieldCount);
    this.buyAgainButton = buyAgainButton;
    this.writeReviewButton = writeReviewButton;
    this.infoIcon = infoIcon;
    this.productImage = productImage;
    this.boughtForLabel = boughtForLabel;
    this.quantityLabel = quantityLabel;
    this.buttonContainer = buttonContainer;
    this.unavailableLayout = unavailableLayout;
    this.separator = separator;
    this.boughtForValue = boughtForValue;
    this.productNameText = productNameText;
    this.unavailableText = unavailableText;
    this.quantityValue = quantityValue;
  }

  /**
   * Declared after the constructor but still a blank final. Java lets the constructor assign it
   * regardless of where it appears in the source, so it is set on the constructor's last line like
   * the others.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView quantityValue;
}
