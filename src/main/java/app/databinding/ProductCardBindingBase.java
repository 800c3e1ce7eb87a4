/*
 * Holds the views of a product card (an action button, the card container, an image, and label,
 * price and title texts) for a concrete subclass to fill from a ProductBrandsModel. The
 * constructor hands the binding component, root view and watched-field count to ViewDataBinding
 * first, as Java requires, and then stores each view. The view fields are final, while viewModel
 * stays open to change.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import app.tracker.cards.ProductBrandsModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ProductCardBindingBase extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView titleText;

    @Nullable
    public ProductBrandsModel viewModel;

    protected ProductCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialButton actionButton
            , MaterialCardView cardView
            , ShapeableImageView imageView
            , AppCompatTextView labelText
            , AppCompatTextView priceText
            , AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.imageView = imageView;
        this.labelText = labelText;
        this.priceText = priceText;
        this.titleText = titleText;
    }

    /**
     * Abstract, so each concrete subclass decides how the model is kept and when the views are
     * refreshed; the annotation allows null.
     */
    public abstract void setViewModel(@Nullable ProductBrandsModel viewModel);
}
