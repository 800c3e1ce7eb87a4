/*
 * Holds one title text view and a NoProductReviewViewModel reference for a title layout;
 * TitleBinding extends it and passes the view it finds by id. Unlike PromoCodeBaseBinding and
 * SpinnerLabelBaseBinding, it declares no setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.product.ui2.NoProductReviewViewModel;

public abstract class TitleBaseBinding extends ViewDataBinding {
    
    // ---------------------------------------------------------------------
    // Databinding members
    // ---------------------------------------------------------------------
    
    // views
    @NonNull
    public final AppCompatTextView titleText;
    
    // variables
    public NoProductReviewViewModel viewModel;
    
    // ---------------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------------
    public TitleBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText) {
        // localFieldCount sizes ViewDataBinding's observable slots; TitleBinding passes zero.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }
}
