/*
 * Wraps one horizontal recycler view together with the PollViewModel it shows. The list reference
 * is final and set once, while viewModel is a plain nullable field.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dallenia.recycler.view.customviews.HorizontalCustomRecyclerView;

import app.community.rows.PollViewModel;

public abstract class HorizontalListBinding extends ViewDataBinding {

    @NonNull
    public final HorizontalCustomRecyclerView htIdsRecyclerview;

    public PollViewModel viewModel;

    public HorizontalListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    HorizontalCustomRecyclerView htIdsRecyclerview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.htIdsRecyclerview = htIdsRecyclerview;
    }

}
