/*
 * Binds a single CustomRecyclerview to a RecipeCardViewModel through the static
 * RecipeCardViewModel.bindRecipes. A new view model sets bit 0x1 and invalidateAll sets 0x2. The
 * framework then runs executeBindings, which takes and clears the bits under the object lock and
 * hands the list and the model, null included, to the helper.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import app.ids.BR;
import app.tracker.cards.RecipeCardViewModel;

public class RecyclerBindingImpl extends RecyclerBaseBinding2  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;


    public long mDirtyFlags = -1L;


    public RecyclerBindingImpl(DataBindingComponent bindingC, @NonNull View root) {
        // One slot: the recycler view, which is also the root.
        this(bindingC, root, ViewDataBinding.mapBindings(bindingC, root, 1, sIncludes, sViewsWithIds));
    }
    public RecyclerBindingImpl(DataBindingComponent bindable, View root, Object[] bindingH) {
        super(bindable, root, 0, (CustomRecyclerview) bindingH[0]);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Resets the flags from -1 to 2 so the first pass binds the list.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Only the viewModel id is accepted; any other id returns false.
            setViewModel((RecipeCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RecipeCardViewModel ViewModel) {
        viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step means a model set during the pass
            // marks a new bit and schedules another pass.
            mDirtyFlags = 0;
        }
        RecipeCardViewModel ViewModel = viewModel;


        if ((dirtyFlags & 0x3L) != 0) {

                RecipeCardViewModel.bindRecipes(this.recyclerView, ViewModel);
        }
    }
}
