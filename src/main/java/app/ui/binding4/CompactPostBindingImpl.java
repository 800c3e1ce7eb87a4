/*
 * Binds a card layout of nineteen slots to a PollRowModel: twelve slots hold included child
 * bindings, six hold views found by id, and slot 0 is the root. The constructor maps the inflated
 * view tree into the slot array, registers each included binding with this parent, then
 * invalidates everything so the first pass binds. setVariable stores the model and sets dirty bit
 * 0x2, while invalidateAll sets bit 0x1. executeBindings clears the bits under the lock, passes
 * the model's PollViewModel with the caption view, footer row and six counter rows to
 * CardFrameBindingImpl.bindPoll, then flushes every child binding in a fixed order.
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

public class CompactPostBindingImpl extends CompactPostBinding {
    /**
     * Include table sized to the 19 slots; setIncludes(0, ...) attaches every include to root slot
     * 0, and position i in the three arrays gives one include's layout name, slot index and
     * resource.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // Example of the pairing: the fifth name, row_community_poll_latest, goes to slot 10; that
        // name repeats six times for slots 10 to 15, then row_poll_user_stats takes slot 16 and
        // row_multi_choice_submit slot 17.
        sIncludes.setIncludes(0,
            new String[] {"layout_community_card_header", "row_community_stats_v2", "layout_community_card_body", "layout_community_card_comment_box", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_poll_user_stats", "row_multi_choice_submit"},
            new int[] {3, 6, 7, 8, 10, 11, 12, 13, 14, 15, 16, 17},
            new int[] {R.layout.layout_community_card_header, R.layout.row_community_stats_v2, R.layout.layout_community_card_body, R.layout.layout_community_card_comment_box, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_poll_user_stats, R.layout.row_multi_choice_submit});
        // Views looked up by id take the remaining slots 1, 2, 4, 5, 9 and 18, so with root slot 0
        // and the include slots every index from 0 to 18 is used exactly once.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.thumbnail, 5);
        sViewsWithIds.put(R.id.caption_text, 9);
        sViewsWithIds.put(R.id.action_bar, 18);
    }

    /**
     * Bit set of pending work: 0x1 marks a full invalidation and 0x2 a new view model; the
     * starting -1 is replaced with 1 by the invalidateAll call at the end of the constructor.
     */
    private long mDirtyFlags = -1;

    public CompactPostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns an array of 19 cells holding each view
        // or included binding at the slot index declared in the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private CompactPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real view or binding type at its slot, or construction fails
        // with ClassCastException; the 12 matches the twelve included bindings registered below.
        super(bindingComponent, root, 12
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
            , (PollOptionBinding) bindings[15]
            , (ImageTitleBinding) bindings[16]
            , (ProgressButtonBinding) bindings[17]
            , (LinearLayoutCompat) bindings[18]
        );
        ((View) bindings[0]).setTag(null);
        // Registering each include makes this binding its parent, so a rebind the child requests
        // is routed here and the child is flushed from executeBindings.
        setContainedBinding(this.userRow);
        setContainedBinding(this.headerLayout);
        setContainedBinding(this.actionsLayout);
        setContainedBinding(this.infoLayout);
        setContainedBinding(this.counter1);
        setContainedBinding(this.counter2);
        setContainedBinding(this.counter3);
        setContainedBinding(this.counter4);
        setContainedBinding(this.counter5);
        setContainedBinding(this.counter6);
        setContainedBinding(this.commentRow);
        setContainedBinding(this.footerRow);
        // Stores this binding on the root view so it can be looked up from the view later;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which setVariable and executeBindings also touch; children
        // are invalidated outside it because each keeps its own flags.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        userRow.invalidateAll();
        headerLayout.invalidateAll();
        actionsLayout.invalidateAll();
        infoLayout.invalidateAll();
        counter1.invalidateAll();
        counter2.invalidateAll();
        counter3.invalidateAll();
        counter4.invalidateAll();
        counter5.invalidateAll();
        counter6.invalidateAll();
        commentRow.invalidateAll();
        footerRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits first, then each child in order, returning on the first
        // one that still has work; false only when this binding and all twelve children are clean.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (userRow.hasPendingBindings()) {
            return true;
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        if (actionsLayout.hasPendingBindings()) {
            return true;
        }
        if (infoLayout.hasPendingBindings()) {
            return true;
        }
        if (counter1.hasPendingBindings()) {
            return true;
        }
        if (counter2.hasPendingBindings()) {
            return true;
        }
        if (counter3.hasPendingBindings()) {
            return true;
        }
        if (counter4.hasPendingBindings()) {
            return true;
        }
        if (counter5.hasPendingBindings()) {
            return true;
        }
        if (counter6.hasPendingBindings()) {
            return true;
        }
        if (commentRow.hasPendingBindings()) {
            return true;
        }
        if (footerRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted and any other id returns false. Example: after
        // construction the flags are 1, and setting a model makes them 1 | 2 = 3 and requests a
        // rebind.
        if (BR.viewModel == variableId) {
            this.mViewModel = (PollRowModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            requestRebind();
        } else {
            return false;
        }
        return true;
    }

    /**
     * No observable fields are tracked, so a change notification never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Read and reset in one locked step, so a setVariable that arrives during the bind sets
        // fresh bits that cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null row model or a null feed model skips the poll binding, but the children are still
        // flushed.
        PollViewModel poll = mViewModel != null ? mViewModel.getFeedModel() : null;
        // Any dirty bit triggers the poll bind; a pass that reads flags 0, such as a second pass
        // with no change, skips bindPoll.
        if (dirtyFlags != 0 && poll != null) {
            CardFrameBindingImpl.bindPoll(poll, captionText, footerRow, counter1, counter2, counter3, counter4, counter5, counter6);
        }
        // Children run after bindPoll, so anything it leaves pending in the counter rows or the
        // footer row is applied in this same pass.
        executeBindingsOn(userRow);
        executeBindingsOn(headerLayout);
        executeBindingsOn(actionsLayout);
        executeBindingsOn(infoLayout);
        executeBindingsOn(counter1);
        executeBindingsOn(counter2);
        executeBindingsOn(counter3);
        executeBindingsOn(counter4);
        executeBindingsOn(counter5);
        executeBindingsOn(counter6);
        executeBindingsOn(commentRow);
        executeBindingsOn(footerRow);
    }
}
