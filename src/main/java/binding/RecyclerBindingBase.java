/*
 * Holds a CustomRecyclerview and the current ProfileWidgetListModel for card-style list layouts.
 * The recycler is set once from the mapped views, while viewModel is replaced by the subclass's
 * setViewModel.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import app.profile.rewards.ProfileWidgetListModel;

public abstract class RecyclerBindingBase extends ViewDataBinding {
    @NonNull
    public final CustomRecyclerview recyclerView;

    public ProfileWidgetListModel viewModel;

    public RecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                        CustomRecyclerview recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
