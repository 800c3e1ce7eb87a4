/*
 * Abstract base for bindings with an edit text and a label, holding final references to both and a
 * CheckoutOrderNoteRow presenter.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.cart.row.CheckoutOrderNoteRow;

public abstract class SearchBindingBase extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText textInput;
    @NonNull
    public final AppCompatTextView textLabel;
    public CheckoutOrderNoteRow presenter;

    /**
     * Input comes before label; presenter is not set here.
     */
    public SearchBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatEditText input, AppCompatTextView label) {
        super(bindingComponent, root, localFieldCount);
        this.textInput = input;
        this.textLabel = label;
    }
}
