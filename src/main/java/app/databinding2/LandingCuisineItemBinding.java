/*
 * Binds a CuisineCardItem to a landing cuisine card. Clicking the card opens the cuisine's
 * recipes, image1 shows the item's image, and the title and subtitle show the cuisine's label and
 * total count. setItem sets bit 0 and invalidateAll sets bit 1, and executeBindings takes and
 * clears these under the lock before refreshing the bound views. No observables are registered, so
 * only setItem or invalidateAll cause a refresh.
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
import com.velvovan.app.R;

import com.google.android.material.card.MaterialCardView;

public class LandingCuisineItemBinding extends LandingCardBinding {
    public static final IncludedLayouts includedLayouts = null;
    /**
     * img_overlay and img_next are found by id into slots 4 and 5 of the six-slot array; the card,
     * image1, title and subtitle fill slots 0 to 3 from binding tags.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public CuisineClickListener clickListener;
    /**
     * bit 0: item changed, bit 1: full rebind; the initial -1 is overwritten by invalidateAll in
     * the constructor.
     */
    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.img_overlay, 4);
        viewsWithIds.put(R.id.img_next, 5);
    }

    public LandingCuisineItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    public LandingCuisineItemBinding(DataBindingComponent bindingComponent, View _root,
                                     Object[] bindings) {
        // Slot 5 (img_next) becomes image2 and slot 4 (img_overlay) becomes image3; those two only
        // receive their views here and are not touched in executeBindings.
        super(bindingComponent, _root, 0
                , (MaterialCardView) bindings[0]
                , (AppCompatImageView) bindings[1]
                , (AppCompatImageView) bindings[5]
                , (AppCompatImageView) bindings[4]
                , (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[3]
        );
        // Only the four tagged views have their tags cleared; the two id-mapped images are left
        // alone.
        this.card.setTag(null);
        this.image1.setTag(null);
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
            // Assignment suffices since executeBindings handles bits 0 and 1 alike through mask
            // 0x3.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is registered that could call back here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (app.ids.BR.item == variableId) {
            setItem((app.recipe.viewmodel.CuisineCardItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(app.recipe.viewmodel.CuisineCardItem item) {
        // The item is stored before the bit is set and the rebind requested, so the scheduled pass
        // reads it.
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
            // Snapshot and reset happen together, so a bit set during this pass waits for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CuisineEntity cuisine = null;
        String totalCount = null;
        String label = null;
        app.recipe.viewmodel.CuisineCardItem item = this.item;
        CuisineClickListener itemClickListener = null;

        // A null item leaves cuisine, label, totalCount and the listener null, which clears both
        // texts and the card's click.
        if ((dirtyFlags & 0x3L) != 0) {

            if (item != null) {
                cuisine = item.getCuisine();
                if (this.clickListener == null) {
                    this.clickListener = new CuisineClickListener();
                }
                itemClickListener = this.clickListener.withItem(item);
            }

            if (cuisine != null) {
                label = cuisine.getLabel();
                totalCount = cuisine.getTotalCount();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.card.setOnClickListener(itemClickListener);
            // Only image1 is bound; bindImage receives the item even when it is null.
            app.recipe.viewmodel.CuisineCardItem.bindImage(this.image1, item);
            TextViewBindingAdapter.setText(this.title, label);
            TextViewBindingAdapter.setText(this.subtitle, totalCount);
        }
    }

    public static class CuisineClickListener implements View.OnClickListener {
        public app.recipe.viewmodel.CuisineCardItem item;

        /**
         * Returns null for a null item so the result can go straight to setOnClickListener.
         */
        public CuisineClickListener withItem(app.recipe.viewmodel.CuisineCardItem item) {
            this.item = item;
            return (item == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.item.openCuisineRecipes(view);
        }
    }
}
