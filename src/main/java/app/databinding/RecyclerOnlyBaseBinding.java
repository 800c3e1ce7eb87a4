/*
 * Abstract binding base for a layout with one CustomRecyclerview, paired with a
 * RecipeCollectionViewModel in viewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import app.tracker.cards.RecipeCollectionViewModel;

public abstract class RecyclerOnlyBaseBinding extends ViewDataBinding {

    @NonNull
    public final CustomRecyclerview recyclerView;


    public RecipeCollectionViewModel viewModel;


    /**
     * Stores the recycler view passed in; the other three arguments go to ViewDataBinding.
     */
    public RecyclerOnlyBaseBinding(Object localFieldCount, View root, int bindable, CustomRecyclerview recyclerView) {
        super(localFieldCount, root, bindable);
        this.recyclerView = recyclerView;
    }


}
