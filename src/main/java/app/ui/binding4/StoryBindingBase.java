/*
 * Declares the fields of a product story card: ten views captured once at construction and a
 * mutable ProductRow, plus an abstract setter each concrete subclass must implement. The
 * constructor forwards the component, root and observable-slot count to ViewDataBinding before
 * storing each view.
 */
package app.ui.binding4;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import app.community.rows.ProductRow;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class StoryBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ctaButton;

    @NonNull
    public final ShapeableImageView thumbView;

    @NonNull
    public final AppCompatTextView priceContainer;

    @NonNull
    public final AppCompatTextView ratingIcon;

    @NonNull
    public final AppCompatTextView priceTextView;

    @NonNull
    public final AppCompatTextView titleTextView;

    @NonNull
    public final AppCompatTextView ratingTextView;

    @NonNull
    public final AppCompatTextView ratingContainer;

    @NonNull
    public final AppCompatTextView badgeView;

    @NonNull
    public final AppCompatTextView tapBadgeView;

    /**
     * Public, non-final and nullable, unlike the views; nothing in this class reads it.
     */
    @Nullable
    public ProductRow product;

    protected StoryBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView ctaButton
            , ShapeableImageView thumbView
            , AppCompatTextView priceContainer
            , AppCompatTextView ratingIcon
            , AppCompatTextView priceTextView
            , AppCompatTextView titleTextView
            , AppCompatTextView ratingTextView
            , AppCompatTextView ratingContainer
            , AppCompatTextView badgeView
            , AppCompatTextView tapBadgeView) {
        // The base constructor must run first; its third argument sets how many observables a
        // subclass may register with updateRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.ctaButton = ctaButton;
        this.thumbView = thumbView;
        this.priceContainer = priceContainer;
        this.ratingIcon = ratingIcon;
        this.priceTextView = priceTextView;
        this.titleTextView = titleTextView;
        this.ratingTextView = ratingTextView;
        this.ratingContainer = ratingContainer;
        this.badgeView = badgeView;
        this.tapBadgeView = tapBadgeView;
    }

    /**
     * Takes a ProductRow, the same type as the product field; subclasses decide how the value is
     * stored and when a pass is scheduled.
     */
    public abstract void setViewModel(@Nullable ProductRow viewModel);
}
