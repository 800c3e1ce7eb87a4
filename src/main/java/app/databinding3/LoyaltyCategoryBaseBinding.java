/*
 * Abstract data-binding holder for a loyalty category row. The constructor passes the root and
 * local field count to ViewDataBinding and fixes the title and reward list views once. Subclasses
 * store the current RewardCategoryItem and decide in setViewModel how it reaches those views.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import app.items.RewardCategoryItem;

public abstract class LoyaltyCategoryBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView categoryTitle;
    @NonNull
    public final CustomRecyclerview rewardsList;

    public RewardCategoryItem mViewModel;

    public LoyaltyCategoryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      AppCompatTextView categoryTitle, CustomRecyclerview rewardsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryTitle = categoryTitle;
        this.rewardsList = rewardsList;
    }

    public abstract void setViewModel(RewardCategoryItem viewModel);


}
