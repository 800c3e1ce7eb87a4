/*
 * Hands a TrackerRecipeCardModel to a single CustomRecyclerview through
 * TrackerRecipeCardModel.bindRecipeCards. There are no observable slots, so the only triggers are
 * setViewModel, which sets 0x1, and invalidateAll, which sets 0x2. executeBindings snapshots and
 * clears the flags and calls the adapter when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import app.tracker.cards.TrackerRecipeCardModel;

import com.dallenia.recycler.view.customviews.CustomRecyclerview;

public class RecyclerBinding extends RecyclerBaseBinding {

    public long dirtyFlags = -1;

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id; the one mapped view sits at index 0.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public RecyclerBinding(DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, which mask 3 still catches.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    public RecyclerBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 0 observable slots, which is why onFieldChange always returns false.
        super(component, root, 0,
                (CustomRecyclerview) bindings[0]);
        recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        var res = true;
        if (BR.viewModel == variableId) {
            setViewModel((TrackerRecipeCardModel) object);
        }else {
            res = false;
        }
        return res;
    }


    public void setViewModel(@Nullable TrackerRecipeCardModel viewModel) {

        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        TrackerRecipeCardModel viewModelObservableClass = viewModel;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 3L) != 0) {
            // Also runs for a null model, so the adapter receives null when the model is cleared;
            // 3 covers both 0x1 and 0x2.
            TrackerRecipeCardModel.bindRecipeCards(recyclerView, viewModelObservableClass);
        }
    }
}
