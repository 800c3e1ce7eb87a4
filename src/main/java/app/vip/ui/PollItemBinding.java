/*
 * Renders a PollItem into a poll card. It reads the item's VipPolls for the title, the responses,
 * and the completed and total counts, then formats a progress string from the counts. It hands the
 * item to static PollItem helpers for the button, image, blur, progress bar and count.
 * setViewModel stores the item, sets bit 0 and requests a rebind, and executeBindings snapshots
 * and clears the flags, computes the texts and writes all views. One lazily created click
 * listener, bound to the current item, is shared by the card and the action button.
 */
package app.vip.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.interactions.PollItem;
import com.velvovan.app.R;
import app.ids.BR;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dallenia.utils.blurview.RealtimeBlurView;
import com.dallenia.vip.members.data.models.VipPolls;

public class PollItemBinding extends AbstractPollItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Created on the first bind that has a non-null item, then reused, so the card and the action
     * button always share one instance.
     */
    @Nullable
    public PollItemBinding.PollClickListener mPresenterOnPollClickAppViewJobPresenterAndroidViewViewOnClickListener;

    // Bit 0: view model changed, bit 1: invalidate all.
    public long mDirtyFlags = -1L;

    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final RealtimeBlurView blurView;

    static {
        // container is located by id into slot 9, the last of the 10 slots mapped below, and
        // becomes rootLayout.
        sViewsWithIds.put(R.id.container, 9);
    }

     public PollItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public PollItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots feed the superclass in parameter order: for example, slot 6 is actionButton, 9 is
        // rootLayout, 1 is pollImage and 5 is titleText. cardView (slot 0) and blurView (slot 8)
        // are kept here because the superclass has no fields for them.
        super(bindingComponent, root, 0, (MaterialButton)bindings[6], (ConstraintLayout)bindings[9], (AppCompatImageView)bindings[1], (ProgressBar)bindings[3], (AppCompatTextView)bindings[4], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[7], (AppCompatTextView)bindings[5]);
        this.actionButton.setTag((Object)null);
        this.pollImage.setTag((Object)null);
        this.cardView = (MaterialCardView)bindings[0];
        this.cardView.setTag((Object)null);
        this.blurView = (RealtimeBlurView)bindings[8];
        this.blurView.setTag((Object)null);
        this.progressBar.setTag((Object)null);
        this.progressText.setTag((Object)null);
        this.responsesText.setTag((Object)null);
        this.countView.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the full-refresh bit. With bit 0 it forms mask 3, so this call alone makes
            // executeBindings update every view.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted, and its value is cast to PollItem. Other ids return
        // false and change nothing.
        if (BR.viewModel == variableId) {
            this.setViewModel((PollItem)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null item is allowed: the next bind removes the click listener, formats the progress from
     * zero counts, and sets null title and responses text.
     */
    public void setViewModel(@Nullable PollItem viewModel) {
        this.pollViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are read and zeroed in one locked step, so a setViewModel call arriving
        // mid-update sets bit 0 again and triggers another pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        PollItem pollViewModel = this.pollViewModel;
        PollItemBinding.PollClickListener pollClickListener = null;
        String responses = null;
        String progress = null;
        String title = null;

        if ((dirtyFlags & 3L) != 0L) {
            VipPolls polls = null;
            if (pollViewModel != null) {
                if (this.
                        mPresenterOnPollClickAppViewJobPresenterAndroidViewViewOnClickListener == null) {
                    this.mPresenterOnPollClickAppViewJobPresenterAndroidViewViewOnClickListener = new PollItemBinding.PollClickListener();
                }

                pollClickListener = this.mPresenterOnPollClickAppViewJobPresenterAndroidViewViewOnClickListener.bind(pollViewModel);
                polls = pollViewModel.getPolls();
            }

            // The counts default to 0 when there is no item or no polls, so the progress text is
            // still formatted, with 0 and 0.
            int completedPolls = 0;
            int totalPolls = 0;
            if (polls != null) {
                responses = polls.getResponses();
                completedPolls = polls.getCompletedPolls();
                title = polls.getTitle();
                totalPolls = polls.getTotalPolls();
            }
            // The format receives completedPolls and then totalPolls; for example, 3 of 5
            // completed passes 3 and 5. String.format uses the default locale for the numbers.
            String progressTextResourcesGetStringVipPollProgressIntegerArgumentTotalPolls = this.progressText.getResources().getString(R.string.vip_poll_progress);
            progress = String.format(progressTextResourcesGetStringVipPollProgressIntegerArgumentTotalPolls, completedPolls, totalPolls);
        }
        if ((dirtyFlags & 3L) != 0L) {
            // The helpers receive the whole item, which may be null, and read what they need
            // themselves.
            PollItem.bindActionButton(this.actionButton, pollViewModel);
            // The same listener, or null, goes to both the action button and the card, so either
            // click reaches onPollClick.
            this.actionButton.setOnClickListener(pollClickListener);
            PollItem.bindPollImage(this.pollImage, pollViewModel);
            this.cardView.setOnClickListener(pollClickListener);
            PollItem.bindBlur(this.blurView, pollViewModel);
            PollItem.bindProgress(this.progressBar, pollViewModel);
            TextViewBindingAdapter.setText(this.progressText, progress);
            TextViewBindingAdapter.setText(this.responsesText, responses);
            PollItem.bindCount(this.countView, pollViewModel);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    public static class PollClickListener implements android.view.View.OnClickListener {
        public PollItem presenter;

        /**
         * Returns null for a null item, so setOnClickListener removes the handler rather than
         * installing one that would call onPollClick on null.
         */
        public PollItemBinding.PollClickListener bind(PollItem value) {
            this.presenter = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.presenter.onPollClick(view);
        }
    }
}
