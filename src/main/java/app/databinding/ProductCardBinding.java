/*
 * Binds a ProductBrandsModel to a product card that has no observable fields. Only setViewModel
 * (bit 0x1) and invalidateAll (bit 0x2) mark the mask, and executeBindings, after taking and
 * clearing it under the lock, rebinds every view whenever either bit is set. The title, label and
 * price strings come from the model's brands object. Three static ProductBrandsModel helpers
 * handle the button, the card margin and the image, and one reused click handler is attached to
 * the button, the image and all three texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import app.tracker.cards.ProductBrandsModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.dallenia.trackerx.data.models.ProductBrands;

public class ProductCardBinding extends ProductCardBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null: every view comes from its binding tag, none from an id-only slot, and mapBindings is
     * given 6 slots.
     */
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Created on the first bind with a non-null model and then reused; its stored model is
     * replaced on each later bind.
     */
    public ProductCardClickHandler clickHandler;

    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x2.
     */
    public long dirtyFlags = -1L;

    public ProductCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ProductCardBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , bindings[5] != null ? (MaterialButton) bindings[5] : null
                , bindings[0] != null ? (MaterialCardView) bindings[0] : null
                , bindings[1] != null ? (ShapeableImageView) bindings[1] : null
                , bindings[3] != null ? (AppCompatTextView) bindings[3] : null
                , bindings[2] != null ? (AppCompatTextView) bindings[2] : null
                , bindings[4] != null ? (AppCompatTextView) bindings[4] : null
        );
        // Each setTag call dereferences a view from the array, so the layout must fill all six
        // slots.
        this.actionButton.setTag(null);
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.labelText.setTag(null);
        this.priceText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is registered, so field notifications never mark
        // anything. Changes inside the model show up only after setViewModel or invalidateAll.
        return false ;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Only BR.viewModel is handled; the cast rejects any other type with
            // ClassCastException.
            setViewModel((ProductBrandsModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ProductBrandsModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductBrandsModel viewModelGet = viewModel;
        ProductCardClickHandler viewModelClickHandler = null;
        String viewModelGetStartingPrice = null;
        String viewModelGetProductLabel = null;
        String viewModelGetBrandTitle = null;
        ProductBrands viewModelProductBrands = null;

        // 0x3 is every bit in use, so any marked pass rereads everything: the brands object, its
        // three strings and the rebound click handler.
        if ((dirtyFlags & 0x3L) != 0) {


                    if (viewModelGet != null) {
                        viewModelProductBrands = viewModelGet.getBrands();
                        // the click listener is created once and rebound to the current view model
                        ProductCardClickHandler handler = clickHandler;
                        if (handler == null) {
                            handler = new ProductCardClickHandler();
                            clickHandler = handler;
                        }
                        viewModelClickHandler = handler.bind(viewModelGet);
                    }


                    // A null model or a null brands object leaves all three strings null, which
                    // clears the title, label and price texts.
                    if (viewModelProductBrands != null) {
                        viewModelGetStartingPrice = viewModelProductBrands.getStartingPrice();
                        viewModelGetProductLabel = viewModelProductBrands.getProductLabel();
                        viewModelGetBrandTitle = viewModelProductBrands.getBrandTitle();
                    }
        }
        // This uses the same mask as the read block, so the writes always use values computed in
        // this pass. When the model is null the handler stays null and every click listener is
        // removed.
        if ((dirtyFlags & 0x3L) != 0) {
                this.actionButton.setOnClickListener(viewModelClickHandler);

                // The three static helpers receive the whole model, possibly null, and are called
                // on every pass.
                ProductBrandsModel.enableButton(this.actionButton, viewModelGet);

                ProductBrandsModel.applyMargin(this.cardView, viewModelGet);

                // cardView never receives the listener: clicks reach the model only through the
                // button, the image and the three texts.
                this.imageView.setOnClickListener(viewModelClickHandler);

                ProductBrandsModel.loadBrandImage(this.imageView, viewModelGet);

                this.labelText.setOnClickListener(viewModelClickHandler);

                TextViewBindingAdapter.setText(this.labelText, viewModelGetProductLabel);

                this.priceText.setOnClickListener(viewModelClickHandler);

                TextViewBindingAdapter.setText(this.priceText, viewModelGetStartingPrice);

                this.titleText.setOnClickListener(viewModelClickHandler);

                TextViewBindingAdapter.setText(this.titleText, viewModelGetBrandTitle);
        }

    }
    // Listener Stub Implementations
    public static class ProductCardClickHandler implements android.view.View.OnClickListener {
        public ProductBrandsModel viewModel;

        public ProductCardClickHandler bind(ProductBrandsModel value) {
            viewModel = value;
            return (value == null ? null : this);
        }
        @Override
        public void onClick(android.view.View arg0) {

            // Reached only through a listener installed after bind returned this instance, which
            // happens only for a non-null model.
            viewModel.onClick(arg0);
        }
    }

}
