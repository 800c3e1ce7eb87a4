/*
 * Binds a RewardCategoryItem to a category title and a reward list. The array constructor takes
 * the views mapped from the root, clears their tags and calls invalidateAll. setViewModel and
 * setVariable set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock before pushing the category text and the view model into the views.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallenia.recycler.view.customviews.CustomRecyclerview;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.items.RewardCategoryItem;
import app.res.GeneralConstants;

public class LoyaltyCategoryRewardsBinding extends LoyaltyCategoryBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = null;
    // Bit 0: view model changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public LoyaltyCategoryRewardsBinding(DataBindingComponent bindingComponent,
                                         @NonNull View root) {
        // mapBindings is asked for three views, in the order the array constructor reads them:
        // index 0 the root LinearLayout, 1 the title, 2 the reward list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    public LoyaltyCategoryRewardsBinding(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1],
                (CustomRecyclerview) bindings[2]);
        this.categoryTitle.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rewardsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the id in GeneralConstants.MIN_COUNT is accepted and any other id returns false. A
        // value of the wrong type makes the cast throw ClassCastException.
        if (GeneralConstants.MIN_COUNT == variableId) {
            setViewModel((RewardCategoryItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(RewardCategoryItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0 is ORed in rather than assigned, so a pending full rebind in bit 1 survives
            // until executeBindings runs.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(GeneralConstants.MIN_COUNT);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed together under the lock. A setViewModel that lands during
        // this pass sets fresh bits and gets its own later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velvovan.rewards.data.dtos.LoyaltyCategoryRewardListBean viewModelCategoryListBean =
                null;
        java.lang.String viewModelCategoryListBeanCategory = null;
        app.items.RewardCategoryItem viewModel = mViewModel;

        // Mask 3 takes either bit, so flags 1 after setViewModel or 2 after invalidateAll both
        // refresh the views. A null view model or bean leaves the title text null.
        if ((dirtyFlags & 3) != 0) {

            if (viewModel != null) {
                // read viewModel.categoryListBean
                viewModelCategoryListBean = viewModel.getCategoryListBean();
            }


            if (viewModelCategoryListBean != null) {
                // read viewModel.categoryListBean.category
                viewModelCategoryListBeanCategory = viewModelCategoryListBean.getCategory();
            }
        }
        if ((dirtyFlags & 3) != 0) {

            TextViewBindingAdapter.setText(this.categoryTitle, viewModelCategoryListBeanCategory);
            // Runs on the same passes that refresh the title, and receives the view model even
            // when it is null.
            RewardCategoryItem.bindCategory(this.rewardsList, viewModel);
        }
    }

}
