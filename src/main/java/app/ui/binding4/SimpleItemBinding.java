/*
 * Holds no views of its own, only a RowSeparatorViewModel item whose setter a subclass must
 * supply. The constructor just forwards its arguments to ViewDataBinding.
 */
package app.ui.binding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.community.rows.RowSeparatorViewModel;

public abstract class SimpleItemBinding extends ViewDataBinding {

    public RowSeparatorViewModel item;

    public SimpleItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(RowSeparatorViewModel item);
}
