/*
 * Binds an expanded poll card built from eleven included sub-layouts plus six id'd views, over an
 * 18-slot array. The static tables drive mapBindings, and the constructor casts the slots into the
 * base's fields and registers every include as a contained binding. invalidateAll,
 * hasPendingBindings and executeBindings each fan out to those eleven children. setVariable stores
 * a PollRowModel and requests a rebind. executeBindings then hands the row's PollViewModel, the
 * poll title view, the five option bindings and the trailing-action binding to
 * CardFrameBindingImpl.bindPoll before flushing the children.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.PollRowModel;
import app.community.rows.PollViewModel;
import app.ids.BR;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.velvovan.app.R;

public class ExpandedCardBindingImpl extends ExpandedCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 18 matches the slot count that the public constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The arrays are parallel, so entry k in each describes one include:
        // layout_community_card_header goes to slot 3, the five row_community_poll_latest entries
        // fill slots 10 to 14, and row_multi_choice_submit goes to slot 16.
        sIncludes.setIncludes(0,
            new String[] {"layout_community_card_header", "row_community_stats_v2", "layout_community_card_body", "layout_community_card_comment_box", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_poll_user_stats", "row_multi_choice_submit"},
            new int[] {3, 6, 7, 8, 10, 11, 12, 13, 14, 15, 16},
            new int[] {R.layout.layout_community_card_header, R.layout.row_community_stats_v2, R.layout.layout_community_card_body, R.layout.layout_community_card_comment_box, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_poll_user_stats, R.layout.row_multi_choice_submit});
        // These six ids take slots 1, 2, 4, 5, 9 and 17, so together with the includes every slot
        // from 1 to 17 holds exactly one view or binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_surface, 1);
        sViewsWithIds.put(R.id.content_holder, 2);
        sViewsWithIds.put(R.id.media_left, 4);
        sViewsWithIds.put(R.id.media_right, 5);
        sViewsWithIds.put(R.id.poll_title, 9);
        sViewsWithIds.put(R.id.top_parent, 17);
    }

    private long mDirtyFlags = -1;

    public ExpandedCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ExpandedCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the local field count passed to the base. Each cast must match its slot; for
        // example, slot 8 holds layout_community_card_comment_box and is cast to ReplyRowBinding.
        super(bindingComponent, root, 11
            , (MaterialCardView) bindings[1]
            , (FrameLayout) bindings[2]
            , (ItemHeaderBinding) bindings[3]
            , (ShapeableImageView) bindings[4]
            , (ShapeableImageView) bindings[5]
            , (ReplyPanelBinding) bindings[6]
            , (AbstractPreviewBinding) bindings[7]
            , (ReplyRowBinding) bindings[8]
            , (EmojiAppCompatTextView) bindings[9]
            , (PollOptionBinding) bindings[10]
            , (PollOptionBinding) bindings[11]
            , (PollOptionBinding) bindings[12]
            , (PollOptionBinding) bindings[13]
            , (PollOptionBinding) bindings[14]
            , (ImageTitleBinding) bindings[15]
            , (ProgressButtonBinding) bindings[16]
            , (LinearLayoutCompat) bindings[17]
        );
        ((View) bindings[0]).setTag(null);
        // These eleven fields are the same ones that invalidateAll, hasPendingBindings and
        // executeBindings visit, so an added include belongs in all four lists.
        setContainedBinding(this.headerZone);
        setContainedBinding(this.actionPanel);
        setContainedBinding(this.decorativeIcon);
        setContainedBinding(this.statusLine);
        setContainedBinding(this.option1);
        setContainedBinding(this.option2);
        setContainedBinding(this.option3);
        setContainedBinding(this.option4);
        setContainedBinding(this.option5);
        setContainedBinding(this.footerZone);
        setContainedBinding(this.trailingAction);
        setRootTag(root);
        // invalidateAll dereferences every child field, so it runs only after the super call has
        // assigned them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The children are invalidated before requestRebind, so the scheduled pass sees them as
        // dirty.
        headerZone.invalidateAll();
        actionPanel.invalidateAll();
        decorativeIcon.invalidateAll();
        statusLine.invalidateAll();
        option1.invalidateAll();
        option2.invalidateAll();
        option3.invalidateAll();
        option4.invalidateAll();
        option5.invalidateAll();
        footerZone.invalidateAll();
        trailingAction.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Answers true as soon as this card or any child is dirty, so a pass can start while this
        // card's own flags are already 0.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerZone.hasPendingBindings()) {
            return true;
        }
        if (actionPanel.hasPendingBindings()) {
            return true;
        }
        if (decorativeIcon.hasPendingBindings()) {
            return true;
        }
        if (statusLine.hasPendingBindings()) {
            return true;
        }
        if (option1.hasPendingBindings()) {
            return true;
        }
        if (option2.hasPendingBindings()) {
            return true;
        }
        if (option3.hasPendingBindings()) {
            return true;
        }
        if (option4.hasPendingBindings()) {
            return true;
        }
        if (option5.hasPendingBindings()) {
            return true;
        }
        if (footerZone.hasPendingBindings()) {
            return true;
        }
        if (trailingAction.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            this.viewModel = (PollRowModel) variable;
            // Bit 2 marks the new row model; executeBindings only checks whether any bit is set.
            synchronized (this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and the clear happen together under the lock, so a setVariable arriving
        // during the pass sets a fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // getFeedModel supplies the poll. With no row model, or a row model whose feed model is
        // null, poll is null and nothing is bound from it.
        PollViewModel poll = viewModel != null ? viewModel.getFeedModel() : null;
        // dirtyFlags is 0 when the pass started only because a child was pending, and then the
        // poll is not rebound and only the children run. After invalidateAll the snapshot is 1;
        // after setVariable it includes bit 2.
        if (dirtyFlags != 0 && poll != null) {
            CardFrameBindingImpl.bindPoll(poll, pollTitle, trailingAction, option1, option2, option3, option4, option5);
        }
        // The children run after bindPoll, which received option1 to option5 and trailingAction,
        // so whatever bindPoll leaves pending on them is executed in this same pass.
        executeBindingsOn(headerZone);
        executeBindingsOn(actionPanel);
        executeBindingsOn(decorativeIcon);
        executeBindingsOn(statusLine);
        executeBindingsOn(option1);
        executeBindingsOn(option2);
        executeBindingsOn(option3);
        executeBindingsOn(option4);
        executeBindingsOn(option5);
        executeBindingsOn(footerZone);
        executeBindingsOn(trailingAction);
    }
}
