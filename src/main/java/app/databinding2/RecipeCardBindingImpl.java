/*
 * Binding implementation for the recipe card. Setting the view model marks bit 2.
 * executeBindings() then sets the click listener, image and title from the model, and registers
 * the model's tags ObservableField in slot 0 so a later tags change marks bit 1 and updates only
 * the subtitle. A single reusable ItemClickListener forwards card clicks to the current model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.engine.database.recipe.model.LandingRecipeEntity;
import app.ids.BR;
import app.recipe.viewmodel.RecipeTypeTwoBigViewModel;

import com.google.android.material.card.MaterialCardView;

public class RecipeCardBindingImpl extends RecipeCardBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * No views are looked up by id alone. All four slots are filled by mapBindings without an id
     * map.
     */
    public static final SparseIntArray viewIdMap = null;

    /**
     * Bit 1 means the tags value changed, bit 2 means the view model was replaced, and bit 4 means
     * a full rebind.
     */
    public long dirtyFlags;

    /**
     * Created on the first bind that has a model, then reused and re-pointed at each new model.
     */
    public ItemClickListener clickListener;

    public RecipeCardBindingImpl(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 4,
                includedLayouts, viewIdMap));
    }

    public RecipeCardBindingImpl(@NonNull DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        // One observable slot, index 0, reserved for the tags field.
        super(bindingComponent, root, 1, (MaterialCardView) bindings[0],
                (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.cardView.setTag(null);
        this.cardImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside both masks used in executeBindings() (6 and 7), so every view is
            // rebound.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int index) {
        if (localFieldId != 0) {
            return false;
        }
        // Slot 0 only ever holds the tags observable registered in executeBindings(), which is why
        // the cast is made.
        return onChangeTags((ObservableField<String>) obj, index);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((RecipeTypeTwoBigViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(RecipeTypeTwoBigViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public final boolean onChangeTags(ObservableField<String> sender, int propertyId) {
        // The tags observable notifies with the whole-object id; other property ids are ignored.
        if (propertyId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        final long localDirtyFlags;
        String tagsGet;
        String recipeLabel;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        final RecipeTypeTwoBigViewModel uiData = viewModel;
        ItemClickListener activeItemClickListener = null;

        tagsGet = null;

        // For example, a tags change alone gives flags of 1: 1 & 7 is nonzero but 1 & 6 is 0, so
        // only the subtitle updates. Flags of 2 or 4 pass both masks and rebind everything.
        if ((localDirtyFlags & 7L) != 0L) {
            LandingRecipeEntity recipeEntity;
            if ((localDirtyFlags & 6L) != 0L) {
                if (uiData != null) {
                    ItemClickListener listener = clickListener;
                    if (listener == null) {
                        listener = new ItemClickListener();
                        clickListener = listener;
                    }
                    // Returns the shared listener now pointing at uiData.
                    activeItemClickListener = listener.withItem(uiData);
                    recipeEntity = uiData.getRecipeData();
                } else {
                    recipeEntity = null;
                }
                recipeLabel = recipeEntity != null ? recipeEntity.getLabel() : null;
            }
            else {
                recipeLabel = null;
            }

            final ObservableField<String> tagsObservable = uiData != null ? uiData.getTags() : null;
            // Re-points slot 0 at the current model's tags. Replacing the model stops listening to
            // the old field, and passing null removes the registration.
            updateRegistration(0, tagsObservable);

            if (tagsObservable != null) {
                tagsGet = tagsObservable.get();
            }
        } else {
            recipeLabel = null;
        }

        if ((localDirtyFlags & 6L) != 0L) {
            // A null listener, when there is no model, removes any earlier click handler.
            cardView.setOnClickListener(activeItemClickListener);
            // Receives the model even when it is null.
            RecipeTypeTwoBigViewModel.bindImage(cardImage, uiData);
            TextViewBindingAdapter.setText(titleText, recipeLabel);
        }
        if ((localDirtyFlags & 7L) != 0L) {
            TextViewBindingAdapter.setText(subtitleText, tagsGet);

        }
    }

    /**
     * One instance per binding. withItem() swaps its target instead of allocating a new listener
     * on each rebind.
     */
    public static class ItemClickListener implements View.OnClickListener {
        public RecipeTypeTwoBigViewModel item;

        // Returns null when no item is given, so the card gets no click listener.
        public ItemClickListener withItem(RecipeTypeTwoBigViewModel item) {
            this.item = item;
            return item == null ? null : this;
        }

        @Override
        public void onClick(View view) {

            // item is non-null here because withItem() only hands out this listener after it has
            // been given a non-null item.
            item.onRecipeClick(view);
        }
    }
}
