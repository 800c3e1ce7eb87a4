/*
 * Holds the single recycler view of a layout for a concrete subclass to fill from a
 * TrackerRecipeCardModel. The constructor passes the binding component, root and watched-field
 * count to ViewDataBinding and keeps the recycler in a final field, while the nullable viewModel
 * stays mutable.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import app.tracker.cards.TrackerRecipeCardModel;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
    @NonNull
    public final CustomRecyclerview recyclerView;

    @Nullable
    public TrackerRecipeCardModel viewModel;

    protected RecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CustomRecyclerview recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable TrackerRecipeCardModel viewModel);
}
