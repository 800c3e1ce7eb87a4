/*
 * Abstract binding for a recipe card with an image, a title and a subtitle. It declares
 * setViewModel() so callers can pass a RecipeTypeTwoBigViewModel without knowing the concrete
 * implementation.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.recipe.viewmodel.RecipeTypeTwoBigViewModel;

import com.google.android.material.card.MaterialCardView;

public abstract class RecipeCardBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final AppCompatImageView cardImage;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    public RecipeTypeTwoBigViewModel viewModel;

    public RecipeCardBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView cardView, AppCompatImageView cardImage, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.cardImage = cardImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * RecipeCardBindingImpl stores the model, sets dirty bit 2, notifies listeners and requests a
     * rebind.
     */
    public abstract void setViewModel(RecipeTypeTwoBigViewModel viewModel);

}
