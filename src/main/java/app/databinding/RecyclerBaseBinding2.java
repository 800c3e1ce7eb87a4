/*
 * Abstract binding base for a layout made of a single CustomRecyclerview. It keeps a
 * RecipeCardViewModel in viewModel, and RecyclerBindingImpl fills both.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import app.tracker.cards.RecipeCardViewModel;

public abstract class RecyclerBaseBinding2 extends ViewDataBinding {

    @NonNull
    public final CustomRecyclerview recyclerView;


    /**
     * Assigned by the subclass's setViewModel and read at each binding pass.
     */
    public RecipeCardViewModel viewModel;


    public RecyclerBaseBinding2(Object localFieldCount, View root, int bindable, CustomRecyclerview recyclerView) {
        super(localFieldCount, root, bindable);
        this.recyclerView = recyclerView;
    }
}
