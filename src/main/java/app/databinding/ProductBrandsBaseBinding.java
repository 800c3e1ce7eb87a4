/*
 * Holds the views of a product row (a bottom separator, a thumbnail, and price, title, rating and
 * review-count texts) for a concrete subclass to fill from a ProductBrandViewModel. The
 * constructor passes the binding component, the root view and the number of watched local fields
 * up to ViewDataBinding. It then keeps each view in a final field, so the view references stay
 * fixed while only the data field can change.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ProductBrandsBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View bottomSep;

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView thumbnailImage;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView priceText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView ratingText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView reviewCountText;

    /**
     * Nullable by annotation and null until something assigns it, so any code that reads it must
     * check first.
     */
    @Nullable
    public app.tracker.cards.ProductBrandViewModel data;

    protected ProductBrandsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.view.View bottomSep
            , com.google.android.material.imageview.ShapeableImageView thumbnailImage
            , androidx.appcompat.widget.AppCompatTextView priceText
            , androidx.appcompat.widget.AppCompatTextView titleText
            , androidx.appcompat.widget.AppCompatTextView ratingText
            , androidx.appcompat.widget.AppCompatTextView reviewCountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSep = bottomSep;
        this.thumbnailImage = thumbnailImage;
        this.priceText = priceText;
        this.titleText = titleText;
        this.ratingText = ratingText;
        this.reviewCountText = reviewCountText;
    }

    public abstract void setData(@Nullable app.tracker.cards.ProductBrandViewModel data);
}
