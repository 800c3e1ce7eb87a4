/*
 * Holds three text views and an AffiliatesViewModel for a promo code layout, and requires
 * subclasses to implement setViewModel. PromoCodeBinding extends it, hands in the views it maps,
 * and implements the dirty-flag rebinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.product.ui2.AffiliatesViewModel;

public abstract class PromoCodeBaseBinding extends ViewDataBinding {

    // ---------------------------------------------------------------------
    // Databinding members
    // ---------------------------------------------------------------------
    
    // views
    @NonNull
    public final AppCompatTextView titleText;
    /**
     * titleText, valueText and hintText are assigned from the constructor in that order;
     * PromoCodeBinding fills them from slots 3, 1 and 4.
     */
    @NonNull
    public final AppCompatTextView valueText;
    @NonNull
    public final AppCompatTextView hintText;

    // variables
    public AffiliatesViewModel viewModel;

    
    // ---------------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------------
    public PromoCodeBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleText, AppCompatTextView valueText, AppCompatTextView hintText) {
        // localFieldCount sizes the observable slots in ViewDataBinding; PromoCodeBinding passes
        // three, one for each observable it watches.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
        this.hintText = hintText;
    }
    
    // ---------------------------------------------------------------------
    // Databinding methods
    // ---------------------------------------------------------------------
    public abstract void setViewModel(AffiliatesViewModel viewModel);
}
