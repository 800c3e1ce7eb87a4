/*
 * Adds only a SimpleItemModel slot in mViewModel to ViewDataBinding, passing the three constructor
 * arguments straight through.
 */
package app.ui.binding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import rows.SimpleItemModel;

public abstract class SimpleItemBinding2 extends ViewDataBinding {

    public SimpleItemModel mViewModel;

    public SimpleItemBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
