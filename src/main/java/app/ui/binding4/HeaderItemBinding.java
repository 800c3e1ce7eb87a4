package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.community.rows.ProductTagSearchRow;
import app.databinding5.HeaderView;

/**
 * Wraps one HeaderView for a ProductTagSearchRow and declares setItem for assigning item.
 */
public abstract class HeaderItemBinding extends ViewDataBinding {

    public ProductTagSearchRow item;

    @NonNull
    public final HeaderView header;

    public HeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, HeaderView header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
    }

    public abstract void setItem(ProductTagSearchRow item);
}
