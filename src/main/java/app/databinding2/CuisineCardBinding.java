/*
 * Abstract base holding a cuisine card's card, image, title and subtitle views plus the
 * CuisineCardItem they display; a subclass supplies the views from the inflated layout and does
 * the binding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CuisineCardBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatTextView subtitle;
    /**
     * Written by the subclass's setItem and read during its executeBindings; a null item leaves
     * the texts null and the card without a click listener.
     */
    public app.recipe.viewmodel.CuisineCardItem item;

    public CuisineCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              MaterialCardView card, AppCompatImageView image, AppCompatTextView title, AppCompatTextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }
}
