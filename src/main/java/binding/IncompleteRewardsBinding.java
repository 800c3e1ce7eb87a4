/*
 * Binds a ProfileRewardItemModel to a reward card with three sections: progress, submit and
 * reward. executeBindings reads the model's ProfileIncompleteRewardsWidget and its
 * RewardSubmitInfo step by step, with a null check at each level, so a missing model or widget
 * leaves the derived strings null. It then sets the texts and the subtitle visibility directly,
 * and hands icon, image, visibility, title, button-state and card-size work to static
 * ProfileRewardItemModel methods. dirtyFlags bit 0x1 marks a new model and bit 0x2 a full refresh;
 * a button click is routed through a reusable IncompleteRewardsClickListener to the model's
 * onClick.
 */
package binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dallenia.profile.data.dtos.ProfileIncompleteRewardsWidget;
import com.dallenia.profile.data.dtos.RewardSubmitInfo;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.BR;
import com.velvovan.app.R;
import app.profile.rewards.ProfileRewardItemModel;

public class IncompleteRewardsBinding extends RewardsBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps id-only views to binding slots; the single entry fills the slot used for the separator
     * argument.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // R.id.sep is mapped by id to slot 14 because it carries no binding tag. It is passed to
        // the base class as a plain View.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sep, 14);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings
     * clears it.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final MaterialCardView cardView;

    /**
     * Created lazily on the first bind with a non-null model and then reused, so rebinding only
     * swaps the model it points at.
     */
    public IncompleteRewardsClickListener clickListener;

    public IncompleteRewardsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: 0 is the card root, 14 is the separator found by id, and 1 to 13 are the
        // tagged views passed to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public IncompleteRewardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor's parameter order. For example, slot
        // 4 becomes btnReward, slot 1 imageReward and slot 2 subtitle.
        super(bindingComponent, root, 0, (MaterialButton)bindings[4], (AppCompatImageView)bindings[12], (AppCompatImageView)bindings[8], (AppCompatImageView)bindings[1], (LinearLayoutCompat) bindings[7], (LinearLayoutCompat) bindings[10], (LinearLayoutCompat) bindings[11], (View) bindings[14], (EmojiAppCompatTextView)bindings[3], (EmojiAppCompatTextView)bindings[13], (EmojiAppCompatTextView)bindings[9], (EmojiAppCompatTextView)bindings[6], (EmojiAppCompatTextView)bindings[5], (EmojiAppCompatTextView)bindings[2]);
        this.btnReward.setTag(null);
        // These views get the fixed string tags "0", "1" or "2" in place of their binding tags,
        // while the remaining views have their tags cleared.
        this.icon.setTag("1");
        this.icon2.setTag("0");
        this.imageReward.setTag(null);
        this.layoutProgress.setTag("0");
        this.rewardSection.setTag("2");
        this.submitSection.setTag("1");
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag("1");
        this.titleProgress.setTag("0");
        this.txtCompleteTitle.setTag(null);
        this.txtCompleted.setTag(null);
        this.txtProgressTitle.setTag(null);
        setRootTag(root);
        // Forces the first pass to bind every view, even before a model is supplied.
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
        // Only the viewModel variable is accepted. Any other id returns false, and a value of the
        // wrong type makes the cast throw.
        if (BR.viewModel == variableId) {
            setViewModel((ProfileRewardItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ProfileRewardItemModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the model as changed; the request that follows schedules
            // executeBindings.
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
        java.lang.String viewModelGetWidgetTitle = null;
        java.lang.String viewModelGetWidgetDescription = null;
        RewardSubmitInfo widgetGetRewardSubmitInfo = null;
        ProfileRewardItemModel viewModel = this.viewModel;
        java.lang.String widgetRewardSubmitInfoGetTitle = null;
        ProfileIncompleteRewardsWidget widget = null;
        binding.IncompleteRewardsBinding.IncompleteRewardsClickListener viewModelViewAndroidViewViewOnClickListener = null;
        java.lang.String widgetRewardSubmitInfoGetTargetActionTitle = null;
        int viewModelGetWidgetTitleInt0ViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model, widget stays null, the listener stays null and every derived
            // string stays null, so the texts are bound with null and the button loses its
            // listener.
            if (viewModel != null) {
                // read viewModel.widget
                widget = viewModel.getProfileIncompleteRewards();
                if(clickListener == null)
                    clickListener = new IncompleteRewardsClickListener();
                // setViewModel returns null for a null model; it is only reached with a non-null
                // model, so here it yields the shared listener.
                viewModelViewAndroidViewViewOnClickListener = clickListener.setViewModel(viewModel);
            }


            if (widget != null) {
                // read viewModel.widget.rewardSubmitInfo
                widgetGetRewardSubmitInfo = widget.getRewardSubmitInfo();
                // read viewModel.widget.description
                viewModelGetWidgetDescription = widget.getDescription();
                // read viewModel.widget.title
                viewModelGetWidgetTitle = widget.getTitle();
            }


            // RewardSubmitInfo may be absent even when the widget exists; in that case
            // txtCompleted and txtCompleteTitle receive null.
            if (widgetGetRewardSubmitInfo != null) {
                // read viewModel.widget.rewardSubmitInfo.title
                widgetRewardSubmitInfoGetTitle = widgetGetRewardSubmitInfo.getTitle();
                // read viewModel.widget.rewardSubmitInfo.targetActionTitle
                widgetRewardSubmitInfoGetTargetActionTitle = widgetGetRewardSubmitInfo.getTargetActionTitle();
            }
            // read TextUtils.isEmpty(viewModel.widget.description)
            boolean viewModelGetWidgetDescriptionInt0ViewVISIBLEViewGONE = TextUtils.isEmpty(viewModelGetWidgetDescription);
            // These bits are set only on the local copy of the flags.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelGetWidgetDescriptionInt0ViewVISIBLEViewGONE) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Maps an empty or null description to 8 (View.GONE) and any other text to 0
            // (View.VISIBLE). For example, description "" gives 8, so the subtitle is hidden.
            if(!viewModelGetWidgetDescriptionInt0ViewVISIBLEViewGONE) {
                    viewModelGetWidgetTitleInt0ViewVISIBLEViewGONE = 0;
            }
            else {
                    viewModelGetWidgetTitleInt0ViewVISIBLEViewGONE = 8;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener clears any earlier click handler on the button.
            this.btnReward.setOnClickListener(viewModelViewAndroidViewViewOnClickListener);
            ProfileRewardItemModel.setButtonState(this.btnReward, viewModel);
            // The same loader fills both icon views from the same model.
            ProfileRewardItemModel.loadIcon(this.icon, viewModel);
            ProfileRewardItemModel.loadIcon(this.icon2, viewModel);
            ProfileRewardItemModel.loadImage(this.imageReward, viewModel);
            // The three sections are each passed to the same visibility helper; they are told
            // apart only by the views themselves.
            ProfileRewardItemModel.setVisibility(this.layoutProgress, viewModel);
            ProfileRewardItemModel.setVisibility(this.rewardSection, viewModel);
            ProfileRewardItemModel.setVisibility(this.submitSection, viewModel);
            // Width and margins of the card root are both computed by the model's static helpers.
            ProfileRewardItemModel.setCardWidth(this.cardView, viewModel);
            ProfileRewardItemModel.setCardMargins(this.cardView, viewModel);
            TextViewBindingAdapter.setText(this.subtitle, viewModelGetWidgetDescription);
            // The subtitle shows only when the description it was just given is non-empty.
            this.subtitle.setVisibility(viewModelGetWidgetTitleInt0ViewVISIBLEViewGONE);
            ProfileRewardItemModel.setTitle(this.title, viewModel);
            ProfileRewardItemModel.setTitle(this.titleProgress, viewModel);
            TextViewBindingAdapter.setText(this.txtCompleteTitle, widgetRewardSubmitInfoGetTargetActionTitle);
            TextViewBindingAdapter.setText(this.txtCompleted, widgetRewardSubmitInfoGetTitle);
            TextViewBindingAdapter.setText(this.txtProgressTitle, viewModelGetWidgetTitle);
        }
    }

    /**
     * Forwards a click to the model's onClick. One instance per binding is kept and retargeted on
     * each bind.
     */
    public static class IncompleteRewardsClickListener implements View.OnClickListener {
        public ProfileRewardItemModel viewModel;

        public IncompleteRewardsClickListener setViewModel(ProfileRewardItemModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null model lets the caller set a null listener and clear the
            // click handler.
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onClick(arg0);
        }
    }

}
