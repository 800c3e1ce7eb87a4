/*
 * Binds an OrderSummaryRow to the order summary views. The delivery and total value texts follow
 * two observable string fields, and the sub total value is filled by OrderSummaryRow.bindSummary.
 * Setters and field callbacks only set dirtyFlags bits and request a rebind. executeBindings takes
 * and clears the bits under the lock and updates only the views those bits cover. The label views
 * and the divider are located but never written here.
 */
package app.databinding7;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import com.velvovan.app.R;

public class OrderSummaryBinding extends OrderSummaryBaseBinding {


    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Views at indices 4 to 7 carry no bindings and are located by their resource ids through this
     * table. Indices 0 to 3 are the root and the three value views.
     */
    public static final android.util.SparseIntArray VIEWS_INCLUDED_IDS = new android.util.SparseIntArray();

    static {
        VIEWS_INCLUDED_IDS.put(R.id.txt_lbl_sub_total, 4);
        VIEWS_INCLUDED_IDS.put(R.id.txt_lbl_delivery_fees, 5);
        VIEWS_INCLUDED_IDS.put(R.id.sep, 6);
        VIEWS_INCLUDED_IDS.put(R.id.txt_lbl_total, 7);
    }

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rootView;
    /**
     * Starts at -1 so hasPendingBindings is true before the constructor's invalidateAll sets it to
     * 0x8. The bits are listed at the end of the class.
     */
    public long dirtyFlags = -1L;

    public OrderSummaryBinding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Eight slots: 0 is the root, 1 the sub total value, 2 the delivery value and 3 the total
        // value. Slots 4 to 7 are the sub total label, delivery label, divider and total label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_INCLUDED_IDS));
    }

    public OrderSummaryBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The base constructor takes views in its own parameter order, so the indices here are
        // shuffled to match; for example, the divider is 6, the delivery value 2 and the delivery
        // label 5.
        super(bindingComponent, root, 2 /* dependencies */
                , (android.view.View) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        // initialize components
        this.rootView = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootView.setTag(null);
        this.txtValueDelivery.setTag(null);
        this.txtValueTotal.setTag(null);
        this.txtValueSubTotal.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is contained in every mask executeBindings checks (0xd, 0xe and 0xc), so one
            // pass after invalidation rewrites all three value views.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateRegistration in executeBindings: 0 for deliveryFeeText, 1 for
        // totalText.
        switch (localFieldId) {
            case 0:
                return onChangeDeliveryFeeText((ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeTotalText((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any variable id other than the view model returns false and changes nothing.
        if (BR.VIEW_MODEL == variableId) {
            setViewModel((app.cart.row.OrderSummaryRow) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public final boolean onChangeDeliveryFeeText(ObservableField<java.lang.String> ViewModelDeliveryFeeText, int fieldId) {
        // Only BR.ALL notifications set bit 0x1. Other field ids return false and cause no rebind.
        if (fieldId == BR.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTotalText(ObservableField<java.lang.String> ViewModelTotalText, int fieldId) {
        if (fieldId == BR.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(app.cart.row.OrderSummaryRow ViewModel) {
        // Bit 0x4 falls in all three masks, so a new view model rereads both observable fields,
        // re-registers them and reruns bindSummary.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and clearing inside the lock keeps bits raised during this pass for the
            // following one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // viewModel
        app.cart.row.OrderSummaryRow viewModel = this.viewModel;
        // viewModel.deliveryFeeText
        ObservableField<java.lang.String> viewModelDeliveryFeeText = null;
        // viewModel.deliveryFeeText != null ? viewModel.deliveryFeeText.get() : null
        java.lang.String viewModelDeliveryFeeTextViewModelDeliveryFeeTextGetViewModelDeliveryFeeTextJavaLangString = null;
        // viewModel.totalText
        ObservableField<java.lang.String> viewModelTotalText = null;
        // viewModel.totalText != null ? viewModel.totalText.get() : null
        java.lang.String viewModelTotalTextViewModelTotalTextGetViewModelTotalTextJavaLangString = null;
        java.lang.String viewModelDeliveryFeeTextJavaLangString = null;
        java.lang.String viewModelTotalTextStringJavaLangString = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is delivery fee (0x1), view model (0x4) and initial (0x8) combined. A change to the
            // total alone (0x2) skips this read.
            if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.deliveryFeeText
                    viewModelDeliveryFeeText = viewModel.getDeliveryFeeText();
                }
                // Re-registered on every such pass so the listener follows the current
                // deliveryFeeText instance.
                this.updateRegistration(0, viewModelDeliveryFeeText);

                if (viewModelDeliveryFeeText != null) {
                    // read viewModel.deliveryFeeText.get()
                    viewModelDeliveryFeeTextViewModelDeliveryFeeTextGetViewModelDeliveryFeeTextJavaLangString = viewModelDeliveryFeeText.get();
                }
            }
            // 0xe is total (0x2), view model (0x4) and initial (0x8) combined. A change to the
            // delivery fee alone (0x1) skips this read.
            if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.totalText
                    viewModelTotalText = viewModel.getTotalText();
                }
                // Slot 1 is re-registered so that changes to the current totalText reach
                // onChangeTotalText.
                this.updateRegistration(1, viewModelTotalText);

                if (viewModelTotalText != null) {
                    // read viewModel.totalText.get()
                    viewModelTotalTextViewModelTotalTextGetViewModelTotalTextJavaLangString = viewModelTotalText.get();
                }


                    // read viewModel.totalText.get()
                    viewModelTotalTextStringJavaLangString = viewModelTotalTextViewModelTotalTextGetViewModelTotalTextJavaLangString;
            }


                // read viewModel.deliveryFeeText.get()
                viewModelDeliveryFeeTextJavaLangString = viewModelDeliveryFeeTextViewModelDeliveryFeeTextGetViewModelDeliveryFeeTextJavaLangString;
        }
        // The text comes from the fee read above, or is null when the view model or its field is
        // null, which clears the view. The assignment runs on any 0xf pass, but it only reaches
        // setText under 0xd.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtValueDelivery, viewModelDeliveryFeeTextJavaLangString);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtValueTotal, viewModelTotalTextStringJavaLangString);
        }
        // bindSummary runs only when the view model is replaced or on the initial pass, not on
        // delivery fee or total changes. It may receive a null view model.
        if ((dirtyFlags & 0xcL) != 0) {
            app.cart.row.OrderSummaryRow.bindSummary(this.txtValueSubTotal, viewModel);
        }
    }
    /* dirty flags
        0x1L: viewModel.deliveryFeeText
        0x2L: viewModel.totalText
        0x4L: viewModel
        0x8L: initial binding
    */
}
