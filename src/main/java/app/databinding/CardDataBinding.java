/*
 * Binds a material card whose title comes from the SymptomsViewModel's data, and whose image and
 * symptom rows are filled by the model's static helpers. setViewModel sets bit 0x1 and requests a
 * rebind. executeBindings snapshots and clears mDirtyFlags under the lock, reads the title, then
 * pushes values into the three views. No observable fields are registered, so later changes inside
 * the model are not seen until the view model is set again or invalidateAll runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dallenia.tapassets.CustomTitleTextView;
import com.dallenia.trackerx.data.models.BaseCardData;
import com.dallenia.trackerx.data.models.Symptom;

import java.util.ArrayList;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import app.tracker.cards.SymptomsViewModel;

public class CardDataBinding extends BaseCardBinding3 {


    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;

    // status bit flags
    public long mDirtyFlags = -1L;

    public CardDataBinding(DataBindingComponent bindingC, @NonNull View root) {
        // All four views come from binding tags because sViewsWithIds is null: 0 card, 1 title, 2
        // image, 3 container.
        this(bindingC, root, ViewDataBinding.mapBindings(bindingC, root, 4, sIncludes, sViewsWithIds));
    }
    public CardDataBinding(DataBindingComponent bindable, View root, Object[] bindingH) {
        super(bindable, root, 0, (ShapeableImageView) bindingH[2], (LinearLayoutCompat) bindingH[3], (CustomTitleTextView) bindingH[1]);
        this.cardImage.setTag(null);
        this.cardContainer.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindingH[0];
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets the flags to 2 and requests the first binding pass.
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
            setViewModel((SymptomsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SymptomsViewModel ViewModel) {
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
            // Clearing inside the lock means a setViewModel arriving mid-pass sets fresh bits and
            // triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SymptomsViewModel ViewModel = viewModel;

        BaseCardData<ArrayList<Symptom>> viewModelDataD3 = null;
        String viewModelDataD3Title = null;
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model or null data leaves the title null, and that null is passed to the
                // text adapter as is.
                if (ViewModel != null) {
                    viewModelDataD3 = ViewModel.getData();
                }

            if (viewModelDataD3 != null) {
                viewModelDataD3Title = viewModelDataD3.getTitle();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // These run on every view model change or invalidateAll and receive the model as
                // is, which may be null.
                SymptomsViewModel.loadImage(this.cardImage, ViewModel);
                SymptomsViewModel.addSymptomRows(this.cardContainer, ViewModel);
                TextViewBindingAdapter.setText(this.titleText, viewModelDataD3Title);
        }
    }
}
