/*
 * Holds the recycler view reference and the current ProfileRewardsListModel for the horizontal
 * list binding. The recycler is fixed at construction, while viewModel is written by the
 * subclass's setViewModel and read during executeBindings.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dallenia.recycler.view.customviews.HorizontalCustomRecyclerView;

import app.profile.rewards.ProfileRewardsListModel;

public abstract class HorizontalRecyclerBindingBase extends ViewDataBinding {
    @NonNull
    public final HorizontalCustomRecyclerView recyclerView;

    public ProfileRewardsListModel viewModel;

    public HorizontalRecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                        HorizontalCustomRecyclerView recyclerView
                        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
