/*
 * Abstract binding holder whose only view is a CustomRecyclerview. The constructor forwards the
 * component, root and field count to ViewDataBinding and stores that view, leaving the
 * RelatedQuestionsRow in mViewModel null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.tracker.cards.RelatedQuestionsRow;

import com.dallenia.recycler.view.customviews.CustomRecyclerview;

public abstract class RecyclerBinding2 extends ViewDataBinding {

    public RelatedQuestionsRow mViewModel;

    @NonNull
    public final CustomRecyclerview recyclerView;

    public RecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , CustomRecyclerview recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

}
