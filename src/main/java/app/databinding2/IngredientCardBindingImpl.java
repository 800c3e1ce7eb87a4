/*
 * Binding implementation for the ingredient card. setViewModel() stores the item, sets dirty bit 1
 * and requests a rebind. executeBindings() then snapshots the flags and, when bit 1 or bit 2 is
 * set, loads the image through RecipeFilterItem.loadImage and sets the label text from the item's
 * Ingredient. No observables are registered, so a rebind only happens after the view model is
 * replaced or invalidateAll() is called.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvovan.app.R;
import app.ids.BR;
import app.recipe.viewmodel.IngredientItem;
import app.recipe.viewmodel.RecipeFilterItem;

import com.google.android.material.card.MaterialCardView;
import com.dallenia.recipe.data.Ingredient;

/**
 * Dirty bits: 1 means the viewModel changed, 2 means full rebind. executeBindings() rebinds on either (mask 3).
 */
public class IngredientCardBindingImpl extends IngredientCardBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        viewIdMap = new SparseIntArray();
        // Only slot 3 is located by view id. Slots 0 to 2 are not in this map and are filled by
        // mapBindings on its own.
        viewIdMap.put(R.id.card_img, 3);
    }

    public IngredientCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 the image, 2 the label and 3 the card view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    public IngredientCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slot 3 is passed as the card view and slot 1 as the image. The root (slot 0) and the
        // label (slot 2) are kept only in this subclass.
        super(bindingComponent, root, 0, (MaterialCardView) bindings[3], (AppCompatImageView) bindings[1]);
        // Starts with every bit set; invalidateAll() below then narrows it to 2.
        this.dirtyFlags = -1L;
        this.cardImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (AppCompatTextView) bindings[2];
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone forces the next executeBindings() to rebind label and image.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((IngredientItem) variable);
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String label;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are read and reset under the lock, so a setViewModel() that arrives during
            // binding sets a fresh bit for the next pass instead of being lost.
            this.dirtyFlags = 0;
        }
        IngredientItem ingredientItem = this.viewModel;
        String ingredientLabel = null;
        // For example, flags of 1 (view model set) give 1 & 3 = 1, and flags of 2 (invalidateAll)
        // give 2. Either one rebinds. Flags of 0 skip both views.
        long rebindFlags = dirtyFlags & 3;
        if (rebindFlags != 0) {
            // A null item or a null Ingredient leaves the label null, which clears the text.
            Ingredient ingredient = ingredientItem != null ? ingredientItem.getIngredient() : null;
            if (ingredient != null) {
                ingredientLabel = ingredient.getLabel();
            }
            label = ingredientLabel;
        } else {
            label = null;
        }
        if (rebindFlags != 0) {
            // Receives the item itself, even when it is null.
            RecipeFilterItem.loadImage(this.cardImage, ingredientItem);
            TextViewBindingAdapter.setText(this.labelText, label);
        }
    }

    public void setViewModel(IngredientItem ingredientItem) {
        this.viewModel = ingredientItem;
        synchronized (this) {
            // Bit 1 marks the view model change for the next executeBindings().
            this.dirtyFlags |= 1;
        }
        // Notifies property listeners first. requestRebind() then schedules executeBindings(),
        // which reads the new item.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
