/*
 * Binds a ReviewSortViewModel to a spinner and a label. setViewModel and invalidateAll set bits in
 * dirtyFlags and request a rebind. executeBindings then hands the spinner, the model and the
 * model's selected position to static methods of ReviewSortViewModel. No observables are watched,
 * so nothing rebinds until the model is set again or everything is invalidated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product.ui2.ReviewSortViewModel;
import app.ids.BR;

public class SpinnerLabelBinding extends SpinnerLabelBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no id lookups: all three views come from binding tags, so the constructor
        // clears the tag on each of them.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // dirty flags
    public long dirtyFlags = -1L;

    public SpinnerLabelBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public SpinnerLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatSpinner) bindings[2]
            , (AppCompatTextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.spinner.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is a full refresh; setViewModel adds 0x1, and executeBindings acts on either
            // bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ReviewSortViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ReviewSortViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so bits set mid-pass carry over to the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer reviewSortViewModelSelectedPosition = null;
        ReviewSortViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                    // The position is a boxed Integer and stays null when there is no model. Both
                    // static methods are still called, then with a null model and a null position.
                    if (viewModel != null) {
                        // read viewModel.SelectedPosition
                        reviewSortViewModelSelectedPosition = viewModel.getSelectedPosition();
                    }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after the constructor the flags are 0x2, so the first pass calls both
            // methods even before any model is set.
            ReviewSortViewModel.bindSortSpinner(this.spinner, viewModel);
            ReviewSortViewModel.bindReviewsCount(this.labelText, reviewSortViewModelSelectedPosition);
        }
    }
}
