/*
 * Holds a recipe property's icon and label as final fields, which a subclass supplies once from
 * the inflated layout; the other arguments go straight to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * One recipe property (recipe_properties): its icon and label. No binding variables.
 */
public abstract class RecipePropertyBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imgProp;
    @NonNull
    public final AppCompatTextView propLabel;

    /**
     * The icon comes before the label, and the subclass must pass them in that order.
     */
    public RecipePropertyBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView imgProp, AppCompatTextView propLabel) {
        super(bindingComponent, root, localFieldCount);
        this.imgProp = imgProp;
        this.propLabel = propLabel;
    }
}
