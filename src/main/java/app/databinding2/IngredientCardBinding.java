/*
 * Abstract binding for an ingredient card. It exposes the card view and its image, and holds the
 * IngredientItem whose label and image the Impl subclass binds.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.recipe.viewmodel.IngredientItem;

import com.google.android.material.card.MaterialCardView;

public abstract class IngredientCardBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final AppCompatImageView cardImage;
    /**
     * Assigned by the subclass's setViewModel(), which also marks the binding dirty.
     */
    public IngredientItem viewModel;

    public IngredientCardBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView cardView, AppCompatImageView cardImage) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.cardImage = cardImage;
    }
}
