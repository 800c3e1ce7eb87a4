/*
 * Abstract data binding base for the separator row layout, with no views or variables of its own.
 * Its inflate methods build the concrete binding through ViewDataBinding.inflateInternal.
 */
package app.databinding7;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvovan.app.R;

public abstract class SeparatorRowBinding extends ViewDataBinding {

    public SeparatorRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @androidx.annotation.NonNull
    public static SeparatorRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the row_seperator layout; the binding component is passed as Object.
     */
    @androidx.annotation.NonNull
    @Deprecated
    public static SeparatorRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, Object bindingComponent) {
        // Inflated without a parent and not attached. The result is cast to this type, so the
        // layout must map to a subclass of it.
        return (SeparatorRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_seperator, null, false, bindingComponent);
    }

}
