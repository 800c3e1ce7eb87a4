/*
 * Keeps the card, image, title and tags views of a recipe row. The HandBinding base decides
 * whether a variable is accepted, while this class caches the accepted model and supplies bind,
 * which copies the model's values and click handler into the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.recipe.viewmodel.RecipeTypeTwoOfTheDayViewModel;
import app.ui.binding.HandBinding;

/**
 * Binds a RecipeTypeTwoOfTheDayViewModel (row_recommended_recipe_of_the_day, the tracker recipe
 * card's recipes): the card's width, image, title and tags; tap to open the recipe.
 */
public class RecipeOfTheDayBinding extends HandBinding<RecipeTypeTwoOfTheDayViewModel> {
    public final ConstraintLayout card;
    public final AppCompatImageView image;
    public final AppCompatTextView title;
    public final AppCompatTextView tags;
    public RecipeTypeTwoOfTheDayViewModel viewModel;

    public RecipeOfTheDayBinding(DataBindingComponent component, @NonNull View root) {
        // mapBindings fills five slots: the root at index 0 and the four views cast below.
        this(component, root, mapBindings(component, root, 5, null, null));
    }

    private RecipeOfTheDayBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, RecipeTypeTwoOfTheDayViewModel.class);
        card = (ConstraintLayout) bindings[1];
        image = (AppCompatImageView) bindings[2];
        title = (AppCompatTextView) bindings[3];
        tags = (AppCompatTextView) bindings[4];
        // Every slot, the root included, has its tag cleared once the views have been read.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        // Called last so that any binding pass it starts finds every view field already set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (!super.setVariable(variableId, variable)) {
            return false;
        }
        // The cast happens only after the base has accepted the id, so an unknown variable id
        // never reaches it.
        viewModel = (RecipeTypeTwoOfTheDayViewModel) variable;
        return true;
    }

    @Override
    protected void bind(RecipeTypeTwoOfTheDayViewModel model) {
        RecipeTypeTwoOfTheDayViewModel.bindCardWidth(card, model);
        RecipeTypeTwoOfTheDayViewModel.bindImage(image, model);
        title.setText(model.getRecipeData().getLabel());
        tags.setText(model.getTags().get());
        // The method reference is bound to this model on each call, so binding another model
        // replaces the listener.
        card.setOnClickListener(model::onRecipeClick);
    }
}
