/*
 * Abstract base holding a recipe card's views (card, a FlowLayout for tags, image, title, subtitle
 * and a divider) plus the RecipeTypeTwoViewModel2 they show; the constructor only stores the views
 * a subclass supplies.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.recipe.viewmodel.RecipeTypeTwoViewModel2;

import com.google.android.material.card.MaterialCardView;
import com.nex3z.flowlayout.FlowLayout;

public abstract class FlowTagsBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final FlowLayout tagsLayout;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final View divider;
    /**
     * Not assigned in this class; it stays null until set from outside.
     */
    public RecipeTypeTwoViewModel2 item;

    public FlowTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           MaterialCardView card, FlowLayout tagsLayout, AppCompatImageView image,
                           AppCompatTextView title, AppCompatTextView subtitle, View divider) {
        // _localFieldCount is passed through to ViewDataBinding, which sizes its observable
        // registrations from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.tagsLayout = tagsLayout;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.divider = divider;
    }
}
