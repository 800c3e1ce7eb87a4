/*
 * Pairs the toolbox recycler view with a text label and the CommunityToolboxModel behind them.
 * Both views are final and come from the constructor, while viewModel is a nullable field with no
 * setter here.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import app.community.rows.CommunityToolboxModel;

public abstract class RecyclerScreenBinding extends ViewDataBinding {

    @NonNull
    public final CustomRecyclerview recyclerViewToolbox;

    @NonNull
    public final AppCompatTextView iconLabel;

    public CommunityToolboxModel viewModel;

    public RecyclerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    CustomRecyclerview recyclerViewToolbox, AppCompatTextView iconLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerViewToolbox = recyclerViewToolbox;
        this.iconLabel = iconLabel;
    }

}
