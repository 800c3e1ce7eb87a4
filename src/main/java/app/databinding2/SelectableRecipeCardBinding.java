/*
 * Abstract base for a selectable recipe card, holding the card, a checkbox, an image, a title and
 * a subtitle plus the RecipeTypeTwoViewModel shown; subclasses such as ChoosableRecipeBinding fill
 * these from the inflated layout and bind them.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.recipe.viewmodel.RecipeTypeTwoViewModel;

import com.google.android.material.card.MaterialCardView;

public abstract class SelectableRecipeCardBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatTextView subtitle;
    /**
     * Written by ChoosableRecipeBinding.setItem and read at the start of its executeBindings.
     */
    public RecipeTypeTwoViewModel item;

    /**
     * _localFieldCount is passed to ViewDataBinding unchanged; ChoosableRecipeBinding gives 2 for
     * its two observable fields.
     */
    public SelectableRecipeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       MaterialCardView card, AppCompatCheckBox checkBox, AppCompatImageView image,
                                       AppCompatTextView title, AppCompatTextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.checkBox = checkBox;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }
}
