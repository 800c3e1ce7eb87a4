/*
 * Holds a single CustomRecyclerview plus a RecommendedPostsItem slot in mViewModel. The
 * constructor passes the first three arguments to ViewDataBinding and stores the list view;
 * filling it is left to other code.
 */
package app.ui.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import app.community.rows.RecommendedPostsItem;

public abstract class RecyclerBinding extends ViewDataBinding {

    @NonNull
    public final CustomRecyclerview recycler;

    public RecommendedPostsItem mViewModel;

    public RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              CustomRecyclerview recycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
    }
}
