/*
 * Keeps a nested SearchBarBindingBase as a final field and exposes the row it shows, leaving the
 * binding of that row to a subclass.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.community.rows.ProductTagSearchRow;
import app.databinding5.SearchBarBindingBase;

/**
 * Wraps one SearchBarBindingBase for a ProductTagSearchRow and declares setItem for assigning item.
 */
public abstract class HeaderItemBinding extends ViewDataBinding {

    /**
     * Public and mutable. setItem is abstract, so whether writing this row refreshes any view
     * depends on the subclass.
     */
    public ProductTagSearchRow item;

    @NonNull
    public final SearchBarBindingBase header;

    public HeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, SearchBarBindingBase header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
    }

    public abstract void setItem(ProductTagSearchRow item);
}
