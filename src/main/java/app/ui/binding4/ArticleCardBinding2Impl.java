/*
 * Binds a poll card built from fifteen included sub-layouts and six plain views. The constructor
 * receives the included bindings from mapBindings and registers each one as contained;
 * invalidateAll, hasPendingBindings and executeBindings then walk the same fifteen children in the
 * same order. When a PollRow is set, executeBindings takes its PollViewModel and passes the title,
 * the bottom bar and the nine option bindings to CardFrameBindingImpl.bindPoll, then runs the
 * pending bindings of every child. The card counts as pending if its own flags or any child's
 * flags are set.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.PollRow;
import app.community.rows.PollViewModel;
import app.ids.BR;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.velvovan.app.R;

public class ArticleCardBinding2Impl extends ArticleCardBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The bindings array has 22 slots, with the root at index 0. setIncludes(0, …) lists the
        // includes under that root as three parallel arrays: layout name, slot index and layout
        // resource. row_community_poll_latest appears nine times, at slots 8 to 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0,
            new String[] {"row_community_stats", "row_community_stats_v2", "layout_community_card_body", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "layout_community_card_header", "row_poll_user_stats", "row_multi_choice_submit"},
            new int[] {4, 5, 6, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 20},
            new int[] {R.layout.row_community_stats, R.layout.row_community_stats_v2, R.layout.layout_community_card_body, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.layout_community_card_header, R.layout.row_poll_user_stats, R.layout.row_multi_choice_submit});
        // The plain views with ids take slots 1, 2, 3, 7, 19 and 21. Together with the fifteen
        // include slots and the root, they fill all 22 indices from 0 to 21.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.thumbnail_image, 2);
        sViewsWithIds.put(R.id.avatar_image, 3);
        sViewsWithIds.put(R.id.title_text, 7);
        sViewsWithIds.put(R.id.divider, 19);
        sViewsWithIds.put(R.id.content_layout, 21);
    }

    /**
     * Starts at -1 so the card itself is pending before its first pass.
     */
    private long mDirtyFlags = -1;

    public ArticleCardBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ArticleCardBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is passed as the local field count, matching the fifteen included bindings. Slots 4
        // to 6, 8 to 18 and 20 arrive as binding objects, and the rest as views. Each cast must
        // match the layout named for that slot in sIncludes.
        super(bindingComponent, root, 15
            , (MaterialCardView) bindings[1]
            , (ShapeableImageView) bindings[2]
            , (ShapeableImageView) bindings[3]
            , (StoryHeaderBinding) bindings[4]
            , (ReplyPanelBinding) bindings[5]
            , (AbstractPreviewBinding) bindings[6]
            , (EmojiAppCompatTextView) bindings[7]
            , (PollOptionBinding) bindings[8]
            , (PollOptionBinding) bindings[9]
            , (PollOptionBinding) bindings[10]
            , (PollOptionBinding) bindings[11]
            , (PollOptionBinding) bindings[12]
            , (PollOptionBinding) bindings[13]
            , (PollOptionBinding) bindings[14]
            , (PollOptionBinding) bindings[15]
            , (PollOptionBinding) bindings[16]
            , (ItemHeaderBinding) bindings[17]
            , (ImageTitleBinding) bindings[18]
            , (View) bindings[19]
            , (ProgressButtonBinding) bindings[20]
            , (LinearLayoutCompat) bindings[21]
        );
        ((View) bindings[0]).setTag(null);
        // Each included binding is linked to this one as its container. All fifteen are registered
        // before invalidateAll, so the first pass covers them.
        setContainedBinding(this.headerSection);
        setContainedBinding(this.footerSection);
        setContainedBinding(this.actionSection);
        setContainedBinding(this.chipOne);
        setContainedBinding(this.chipTwo);
        setContainedBinding(this.chipThree);
        setContainedBinding(this.chipFour);
        setContainedBinding(this.chipFive);
        setContainedBinding(this.chipSix);
        setContainedBinding(this.chipSeven);
        setContainedBinding(this.chipEight);
        setContainedBinding(this.chipNine);
        setContainedBinding(this.mediaSection);
        setContainedBinding(this.mediaInclude);
        setContainedBinding(this.bottomBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // After its own flag is raised, the card invalidates each child. A single requestRebind at
        // the end then refreshes the whole card, because executeBindings flushes the children
        // through executeBindingsOn.
        headerSection.invalidateAll();
        footerSection.invalidateAll();
        actionSection.invalidateAll();
        chipOne.invalidateAll();
        chipTwo.invalidateAll();
        chipThree.invalidateAll();
        chipFour.invalidateAll();
        chipFive.invalidateAll();
        chipSix.invalidateAll();
        chipSeven.invalidateAll();
        chipEight.invalidateAll();
        chipNine.invalidateAll();
        mediaSection.invalidateAll();
        mediaInclude.invalidateAll();
        bottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The card's own flags are checked under the lock. The children are then asked one at a
        // time outside it, and the first pending child ends the search with true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerSection.hasPendingBindings()) {
            return true;
        }
        if (footerSection.hasPendingBindings()) {
            return true;
        }
        if (actionSection.hasPendingBindings()) {
            return true;
        }
        if (chipOne.hasPendingBindings()) {
            return true;
        }
        if (chipTwo.hasPendingBindings()) {
            return true;
        }
        if (chipThree.hasPendingBindings()) {
            return true;
        }
        if (chipFour.hasPendingBindings()) {
            return true;
        }
        if (chipFive.hasPendingBindings()) {
            return true;
        }
        if (chipSix.hasPendingBindings()) {
            return true;
        }
        if (chipSeven.hasPendingBindings()) {
            return true;
        }
        if (chipEight.hasPendingBindings()) {
            return true;
        }
        if (chipNine.hasPendingBindings()) {
            return true;
        }
        if (mediaSection.hasPendingBindings()) {
            return true;
        }
        if (mediaInclude.hasPendingBindings()) {
            return true;
        }
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is handled. It stores the row, ORs in 0x2 and queues a rebind.
        if (BR.viewModel == variableId) {
            this.mViewModel = (PollRow) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            requestRebind();
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A setVariable or invalidateAll during
        // this pass sets them again and gets another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // If the row is null, or its getModel returns null, the poll views are left as they are.
        // The children still run their pending bindings below.
        PollViewModel poll = mViewModel != null ? mViewModel.getModel() : null;
        // If a pass starts while the card's own flags are zero, bindPoll is skipped. So bindPoll
        // runs again only after invalidateAll or a new view model, not for a pass that is only
        // flushing children.
        if (dirtyFlags != 0 && poll != null) {
            CardFrameBindingImpl.bindPoll(poll, titleText, bottomBar, chipOne, chipTwo, chipThree, chipFour, chipFive, chipSix, chipSeven, chipEight, chipNine);
        }
        // The children run after bindPoll, in the same order used in invalidateAll and
        // hasPendingBindings. Any child binding left pending at this point is applied within this
        // same pass.
        executeBindingsOn(headerSection);
        executeBindingsOn(footerSection);
        executeBindingsOn(actionSection);
        executeBindingsOn(chipOne);
        executeBindingsOn(chipTwo);
        executeBindingsOn(chipThree);
        executeBindingsOn(chipFour);
        executeBindingsOn(chipFive);
        executeBindingsOn(chipSix);
        executeBindingsOn(chipSeven);
        executeBindingsOn(chipEight);
        executeBindingsOn(chipNine);
        executeBindingsOn(mediaSection);
        executeBindingsOn(mediaInclude);
        executeBindingsOn(bottomBar);
    }
}
