/*
 * Abstract binding for a product-style card. It exposes the card view, an image and title and
 * subtitle texts, and holds a RecipeTypeTwoBigViewModel2 for a subclass to bind into them.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.recipe.viewmodel.RecipeTypeTwoBigViewModel2;

import com.google.android.material.card.MaterialCardView;

public abstract class ProductCardBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final AppCompatImageView cardImage;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    /**
     * No setter is declared here. The field is public and not final, so it can be assigned
     * directly.
     */
    public RecipeTypeTwoBigViewModel2 viewModel;

    public ProductCardBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView cardView, AppCompatImageView cardImage, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.cardImage = cardImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
