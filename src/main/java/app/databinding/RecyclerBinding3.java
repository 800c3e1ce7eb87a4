/*
 * Binds a single CustomRecyclerview to a RelatedProductsModel by calling the model's static
 * bindRelatedProducts. setViewModel sets bit 0x1 and invalidateAll sets 0x2. Either one schedules
 * executeBindings, which clears the flags under the lock and calls the helper with the current
 * model, possibly null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import app.ids.BR;
import app.tracker.cards.RelatedProductsModel;

public class RecyclerBinding3 extends BaseRecyclerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;


    public long mDirtyFlags = -1L;


    public RecyclerBinding3(DataBindingComponent bindable, View root, Object[] bindingH) {
        // The recycler view is the layout root and the only mapped view, at slot 0; no observable
        // fields are reserved.
        super(bindable, root, 0, (CustomRecyclerview) bindingH[0]);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public RecyclerBinding3(DataBindingComponent bindingC, @NonNull View root) {
        this(bindingC, root, ViewDataBinding.mapBindings(bindingC, root, 1, sIncludes, sViewsWithIds));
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
        // Nothing is registered for observation, so field changes never mark this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RelatedProductsModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RelatedProductsModel ViewModel) {
        viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel property changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RelatedProductsModel ViewModel = viewModel;


        // Both possible bits fall inside 0x3, so every pass that has any flag set rebinds the
        // list.
        if ((dirtyFlags & 0x3L) != 0) {

                RelatedProductsModel.bindRelatedProducts(this.recyclerView, ViewModel);

        }
    }

}
