/*
 * Binds a ProfileProgressWidgetItem to a card showing a progress bar, a title and a reward title.
 * executeBindings reads the model's ProfileProgressWidget and copies its progress, title and
 * rewardTitle into those views. dirtyFlags bit 0x1 marks a new model and 0x2 a full refresh, and
 * either one redoes the whole bind. No observable fields are tracked, so the values are reread
 * only when setViewModel or invalidateAll is called.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.dallenia.profile.data.dtos.ProfileProgressWidget;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import app.profile.rewards.ProfileProgressWidgetItem;

public class ProgressBinding extends ProgressBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public long dirtyFlags = -1L;

    @NonNull
    public final MaterialCardView cardView;

    public ProgressBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 card root, 1 title, 2 reward title, 3 progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor expects progressBar, title and rewardTitle in that order, which is
        // why slot 3 comes first.
        super(bindingComponent, root, 0, (ProgressBar)bindings[3], (EmojiAppCompatTextView)bindings[1], (EmojiAppCompatTextView)bindings[2]);
        this.progressBar.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.title.setTag(null);
        this.rewardTitle.setTag(null);
        setRootTag(root);
        // The first pass runs even with no model, leaving progress at 0 and both texts null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any variable id other than viewModel is ignored and reported as not set.
        if (BR.viewModel == variableId) {
            setViewModel((ProfileProgressWidgetItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ProfileProgressWidgetItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelProgressWidgetGetTitle = null;
        int viewModelProgressWidgetGetProgress = 0;
        java.lang.String viewModelProgressWidgetGetRewardTitle = null;
        ProfileProgressWidgetItem viewModel = this.viewModel;
        ProfileProgressWidget viewModelProgressWidget = null;

        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read viewModel.progressWidget
                viewModelProgressWidget = viewModel.getProgressWidget();
            }


            // A null widget leaves the defaults in place: progress 0 and null titles.
            if (viewModelProgressWidget != null) {
                // read viewModel.progressWidget.title
                viewModelProgressWidgetGetTitle = viewModelProgressWidget.getTitle();
                // read viewModel.progressWidget.progress
                viewModelProgressWidgetGetProgress = viewModelProgressWidget.getProgress();
                // read viewModel.progressWidget.rewardTitle
                viewModelProgressWidgetGetRewardTitle = viewModelProgressWidget.getRewardTitle();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Progress is copied straight from the widget; any range limiting is left to
            // ProgressBar itself.
            this.progressBar.setProgress(viewModelProgressWidgetGetProgress);
            TextViewBindingAdapter.setText(this.title, viewModelProgressWidgetGetTitle);
            TextViewBindingAdapter.setText(this.rewardTitle, viewModelProgressWidgetGetRewardTitle);
        }
    }

}
