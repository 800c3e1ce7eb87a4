/*
 * Binds a poll card whose options are listed in a horizontal recycler view to a PollRowModel. The
 * constructor maps twelve slots, with six included layouts among them, and registers those
 * includes as children. setVariable stores the model and flags it dirty. executeBindings takes the
 * model's feed poll and sets the question label and its visibility, fills the options list, hands
 * the poll to the progressCounts include, then runs all six children. The same six children are
 * walked by invalidateAll and hasPendingBindings.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.PollRowModel;
import app.community.rows.PollViewModel;
import app.community.rows.PostStateModel;
import app.ids.BR;
import com.dallenia.recycler.view.customviews.HorizontalCustomRecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.velvovan.app.R;

public class CardListItemBindingImpl extends CardListItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Name i is inflated into slot i from resource i. For example,
        // layout_community_card_header fills slot 3 and layout_community_card_body fills slot 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
            new String[] {"layout_community_card_header", "row_community_stats_v2", "layout_community_card_comment_box", "row_poll_user_stats", "row_multi_choice_submit", "layout_community_card_body"},
            new int[] {3, 6, 7, 9, 10, 11},
            new int[] {R.layout.layout_community_card_header, R.layout.row_community_stats_v2, R.layout.layout_community_card_comment_box, R.layout.row_poll_user_stats, R.layout.row_multi_choice_submit, R.layout.layout_community_card_body});
        // Id-mapped views take slots 1, 2, 4, 5 and 8. With the includes and the root at 0, this
        // covers every index from 0 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.row_card, 1);
        sViewsWithIds.put(R.id.content_frame, 2);
        sViewsWithIds.put(R.id.options_list, 4);
        sViewsWithIds.put(R.id.square_image, 5);
        sViewsWithIds.put(R.id.item_label, 8);
    }

    /**
     * Dirty bits read and written only under synchronized(this). Bit 0x2 marks a new view model,
     * and the constructor's invalidateAll sets the value to 1.
     */
    private long mDirtyFlags = -1;

    public CardListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CardListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast indexes must agree with the static tables, because mapBindings places each view
        // by those slots.
        super(bindingComponent, root, 6
            , (MaterialCardView) bindings[1]
            , (FrameLayout) bindings[2]
            , (ItemHeaderBinding) bindings[3]
            , (HorizontalCustomRecyclerView) bindings[4]
            , (ShapeableImageView) bindings[5]
            , (ReplyPanelBinding) bindings[6]
            , (ReplyRowBinding) bindings[7]
            , (EmojiAppCompatTextView) bindings[8]
            , (ImageTitleBinding) bindings[9]
            , (ProgressButtonBinding) bindings[10]
            , (AbstractPreviewBinding) bindings[11]
        );
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.headerSection);
        setContainedBinding(this.secondaryImage);
        setContainedBinding(this.decorativeIcon);
        setContainedBinding(this.rankOfCounts);
        setContainedBinding(this.progressCounts);
        setContainedBinding(this.sponsoredLabel);
        setRootTag(root);
        // This runs last, since invalidateAll calls every included binding assigned just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x2 bit. executeBindings only tests for non-zero, so the pass
            // still happens.
            mDirtyFlags = 1L;
        }
        headerSection.invalidateAll();
        secondaryImage.invalidateAll();
        decorativeIcon.invalidateAll();
        rankOfCounts.invalidateAll();
        progressCounts.invalidateAll();
        sponsoredLabel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first, then each child, and it stops at the first one with pending
        // work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerSection.hasPendingBindings()) {
            return true;
        }
        if (secondaryImage.hasPendingBindings()) {
            return true;
        }
        if (decorativeIcon.hasPendingBindings()) {
            return true;
        }
        if (rankOfCounts.hasPendingBindings()) {
            return true;
        }
        if (progressCounts.hasPendingBindings()) {
            return true;
        }
        if (sponsoredLabel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted. Other ids return false without touching any state.
        if (BR.viewModel == variableId) {
            this.viewModel = (PollRowModel) variable;
            synchronized (this) {
                // Bit 0x2 marks the new model, and the rebind request that follows schedules
                // executeBindings.
                mDirtyFlags |= 0x2L;
            }
            super.requestRebind();
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared together under the lock, so an update made during the pass
        // starts a new one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null view model or a null feed model both skip the block below, and the label and list
        // then keep what they last showed.
        PollViewModel poll = viewModel != null ? viewModel.getFeedModel() : null;
        if (dirtyFlags != 0 && poll != null) {
            // The question, the options as a list of image cards, and the submit button.
            this.itemLabel.setText(poll.getCurrentTopic() != null ? poll.getCurrentTopic().getTitle() : null);
            // Visibility is decided from the poll itself, after the title text has been set.
            PostStateModel.bindTitleVisibility(this.itemLabel, poll);
            // The options list is filled by PollViewModel.bindPollRecyclerView from the same poll.
            PollViewModel.bindPollRecyclerView(this.optionsList, poll);
            // The poll is set on progressCounts before the child loop, so
            // executeBindingsOn(progressCounts) below sees the new item in this same pass.
            this.progressCounts.setItem(poll);
        }
        // Children run on every pass, even when this binding's own flags were clear.
        executeBindingsOn(headerSection);
        executeBindingsOn(secondaryImage);
        executeBindingsOn(decorativeIcon);
        executeBindingsOn(rankOfCounts);
        executeBindingsOn(progressCounts);
        executeBindingsOn(sponsoredLabel);
    }
}
