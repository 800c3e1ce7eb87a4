/*
 * Abstract data binding base for the order summary layout. It holds a divider, label and value
 * text views for sub total, delivery and total, and a public viewModel of type
 * app.cart.row.OrderSummaryRow. The constructor hands the binding component, root and observable
 * field count to ViewDataBinding and stores the seven views. Subclasses supply the views from
 * their mapped bindings and fill viewModel through their own setter.
 */
package app.databinding7;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class OrderSummaryBaseBinding extends ViewDataBinding {

    public app.cart.row.OrderSummaryRow viewModel;
    @androidx.annotation.NonNull
    public final View divider;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtValueDelivery;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtLabelDelivery;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtValueTotal;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtLabelSubTotal;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtLabelTotal;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtValueSubTotal;

    /**
     * Order matters: after the divider every parameter is an AppCompatTextView, so passing two of
     * them swapped still compiles but binds data to the wrong view.
     */
    public OrderSummaryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider

        , androidx.appcompat.widget.AppCompatTextView txtValueDelivery

        , androidx.appcompat.widget.AppCompatTextView txtLabelDelivery

        , androidx.appcompat.widget.AppCompatTextView txtValueTotal

        , androidx.appcompat.widget.AppCompatTextView txtLabelSubTotal

        , androidx.appcompat.widget.AppCompatTextView txtLabelTotal

        , androidx.appcompat.widget.AppCompatTextView txtValueSubTotal

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.txtValueDelivery = txtValueDelivery;
        this.txtLabelDelivery = txtLabelDelivery;
        this.txtValueTotal = txtValueTotal;
        this.txtLabelSubTotal = txtLabelSubTotal;
        this.txtLabelTotal = txtLabelTotal;
        this.txtValueSubTotal = txtValueSubTotal;
    }
}
