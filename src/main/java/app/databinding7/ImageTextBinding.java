/*
 * Abstract data binding base holding an image view, a text view and a public viewModel of type
 * app.cart.row.DeliveryFeesRow. The constructor passes the binding component, root and observable
 * field count to ViewDataBinding and keeps the two views as final fields.
 */
package app.databinding7;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

    public app.cart.row.DeliveryFeesRow viewModel;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView;

    public ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView imageView1

        , androidx.appcompat.widget.AppCompatTextView textView1

    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView1;
        this.textView = textView1;
    }
}
