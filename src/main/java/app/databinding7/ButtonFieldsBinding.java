/*
 * Abstract data binding base for a layout with one Material button and two text views, plus a
 * public viewModel slot of type app.cart3.EmptyCartViewHolder for subclasses to bind from. The
 * constructor forwards the binding component, root and observable field count to ViewDataBinding
 * and stores the three views as final fields.
 */
package app.databinding7;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonFieldsBinding extends ViewDataBinding {

    public app.cart3.EmptyCartViewHolder viewModel;
    @androidx.annotation.NonNull
    public final com.google.android.material.button.MaterialButton button;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewOne;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewTwo;

    public ButtonFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton button1

        , androidx.appcompat.widget.AppCompatTextView textViewOne1

        , androidx.appcompat.widget.AppCompatTextView textViewTwo1

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button1;
        this.textViewOne = textViewOne1;
        this.textViewTwo = textViewTwo1;
    }
}
