/*
 * Abstract base for bindings whose layout has a CustomRecyclerview with title and empty-state
 * texts. It keeps final references to those views and a RecommendedProductsRow presenter.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import app.cart.row.RecommendedProductsRow;

public abstract class RecyclerBindingBase extends ViewDataBinding {

    @NonNull
    public final CustomRecyclerview recyclerView;
    @NonNull
    public final AppCompatTextView emptyText;
    @NonNull
    public final AppCompatTextView titleText;
    /**
     * Not set by the constructor.
     */
    public RecommendedProductsRow presenter;

    /**
     * The argument order is list, title, empty text, which differs from the field order;
     * subclasses must pass them in this order.
     */
    public RecyclerBindingBase(Object bindingComponent, View root, int localFieldCount, CustomRecyclerview recyclerView, AppCompatTextView title, AppCompatTextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleText = title;
        this.emptyText = emptyText;
    }
}
