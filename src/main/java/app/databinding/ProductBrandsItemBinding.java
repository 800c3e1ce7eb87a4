/*
 * Binds a product brand card to a ProductBrandViewModel whose title, ratingText, titleVisibility
 * and ratingVisibility are observables registered as local fields 0 to 3. Each field change sets
 * its own dirty bit (0x1, 0x2, 0x4, 0x8), setData sets 0x10 and invalidateAll sets 0x20, so
 * executeBindings can refresh just the one text or visibility affected. A new model or a full
 * invalidate also rereads the brand's starting price, thumbnail, margin and click listener, which
 * are plain values with no observation. Card clicks go through one reused ClickHandler to the
 * model's onItemClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import com.velvovan.app.R;

public class ProductBrandsItemBinding extends ProductBrandsBaseBinding{

    /**
     * No included layouts; the map built below adds one view that is found by id rather than by
     * tag.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // bottom_sep goes to index 6 of the bindings array, after the six tagged views at 0 to 5.
        // It gets no binding expressions, only a reference passed to the base class.
        sViewsWithIds.put(R.id.bottom_sep, 6);
    }
    // views
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;
    // listeners
    public ProductBrandsItemBinding.ClickHandler listener;
    // State
    public long mDirtyFlags = -1L;

    /**
     * Seven slots: six tagged views plus the bottom_sep entry from sViewsWithIds.
     */
    public ProductBrandsItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ProductBrandsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one per observable property. The casts follow the base constructor's
        // parameter order, with the separator first.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
        this.thumbnailImage.setTag(null);
        // Index 0, the root card, is held in this class; the separator at index 6 gets no setTag
        // call.
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.priceText.setTag(null);
        this.titleText.setTag(null);
        this.ratingText.setTag(null);
        this.reviewCountText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x20 and schedules the first full bind.
        invalidateAll();
    }

    /**
     * 0x20 alone falls inside every mask in executeBindings (0x31, 0x32, 0x34, 0x38, 0x30), so
     * assigning it reruns every binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is taken; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setData((app.tracker.cards.ProductBrandViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration. Field 1 is ratingText (handled by
        // onChangeRatingText), 2 is titleVisibility (onChangeTitleVisibility) and 3 is
        // ratingVisibility (onChangeRatingVisibility).
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeRatingText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeTitleVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeRatingVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all notifications set 0x1, which reruns the title read and its setText; other
     * notifications are ignored.
     */
    public final boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> viewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, so only the title's setVisibility reruns.
     */
    public final boolean onChangeTitleVisibility(androidx.databinding.ObservableField<java.lang.Integer> viewModelTitleVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, so only the visibility of the rating and review-count texts reruns.
     */
    public final boolean onChangeRatingVisibility(androidx.databinding.ObservableField<java.lang.Integer> viewModelRatingVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, so only the rating text's read and setText rerun.
     */
    public final boolean onChangeRatingText(androidx.databinding.ObservableField<java.lang.String> viewModelRatingText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x10, which every per-field mask includes, so a new model re-reads and re-registers all
     * four observables as well as the brand data.
     */
    public void setData(app.tracker.cards.ProductBrandViewModel Data) {
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock; bits set during the update stay for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.tracker.cards.ProductBrandViewModel viewModel = data;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelRatingTextGet = null;
        java.lang.String ViewModelStartingPrice = null;
        int viewModelTitleVisibilityGet = 0;
        int viewModelRatingVisibilityGet = 0;
        com.dallenia.trackerx.data.models.ProductBrands viewModelBrand = null;
        int ViewModelBrandStartingPriceEmptyAndroidViewViewGONE = 0;
        boolean viewModelBrandStartingPriceEmpty = false;
        ProductBrandsItemBinding.ClickHandler viewModelOnItemClickAndroidViewViewOnClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRatingText = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelTitleVisibility = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelRatingVisibility = null;

        // 0x3f is the union of all six bits, and the inner blocks then pick what each bit needs.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Example: the title observable fires and sets 0x1. Because 0x1 & 0x31 is nonzero, the
            // title is re-read here and set below, while the 0x32, 0x34, 0x38 and 0x30 blocks are
            // skipped.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel.title
                    viewModelTitle = viewModel != null ? viewModel.getTitle() : null;
                    // Re-registering under id 0 ties the current title observable to
                    // onChangeTitle; with no model, null is passed.
                    updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    // read viewModel.ratingText
                    viewModelRatingText = viewModel != null ? viewModel.getRatingText() : null;
                    updateRegistration(1, viewModelRatingText);
                if (viewModelRatingText != null) {
                    // read viewModel.ratingText.get()
                    viewModelRatingTextGet = viewModelRatingText.get();
                }
            }
            // safeUnbox gives 0 for a missing observable or a null Integer, and 0 is View.VISIBLE,
            // so the title then stays visible.
            if ((dirtyFlags & 0x34L) != 0) {
                    // read viewModel.titleVisibility
                    viewModelTitleVisibility = viewModel != null ? viewModel.getTitleVisibility() : null;
                    updateRegistration(2, viewModelTitleVisibility);
                    // read safeUnbox(viewModel.titleVisibility.get())
                    viewModelTitleVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTitleVisibility != null ? viewModelTitleVisibility.get() : null);
            }
            // Unboxed the same way as titleVisibility; the value drives both ratingText and
            // reviewCountText below.
            if ((dirtyFlags & 0x38L) != 0) {
                    // read viewModel.ratingVisibility
                    viewModelRatingVisibility = viewModel != null ? viewModel.getRatingVisibility() : null;
                    updateRegistration(3, viewModelRatingVisibility);
                    // read safeUnbox(viewModel.ratingVisibility.get())
                    viewModelRatingVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRatingVisibility != null ? viewModelRatingVisibility.get() : null);
            }

            // The brand, the price and the listener are plain reads, refreshed only for a new
            // model or a full invalidate.
            if ((dirtyFlags & 0x30L) != 0) {

                if (viewModel != null) {
                    // read viewModel.brand
                    viewModelBrand = viewModel.getBrand();
                    // read viewModel::onItemClick
                    viewModelOnItemClickAndroidViewViewOnClickListener = ((listener == null) ? (listener = new ProductBrandsItemBinding.ClickHandler()) : listener).setValue(viewModel);
                }


                // Without a brand the price stays null, which counts as empty below.
                if (viewModelBrand != null) {
                    // read viewModel.brand.getStartingPrice()
                    ViewModelStartingPrice = viewModelBrand.getStartingPrice();
                }


                    // read TextUtils.isEmpty(viewModel.brand.getStartingPrice())
                    viewModelBrandStartingPriceEmpty = android.text.TextUtils.isEmpty(ViewModelStartingPrice);
                if((dirtyFlags & 0x30L) != 0) {
                    if(viewModelBrandStartingPriceEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.brand.getStartingPrice()) ? View.GONE : View.VISIBLE
                    ViewModelBrandStartingPriceEmptyAndroidViewViewGONE = ((viewModelBrandStartingPriceEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }

        // With an empty or missing starting price, priceText gets null text and View.GONE. The
        // thumbnail and margin helpers receive the model even when it is null.
        if ((dirtyFlags & 0x30L) != 0) {
            app.tracker.cards.ProductBrandViewModel.bindThumbnail(this.thumbnailImage, viewModel);
            this.cardView.setOnClickListener(viewModelOnItemClickAndroidViewViewOnClickListener);
            app.tracker.cards.ProductBrandViewModel.bindCardMargin(this.cardView, viewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, ViewModelStartingPrice);
            this.priceText.setVisibility(ViewModelBrandStartingPriceEmptyAndroidViewViewGONE);
        }
        // Each text or visibility is written only when its own bit or one of the 0x30 model bits
        // is set.
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.titleText.setVisibility(viewModelTitleVisibilityGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingText, viewModelRatingTextGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.ratingText.setVisibility(viewModelRatingVisibilityGet);
            // ratingText and reviewCountText share the ratingVisibility value.
            this.reviewCountText.setVisibility(viewModelRatingVisibilityGet);
        }
    }
    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener{
        public app.tracker.cards.ProductBrandViewModel viewModel;
        /**
         * Returns null for a null model, so the card's listener is cleared. Otherwise it repoints
         * the single handler at the model and returns it.
         */
        public ClickHandler setValue(app.tracker.cards.ProductBrandViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        /**
         * Passes the clicked view to the model's onItemClick.
         */
        @Override
        public void onClick(android.view.View arg0) {
        this.viewModel.onItemClick(arg0);
        }
    }
}
