/*
 * Binds an AffiliatesViewModel to a promo code card. Three observables from the model are
 * registered as local fields 0 to 2: the affiliate title, the subtitle and the coupon visibility.
 * A change in any of them, a new model or a full invalidation each sets its own bit in dirtyFlags.
 * executeBindings then re-reads and writes only the views tied to the bits that are set. Taps on
 * the promo layout and on titleText both go to the model's copyCouponCode through one reused
 * PromoClickHandler.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product.ui2.AffiliatesViewModel;
import app.ids.BR;
import com.velvovan.app.R;

public class PromoCodeBinding extends PromoCodeBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only txt_promocode is found by id, at slot 4 (hintText). The root, promo layout, value
        // and title views are found by binding tag in slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_promocode, 4);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout promoLayout;
    // listeners
    public PromoClickHandler clickHandler;
    // dirty flags
    public long dirtyFlags = -1L;

    public PromoCodeBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public PromoCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 1 and 4 become titleText, valueText and hintText.
        super(bindingComponent, root, 3
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        // Only the views found by tag have their tags cleared; hintText was found by id and is
        // left alone.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.promoLayout = (ConstraintLayout) bindings[2];
        this.promoLayout.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit map: 0x1 title observable, 0x2 coupon visibility, 0x4 subtitle, 0x8 new model,
            // 0x10 full refresh. Setting 0x10 alone still reaches every block in executeBindings,
            // because each mask includes it.
            dirtyFlags = 0x10L;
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
            setViewModel((AffiliatesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(AffiliatesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x8 is in every mask, so a new model refreshes every view and re-registers all three
            // observables.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so 0 is the
        // title, 1 the coupon visibility and 2 the subtitle.
        switch (localFieldId) {
            case 0 :
                return onChangeAffiliateTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeCouponVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeAffiliateSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeAffiliateTitle(androidx.databinding.ObservableField<java.lang.String> AffiliateTitle, int fieldId) {
        // Only BR.all counts as a change. Any other field id is ignored and returns false.
        if (fieldId == BR.all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCouponVisibility(androidx.databinding.ObservableInt CouponVisibility, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAffiliateSubtitle(androidx.databinding.ObservableField<java.lang.String> AffiliateSubtitle, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock, so bits set while the views are being updated
        // survive for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String affiliatesViewModelTitleObservableGet = null;
        int affiliatesViewModelCouponVisibilityObservableGet = 0;
        java.lang.String affiliatesViewModelSubtitleObservableGet = null;
        PromoClickHandler androidOnClickHandler = null;
        AffiliatesViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> affiliatesViewModelTitleObservable = null;
        androidx.databinding.ObservableInt affiliatesViewModelCouponVisibilityObservable = null;
        androidx.databinding.ObservableField<java.lang.String> affiliatesViewModelSubtitleObservable = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.affiliateTitle
                        affiliatesViewModelTitleObservable = viewModel.getAffiliateTitle();
                    }
                // updateRegistration points slot 0 at the current observable and drops any
                // previous one. With a null model it is given null, which removes the listener,
                // and the text stays null.
                updateRegistration(0, affiliatesViewModelTitleObservable);


                if (affiliatesViewModelTitleObservable != null) {
                    // read viewModel.affiliateTitle.get()
                    affiliatesViewModelTitleObservableGet = affiliatesViewModelTitleObservable.get();
                }
            }
            // Example: only couponVisibility fired, so the snapshot is 0x2. Mask 0x1a matches but
            // 0x19, 0x18 and 0x1c do not, so only valueText's visibility is rewritten.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.couponVisibility
                        affiliatesViewModelCouponVisibilityObservable = viewModel.getCouponVisibility();
                    }
                updateRegistration(1, affiliatesViewModelCouponVisibilityObservable);


                // With no observable the value stays 0, which equals View.VISIBLE, so valueText is
                // shown.
                if (affiliatesViewModelCouponVisibilityObservable != null) {
                    // read viewModel.couponVisibility.get()
                    affiliatesViewModelCouponVisibilityObservableGet = affiliatesViewModelCouponVisibilityObservable.get();
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {



                    // bind returns null for a null model, so both listeners below are cleared.
                    // Otherwise the lazily made handler is reused with the new model.
                    if (viewModel != null) {
                        // read viewModel::copyCouponCode
                        androidOnClickHandler = (((clickHandler == null) ? (clickHandler = new PromoClickHandler()) : clickHandler).bind(viewModel));
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.affiliateSubtitle
                        affiliatesViewModelSubtitleObservable = viewModel.getAffiliateSubtitle();
                    }
                updateRegistration(2, affiliatesViewModelSubtitleObservable);


                if (affiliatesViewModelSubtitleObservable != null) {
                    // read viewModel.affiliateSubtitle.get()
                    affiliatesViewModelSubtitleObservableGet = affiliatesViewModelSubtitleObservable.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            this.promoLayout.setOnClickListener(androidOnClickHandler);
            // Called whenever the model is set or everything is invalidated, and possibly with a
            // null model.
            AffiliatesViewModel.bindCouponBackground(this.promoLayout, viewModel);
            this.titleText.setOnClickListener(androidOnClickHandler);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // titleText receives the subtitle observable's value, and valueText, below, receives
            // the title observable's value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, affiliatesViewModelSubtitleObservableGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, affiliatesViewModelTitleObservableGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.valueText.setVisibility(affiliatesViewModelCouponVisibilityObservableGet);
        }
    }
    // Listener Stub Implementations
    public static class PromoClickHandler implements android.view.View.OnClickListener{
        public AffiliatesViewModel viewModel;
        @Override
        public void onClick(android.view.View arg0) { 
            // Forwards the tapped view to the model bound most recently through bind.
            this.viewModel.copyCouponCode(arg0);
        }
        public PromoClickHandler bind(AffiliatesViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
        }

}
