/*
 * Declares the views of the recipe details header as final fields, which a subclass fills once
 * from the views it finds in the inflated layout. The subclass supplies every view to the
 * constructor, which passes the binding component, the root and the observed-field count straight
 * to ViewDataBinding before storing the views.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

/**
 * The recipe details header (recipe_detail_content): title, bookmark and share, description, tags
 * and properties. It declares no binding variables.
 */
public abstract class RecipeDetailContentBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final AppCompatCheckBox bookmarkBox;
    @NonNull
    public final AppCompatImageView shareIcon;
    @NonNull
    public final View descriptionDivider;
    @NonNull
    public final AppCompatTextView descriptionText;
    @NonNull
    public final View tagsDivider;
    @NonNull
    public final FlowLayout tagsLayout;
    @NonNull
    public final FlowLayout propertiesLayout;

    /**
     * The parameter order is the contract with the subclass: each argument lands in the field of
     * the same name, so swapping two views of the same type would still compile but bind the wrong
     * view.
     */
    public RecipeDetailContentBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView labelText,
            AppCompatCheckBox bookmarkBox, AppCompatImageView shareIcon, View descriptionDivider,
            AppCompatTextView descriptionText, View tagsDivider, FlowLayout tagsLayout,
            FlowLayout propertiesLayout) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = labelText;
        this.bookmarkBox = bookmarkBox;
        this.shareIcon = shareIcon;
        this.descriptionDivider = descriptionDivider;
        this.descriptionText = descriptionText;
        this.tagsDivider = tagsDivider;
        this.tagsLayout = tagsLayout;
        this.propertiesLayout = propertiesLayout;
    }
}
