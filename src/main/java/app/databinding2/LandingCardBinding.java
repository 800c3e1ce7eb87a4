/*
 * Abstract base holding a landing-screen cuisine card's views (a card, three images, a title and a
 * subtitle) and the CuisineCardItem bound to them; a subclass maps the inflated views into these
 * fields.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.recipe.viewmodel.CuisineCardItem;

import com.google.android.material.card.MaterialCardView;

public abstract class LandingCardBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final AppCompatImageView image1;
    @NonNull
    public final AppCompatImageView image2;
    @NonNull
    public final AppCompatImageView image3;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatTextView subtitle;
    public CuisineCardItem item;

    /**
     * image1, image2 and image3 are stored exactly as passed; which inflated view fills each slot
     * is decided by the subclass constructor.
     */
    public LandingCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              MaterialCardView card, AppCompatImageView image1, AppCompatImageView image2, AppCompatImageView image3,
                              AppCompatTextView title, AppCompatTextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.title = title;
        this.subtitle = subtitle;
    }
}
