package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import app.recipe.viewmodel.RecipeTypeTwoOfTheDayViewModel;

/**
 * Binds a RecipeTypeTwoOfTheDayViewModel (row_recommended_recipe_of_the_day, the tracker recipe
 * card's recipes): the card's width, image, title and tags; tap to open the recipe.
 */
public class RecipeOfTheDayBinding extends ViewDataBinding {
    public final ConstraintLayout card;
    public final AppCompatImageView image;
    public final AppCompatTextView title;
    public final AppCompatTextView tags;
    public RecipeTypeTwoOfTheDayViewModel viewModel;
    private long dirtyFlags = -1L;

    public RecipeOfTheDayBinding(DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 5, null, null));
    }

    private RecipeOfTheDayBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        card = (ConstraintLayout) bindings[1];
        image = (AppCompatImageView) bindings[2];
        title = (AppCompatTextView) bindings[3];
        tags = (AppCompatTextView) bindings[4];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        viewModel = (RecipeTypeTwoOfTheDayViewModel) variable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        RecipeTypeTwoOfTheDayViewModel model = viewModel;
        if (model == null) {
            return;
        }
        RecipeTypeTwoOfTheDayViewModel.bindCardWidth(card, model);
        RecipeTypeTwoOfTheDayViewModel.bindImage(image, model);
        title.setText(model.getRecipeData().getLabel());
        tags.setText(model.getTags().get());
        card.setOnClickListener(model::onRecipeClick);
    }
}
