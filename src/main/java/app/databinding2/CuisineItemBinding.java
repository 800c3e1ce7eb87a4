/*
 * Binds a CuisineCardItem to a cuisine card: the card's look and click, the image, the cuisine
 * label as title and its total count as subtitle. setItem marks bit 0 and invalidateAll marks bit
 * 1. executeBindings clears both under the lock and, on either bit, recomputes every value from
 * the item. No observable fields are registered, so changes inside the item appear only after
 * setItem or invalidateAll is called again.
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
import app.engine.database.recipe.model.CuisineEntity;
import app.ids.BR;

import com.google.android.material.card.MaterialCardView;

public class CuisineItemBinding extends CuisineCardBinding {
    public static final IncludedLayouts includedLayouts = null;
    /**
     * All four views are found through their binding tags, so no id map is needed.
     */
    public static final SparseIntArray viewsWithIds = null;
    public CuisineItemClickListener clickListener;
    /**
     * bit 0: item changed, bit 1: full rebind; the starting -1 is replaced by invalidateAll in the
     * constructor.
     */
    public long dirtyFlags = -1L;

    public CuisineItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    public CuisineItemBinding(DataBindingComponent bindingComponent, View _root,
                              Object[] bindings) {
        // Zero observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, _root, 0
                , (MaterialCardView) bindings[0]
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
        );
        this.card.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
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
            // Assignment is enough because executeBindings treats bits 0 and 1 the same, through
            // mask 0x3.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the item variable applies; other ids return false.
        if (app.ids.BR.item == variableId) {
            setItem((app.recipe.viewmodel.CuisineCardItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(app.recipe.viewmodel.CuisineCardItem item) {
        // Stored before bit 0 is raised so the scheduled pass reads the new item.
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
            // Taken and cleared together under the lock, so a setItem that arrives mid-pass leaves
            // its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String label = null;
        app.recipe.viewmodel.CuisineCardItem item = this.item;
        CuisineEntity cuisine = null;
        String totalCount = null;
        CuisineItemClickListener itemClickListener = null;

        // Either bit triggers a full recompute; a null item or null cuisine leaves label and
        // totalCount null, and both text views are cleared.
        if ((dirtyFlags & 0x3L) != 0) {

            if (item != null) {
                cuisine = item.getCuisine();
                if (this.clickListener == null) {
                    this.clickListener = new CuisineItemClickListener();
                }
                // Reuses one lazily created listener, pointed at the current item.
                itemClickListener = this.clickListener.withItem(item);
            }

            if (cuisine != null) {
                label = cuisine.getLabel();
                totalCount = cuisine.getTotalCount();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // bindCard and bindImage receive the item even when it is null; a null listener
            // removes the card's click.
            app.recipe.viewmodel.CuisineCardItem.bindCard(this.card, item);
            this.card.setOnClickListener(itemClickListener);
            app.recipe.viewmodel.CuisineCardItem.bindImage(this.image, item);
            TextViewBindingAdapter.setText(this.title, label);
            TextViewBindingAdapter.setText(this.subtitle, totalCount);
        }
    }

    public static class CuisineItemClickListener implements View.OnClickListener {
        public app.recipe.viewmodel.CuisineCardItem item;

        /**
         * Returns null for a null item so the binding can pass the result straight to
         * setOnClickListener.
         */
        public CuisineItemClickListener withItem(app.recipe.viewmodel.CuisineCardItem item) {
            this.item = item;
            return (item == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the item's openCuisineRecipes.
            this.item.openCuisineRecipes(view);
        }
    }
}
