/*
 * Data binding for a cart item row with quantity controls, driven by a CartItemViewHolder set as
 * the item variable. Changes are tracked in mDirtyFlags: bit 1 when the holder's quantityState
 * field changes, bit 2 when a new holder is set, and bit 4 after invalidateAll. executeBindings
 * takes and clears those bits under the lock. For bits 2 or 4 it updates the image, prices, name,
 * stock state and click listeners; for any bit it updates the action button text, read from
 * quantityState. quantityState is observed through registration slot 0, and its changes return
 * through onFieldChange.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dallenia.ecommerce.cart.data.models.CartItems;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import com.velvovan.app.R;
import app.cart3.CartItemViewHolder;

public class CartItemQuantityBinding extends CardBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no expressions, mapped to bindings-array slots 12 to 14; mapBindings
     * fills 15 slots in all.
     */
    public static final SparseIntArray sViewsWithIds =  new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txt_lbl_quantity, 12);
        sViewsWithIds.put(R.id.lyt_quantity_counter, 13);
        sViewsWithIds.put(R.id.txt_product_not_available, 14);
    }

    @NonNull
    public final AppCompatImageView imageDecrement;
    @NonNull
    public final AppCompatButton buttonAction;
    @NonNull
    public final AppCompatImageView imageIncrement;
    @NonNull
    public final View viewDivider;

    @NonNull
    public final ConstraintLayout rootView;

    public CartItemQuantityBinding.DecrementClickListener mDecrementListener;
    public CartItemQuantityBinding.IncrementClickListener mIncrementListener;
    public CartItemQuantityBinding.RemoveClickListener mRemoveListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 4.
     */
    public long mDirtyFlags = -1L;

    public CartItemQuantityBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, slots 0 to 14, that the other constructor reads
        // from.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public CartItemQuantityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, matching the single registration slot that
        // quantityState uses.
        super(bindingComponent, root, 1, (AppCompatImageView) bindings[3], (ShapeableImageView) bindings[1], (LinearLayoutCompat) bindings[11], (LinearLayoutCompat) bindings[13], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[14]);
        this.imgRemove.setTag(null);
        this.imgProduct.setTag(null);
        this.leftContainer.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.imageDecrement = (AppCompatImageView) bindings[4];
        this.imageDecrement.setTag(null);
        this.buttonAction = (AppCompatButton) bindings[5];
        this.buttonAction.setTag(null);
        this.imageIncrement = (AppCompatImageView) bindings[6];
        this.imageIncrement.setTag(null);
        this.viewDivider = (View) bindings[7];
        this.viewDivider.setTag(null);
        this.discountView.setTag(null);
        this.salePriceView.setTag(null);
        this.oldPriceView.setTag(null);
        this.itemNameView.setTag(null);
        // setRootTag links this binding to the root view, and invalidateAll then schedules the
        // first full bind.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change bit is still waiting for executeBindings.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not an OR: bit 4 alone falls within both masks in
            // executeBindings, so every view rebinds.
            this.mDirtyFlags = 4;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean retValue;
        // Slot 0 is the quantityState registration made in executeBindings; any other slot is
        // ignored.
        switch (localFieldId) {
            case 0:
                retValue = this.onChangeQuantityState((ObservableField<String>) object, fieldId);
                break;
            default:
                retValue = false;
                break;
        }
        return retValue;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean retVal;
        // Only the item variable is accepted; a value of another type would fail the cast.
        if (BR.item == variableId) {
            this.setCartItem((CartItemViewHolder) variable);
            retVal = true;
        } else {
            retVal = false;
        }

        return retVal;
    }

    public final boolean onChangeQuantityState(ObservableField<String> quantityState, int fieldId) {
        // Only a change to the whole field value (the all-properties id) marks the binding dirty.
        // Any other property change returns false and is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }

        return false;
    }

    public void setCartItem(CartItemViewHolder cartItem) {
        // viewModel is inherited; bit 2 makes executeBindings rebind everything that depends on
        // the holder.
        this.viewModel = cartItem;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CartItemViewHolder presenter = this.viewModel;
        String itemName = null;
        String label = null;

        CartItemQuantityBinding.RemoveClickListener presenterRemoveViewClickAndroidViewViewOnClickListener = null;
        CartItemQuantityBinding.IncrementClickListener presenterIncrementViewClickAndroidViewViewOnClickListener = null;
        CartItemQuantityBinding.DecrementClickListener presenterDecrementViewClickAndroidViewViewOnClickListener = null;

        // Trace: if only quantityState changed, dirtyFlags is 1, so 1 & 7 passes and the label is
        // reread, but 1 & 6 is 0 and the views that depend on the holder keep their values; after
        // setCartItem, dirtyFlags includes 2, so both blocks run.
        if ((dirtyFlags & 7L) != 0L) {
            if ((dirtyFlags & 6L) != 0L) {
                CartItems icPresenterGetCartItem = null;
                if (presenter != null) {
                    // read presenter.getCartItem()
                    icPresenterGetCartItem = presenter.getCartItem();

                    // Each listener object is created once and reused; bind points it at the
                    // current holder.
                    CartItemQuantityBinding.RemoveClickListener presenterRemoveViewClickAndroidViewViewOnClickListenerValue = this.mRemoveListener;
                    if (presenterRemoveViewClickAndroidViewViewOnClickListenerValue == null) {
                        presenterRemoveViewClickAndroidViewViewOnClickListenerValue = new CartItemQuantityBinding.RemoveClickListener();
                        this.mRemoveListener = presenterRemoveViewClickAndroidViewViewOnClickListenerValue;
                    }

                    // read presenter::onRemoveClick
                    presenterRemoveViewClickAndroidViewViewOnClickListener = presenterRemoveViewClickAndroidViewViewOnClickListenerValue.bind(presenter);

                    CartItemQuantityBinding.IncrementClickListener presenterIncrementViewClickAndroidViewViewOnClickListenerValue = this.mIncrementListener;
                    if (presenterIncrementViewClickAndroidViewViewOnClickListenerValue == null) {
                        presenterIncrementViewClickAndroidViewViewOnClickListenerValue = new CartItemQuantityBinding.IncrementClickListener();
                        this.mIncrementListener = presenterIncrementViewClickAndroidViewViewOnClickListenerValue;
                    }

                    // read presenter::incrementQuantity
                    presenterIncrementViewClickAndroidViewViewOnClickListener = presenterIncrementViewClickAndroidViewViewOnClickListenerValue.bind(presenter);

                    CartItemQuantityBinding.DecrementClickListener presenterDecrementViewClickAndroidViewViewOnClickListenerValue = this.mDecrementListener;
                    if (presenterDecrementViewClickAndroidViewViewOnClickListenerValue == null) {
                        presenterDecrementViewClickAndroidViewViewOnClickListenerValue = new CartItemQuantityBinding.DecrementClickListener();
                        this.mDecrementListener = presenterDecrementViewClickAndroidViewViewOnClickListenerValue;
                    }

                    // read presenter::decrementQuantity
                    presenterDecrementViewClickAndroidViewViewOnClickListener = presenterDecrementViewClickAndroidViewViewOnClickListenerValue.bind(presenter);
                }

                // With no holder or no cart item, itemName stays null and the name view's text is
                // set to null.
                if (icPresenterGetCartItem != null) {
                    // read ic.name
                    itemName = icPresenterGetCartItem.getName();
                }
            }

            ObservableField<String> quantityState = null;
            if (presenter != null) {
                // read presenter.quantityState
                quantityState = presenter.getQuantityState();
            }

            // Moves the slot-0 observation onto the current quantityState, or drops it when the
            // holder or field is null, so later changes to the field arrive in onFieldChange.
            this.updateRegistration(0, quantityState);

            if (quantityState != null) {
                // read quantityState.get()
                label = quantityState.get();
            }
        }

        if ((dirtyFlags & 6L) != 0L) {
            // With no holder, all three listener locals stay null, so click handling is removed
            // from these views.
            imgRemove.setOnClickListener(presenterRemoveViewClickAndroidViewViewOnClickListener);
            // The static helpers receive the holder even when it is null.
            CartItemViewHolder.bindImage(imgProduct, presenter);
            CartItemViewHolder.bindOutOfStock(leftContainer, presenter);
            imageDecrement.setOnClickListener(presenterDecrementViewClickAndroidViewViewOnClickListener);
            imageIncrement.setOnClickListener(presenterIncrementViewClickAndroidViewViewOnClickListener);
            CartItemViewHolder.bindOutOfStock(viewDivider, presenter);
            CartItemViewHolder.bindDiscount(discountView, presenter);
            CartItemViewHolder.bindSalePrice(salePriceView, presenter);
            CartItemViewHolder.bindRegularPrice(oldPriceView, presenter);
            CartItemViewHolder.bindOriginalPriceStyle(oldPriceView, presenter);
            TextViewBindingAdapter.setText(itemNameView, itemName);
        }
        if ((dirtyFlags & 7L) != 0) {
            // Runs for any bit, so the button text follows quantityState even when only that field
            // changed.
            TextViewBindingAdapter.setText(this.buttonAction, label);
        }
    }

    /**
     * Forwards clicks to the holder it was last bound to; bind returns null instead of itself for
     * a null holder, so a view never gets a listener with a null target.
     */
    public static class DecrementClickListener implements android.view.View.OnClickListener {
        public CartItemViewHolder item;

        public CartItemQuantityBinding.DecrementClickListener bind(CartItemViewHolder value) {
            this.item = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.item.decrementQuantity(arg0);
        }
    }

    /**
     * Same pattern as the decrement listener, forwarding clicks to incrementQuantity.
     */
    public static class IncrementClickListener implements android.view.View.OnClickListener {
        public CartItemViewHolder item;

        public CartItemQuantityBinding.IncrementClickListener bind(CartItemViewHolder value) {
            this.item = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.item.incrementQuantity(arg0);
        }
    }

    /**
     * Same pattern again, forwarding clicks to onRemoveClick.
     */
    public static class RemoveClickListener implements android.view.View.OnClickListener {
        public CartItemViewHolder item;

        public CartItemQuantityBinding.RemoveClickListener bind(CartItemViewHolder value) {
            this.item = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.item.onRemoveClick(arg0);
        }
    }
}
