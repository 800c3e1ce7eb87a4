/*
 * Binds a RecipeTypeTwoViewModel to a landing recipe card. The card opens the recipe on click, the
 * image comes from the item, labelText shows the recipe label, and firstTagText shows the label of
 * the recipe's first tag, with its visibility set from the recipe. setItem sets bit 0 and
 * invalidateAll sets bit 1. executeBindings reads and clears these bits under the lock and
 * recomputes everything on either bit. The card and labelText are held in this class, while image
 * and firstTagText are inherited from LandingRecipeBinding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.engine.database.recipe.model.LandingRecipeEntity;
import app.engine.database.recipe.model.TagsEntity;
import app.ids.BR;
import com.velvovan.app.R;
import app.recipe.viewmodel.RecipeTypeTwoViewModel;
import app.recipe.viewmodel.RecipeTypeTwoViewModel2;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class LandingRecipeItemBinding extends LandingRecipeBinding {
    public static final IncludedLayouts includedLayouts = null;
    /**
     * img_overlay is found by id into slot 4 of the five-slot array passed to mapBindings.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final AppCompatTextView labelText;
    public RecipeClickListener clickListener;
    /**
     * bit 0: item changed, bit 1: full rebind; the constructor's invalidateAll replaces the
     * starting -1.
     */
    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.img_overlay, 4);
    }

    public LandingRecipeItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    public LandingRecipeItemBinding(DataBindingComponent bindingComponent, View _root,
                                    Object[] bindings) {
        // Hands slots 1, 4 and 2 to the base class in its parameter order; slots 0 and 3 become
        // card and labelText below.
        super(bindingComponent, _root, 0
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[4]
                , (AppCompatTextView) bindings[2]
        );
        this.image.setTag(null);
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
        this.labelText = (AppCompatTextView) bindings[3];
        this.labelText.setTag(null);
        this.firstTagText.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (zero local fields), so nothing reaches here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (app.ids.BR.item == variableId) {
            setItem((RecipeTypeTwoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(RecipeTypeTwoViewModel item) {
        // Stored before bit 0 is raised, so the requested pass reads it.
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Reading and clearing under the lock keeps any bits set during this pass for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String label = null;
        LandingRecipeEntity recipe = null;
        List<TagsEntity> tags = null;
        String tagLabel = null;
        RecipeTypeTwoViewModel item = this.item;
        TagsEntity tag = null;
        RecipeClickListener itemClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

            if (item != null) {
                if (this.clickListener == null) {
                    this.clickListener = new LandingRecipeItemBinding.RecipeClickListener();
                }
                itemClickListener = this.clickListener.withItem(item);
                recipe = item.getRecipeData();
            }

            // A null item or null recipe leaves label, tags and therefore tagLabel null.
            if (recipe != null) {
                tags = recipe.getTags();
                label = recipe.getLabel();
            }

            // the first tag's label is shown
            if (tags != null) {
                // getFromList returns null for an index outside the list, so an empty tag list
                // gives a null tag and a null tagLabel.
                tag = ViewDataBinding.getFromList(tags, 0);
            }

            if (tag != null) {
                tagLabel = tag.getLabel();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // bindImage and bindTagsVisibility get the item and recipe even when they are null; a
            // null item also sets a null click listener, which removes the card's click.
            RecipeTypeTwoViewModel.bindImage(this.image, item);
            this.card.setOnClickListener(itemClickListener);
            TextViewBindingAdapter.setText(this.labelText, label);
            TextViewBindingAdapter.setText(this.firstTagText, tagLabel);
            // Visibility is set after the text and is decided from the recipe, not from tagLabel.
            RecipeTypeTwoViewModel2.bindTagsVisibility(this.firstTagText, recipe);
        }
    }

    public static class RecipeClickListener implements View.OnClickListener {
        public RecipeTypeTwoViewModel item;

        /**
         * Returns null for a null item so setOnClickListener can take the result directly.
         */
        public RecipeClickListener withItem(RecipeTypeTwoViewModel item) {
            this.item = item;
            return (item == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.item.onRecipeClick(view);
        }
    }
}
