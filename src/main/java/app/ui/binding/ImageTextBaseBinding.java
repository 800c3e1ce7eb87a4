/*
 * Holds the image view, text view and HeaderItem model shared by image-and-text card bindings.
 * CardClickableBinding extends it, passes in the views found in its layout, and writes viewModel
 * from its own setViewModel. The base declares no setViewModel, so subclasses define it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.reviews.HeaderItem;

public abstract class ImageTextBaseBinding extends ViewDataBinding {
    
    // ---------------------------------------------------------------------
    // Databinding members
    // ---------------------------------------------------------------------
    
    // views
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatTextView textView;
    
    // variables
    public HeaderItem viewModel;
    
    // ---------------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------------
    public ImageTextBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView imageView, AppCompatTextView textView) {
        // localFieldCount goes to ViewDataBinding to size its observable slots;
        // CardClickableBinding passes zero.
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }
}
