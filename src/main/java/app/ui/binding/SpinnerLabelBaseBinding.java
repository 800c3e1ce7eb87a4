/*
 * Holds a spinner, a label and a ReviewSortViewModel for a sort control layout, and requires
 * subclasses to implement setViewModel. SpinnerLabelBinding extends it: it passes the spinner from
 * slot 2 and the label from slot 1, and applies the model through static methods of
 * ReviewSortViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.product.ui2.ReviewSortViewModel;

public abstract class SpinnerLabelBaseBinding extends ViewDataBinding {
    
    // ---------------------------------------------------------------------
    // Databinding members
    // ---------------------------------------------------------------------
    
    // views
    @NonNull
    public final AppCompatSpinner spinner;
    @NonNull
    public final AppCompatTextView labelText;

    // variables
    public ReviewSortViewModel viewModel;
    
    // ---------------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------------
    public SpinnerLabelBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatSpinner spinner, AppCompatTextView labelText) {
        // localFieldCount sizes ViewDataBinding's observable slots; SpinnerLabelBinding passes
        // zero because it watches no observables.
        super(bindingComponent, root, localFieldCount);
        this.spinner = spinner;
        this.labelText = labelText;
    }
    
    // ---------------------------------------------------------------------
    // Databinding methods
    // ---------------------------------------------------------------------
    public abstract void setViewModel(ReviewSortViewModel viewModel);
}
