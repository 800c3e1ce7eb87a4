/*
 * Abstract data binding base with one text view and a public viewModel of type
 * address.list.AddAddressItem. The constructor forwards its first three arguments to
 * ViewDataBinding and stores the view.
 */
package app.databinding7;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextOnlyBinding extends ViewDataBinding {

    public address.list.AddAddressItem viewModel;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView;

    public TextOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView textView1

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView1;
    }
}
