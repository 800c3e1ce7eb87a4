package app.databinding7;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base holding the subtotal, delivery and total views and the OrderSummaryRow view model.
 * The binding logic lives in subclasses.
 */
public abstract class AddressFieldsBinding extends ViewDataBinding {

    /**
     * OrderSummaryBinding.setViewModel writes this field and its executeBindings reads it.
     */
    public app.cart.row.OrderSummaryRow viewModel;
    @androidx.annotation.NonNull
    public final View divider;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtLabelSubTotal;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtValueSubTotal;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtLabelDelivery;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtValueDelivery;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtLabelTotal;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtValueTotal;

    /**
     * _localFieldCount is the number of observable slots passed on to ViewDataBinding.
     * OrderSummaryBinding passes 2.
     */
    public AddressFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider1

        , androidx.appcompat.widget.AppCompatTextView txtLabelSubTotal1

        , androidx.appcompat.widget.AppCompatTextView txtValueSubTotal1

        , androidx.appcompat.widget.AppCompatTextView txtLabelDelivery1

        , androidx.appcompat.widget.AppCompatTextView txtValueDelivery1

        , androidx.appcompat.widget.AppCompatTextView txtLabelTotal1

        , androidx.appcompat.widget.AppCompatTextView txtValueTotal1

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider1;
        this.txtLabelSubTotal = txtLabelSubTotal1;
        this.txtValueSubTotal = txtValueSubTotal1;
        this.txtLabelDelivery = txtLabelDelivery1;
        this.txtValueDelivery = txtValueDelivery1;
        this.txtLabelTotal = txtLabelTotal1;
        this.txtValueTotal = txtValueTotal1;
    }
}
