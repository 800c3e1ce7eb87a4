/*
 * Holds three views of a landing recipe card (image, overlay image and first-tag text) and the
 * RecipeTypeTwoViewModel it shows. A subclass maps the views and implements setItem. This
 * constructor only forwards to ViewDataBinding and stores the views.
 */
package app.databinding2;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import app.recipe.viewmodel.RecipeTypeTwoViewModel;

public abstract class LandingRecipeBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final AppCompatImageView imgOverlay;

    @NonNull
    public final AppCompatTextView firstTagText;

    /**
     * This constructor leaves it null; setItem is the declared setter.
     */
    @Nullable
    public RecipeTypeTwoViewModel item;

    protected LandingRecipeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView image
            , AppCompatImageView imgOverlay
            , AppCompatTextView firstTagText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.imgOverlay = imgOverlay;
        this.firstTagText = firstTagText;
    }

    /**
     * The implementation decides whether storing the item also schedules a rebind.
     */
    public abstract void setItem(@Nullable RecipeTypeTwoViewModel item);
}
