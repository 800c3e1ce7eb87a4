/*
 * Data binding for an order status row, driven by a ProductDetailsRow set as the item variable.
 * Setting it marks bit 1, and invalidateAll sets bit 2. executeBindings takes and clears the flags
 * under the lock. For either bit it reads the holder's order status label and calls
 * ProductDetailsRow's static helpers to fill the container, icon and status layout. Nothing is
 * observed, so onFieldChange always returns false and updates come only from setting the variable
 * or invalidating.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallenia.ecommerce.order.data.models.OrderStatusDetail;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import app.cart.row.ProductDetailsRow;

public class OrderStatusItemBinding extends EmptyStateBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayoutCompat layoutStatus;

    @NonNull
    public final ConstraintLayout rootView;

    public long mDirtyFlags = -1L;

    public OrderStatusItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 5 slots, 0 to 4, which the other constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public OrderStatusItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, consistent with onFieldChange ignoring everything.
        super(bindingComponent, root, 0, (LinearLayoutCompat) bindings[3], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
        this.container.setTag(null);
        this.iconView.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.layoutStatus = (LinearLayoutCompat) bindings[4];
        this.layoutStatus.setTag(null);
        this.messageView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies within mask 3, so the next executeBindings rebinds every view.
            this.mDirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean retVal;
        // Only the item variable is accepted, cast to ProductDetailsRow.
        if (BR.item == variableId) {
            this.setOrderStatus((ProductDetailsRow) variable);
            retVal = true;
        } else {
            retVal = false;
        }

        return retVal;
    }

    public void setOrderStatus(ProductDetailsRow orderStatus) {
        // presenter2 is inherited; bit 1 schedules a rebind of all views.
        this.presenter2 = orderStatus;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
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

        ProductDetailsRow presenter = this.presenter2;
        String orderStatusLabel = null;
        OrderStatusDetail orderStatus = null;

        // Example: with no holder, orderStatus and the label stay null, so the message text is
        // cleared while the helpers still run with a null holder.
        if ((dirtyFlags & 3L) != 0L) {
            if (presenter != null) {
                // read presenter.orderStatus
                orderStatus = presenter.getOrderStatus();
            }

            if (orderStatus != null) {
                // read presenter.orderStatus.label
                orderStatusLabel = orderStatus.getLabel();
            }
        }

        // This uses the same mask as the block above, so values computed there are always applied
        // here.
        if ((dirtyFlags & 3L) != 0L) {
            ProductDetailsRow.inflateLineItems(this.container, presenter);
            ProductDetailsRow.loadImage(this.iconView, presenter);
            ProductDetailsRow.inflateContactNote(this.layoutStatus, presenter);
            TextViewBindingAdapter.setText(this.messageView, orderStatusLabel);
        }
    }
}
