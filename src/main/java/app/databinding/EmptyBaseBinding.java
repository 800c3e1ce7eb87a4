/*
 * Abstract binding base with no views or variables, forwarding its three arguments to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBaseBinding extends ViewDataBinding {

    public EmptyBaseBinding(Object localFieldCount, View root, int bindable) {
        super(localFieldCount, root, bindable);
    }
}
