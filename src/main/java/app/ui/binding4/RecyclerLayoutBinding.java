/*
 * Abstract binding that exposes one HorizontalCustomRecyclerView and a public ToolBoxRowModel
 * field; a subclass supplies the view and sets the model.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.community.rows.ToolBoxRowModel;

import com.dallenia.recycler.view.customviews.HorizontalCustomRecyclerView;

public abstract class RecyclerLayoutBinding extends ViewDataBinding  {

    /**
     * Writing this field directly triggers no rebind.
     */
    public ToolBoxRowModel itemModel;
    @NonNull
    public final HorizontalCustomRecyclerView recyclerView;
    public RecyclerLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , HorizontalCustomRecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
