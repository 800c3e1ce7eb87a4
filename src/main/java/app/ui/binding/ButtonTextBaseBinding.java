/*
 * Holds the views and model reference for a layout with a button and a text view: a
 * MaterialButton, an AppCompatTextView and a NoReviewsModel variable. The abstract base only
 * stores these. A concrete subclass looks up the views, passes them in, and supplies the
 * ViewDataBinding methods that apply the model.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.reviews.NoReviewsModel;

public abstract class ButtonTextBaseBinding extends ViewDataBinding {
    
    // ---------------------------------------------------------------------
    // Databinding members
    // ---------------------------------------------------------------------
    
    // views
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final AppCompatTextView textView;
    
    // variables
    public NoReviewsModel viewModel;
    
    // ---------------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------------
    public ButtonTextBaseBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton button, AppCompatTextView textView) {
        // The local field count goes straight to ViewDataBinding, which sizes its observable slots
        // from it.
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.textView = textView;
    }
}
