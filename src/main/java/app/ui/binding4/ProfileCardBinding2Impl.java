/*
 * Binds a card that holds eleven included child layouts and a poll row. The constructor finds
 * every view and child binding in the inflated root, registers the children and marks everything
 * dirty. setVariable stores a PollRow and requests a rebind. executeBindings then copies and
 * clears mDirtyFlags, passes the row's PollViewModel to CardFrameBindingImpl.bindPoll with the
 * title, the reactions and five stat bindings, and runs each child's pending bindings. mDirtyFlags
 * is read and written only under the object's lock.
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

public class ProfileCardBinding2Impl extends ProfileCardBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 18 slots match the size passed to mapBindings. setIncludes(0, ...) declares includes
        // inside the root at slot 0. The three arrays are read by position, so the name, slot and
        // layout at one position describe one include; for example, slots 8 to 12 all inflate
        // row_community_poll_latest.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0,
            new String[] {"row_community_stats", "row_community_stats_v2", "layout_community_card_body", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "layout_community_card_header", "row_poll_user_stats", "row_multi_choice_submit"},
            new int[] {4, 5, 6, 8, 9, 10, 11, 12, 13, 14, 16},
            new int[] {R.layout.row_community_stats, R.layout.row_community_stats_v2, R.layout.layout_community_card_body, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.layout_community_card_header, R.layout.row_poll_user_stats, R.layout.row_multi_choice_submit});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.material_card_view, 1);
        sViewsWithIds.put(R.id.shapeable_image_view, 2);
        sViewsWithIds.put(R.id.shapeable_image_view2, 3);
        sViewsWithIds.put(R.id.emoji_app_compat_text_view, 7);
        sViewsWithIds.put(R.id.view2, 15);
        sViewsWithIds.put(R.id.linear_layout_compat, 17);
    }

    /**
     * It starts at -1, with all bits set, so the binding reports pending work from the moment it
     * exists. invalidateAll narrows it to 1, setVariable ORs in 0x2, and executeBindings only
     * tests for non-zero.
     */
    private long mDirtyFlags = -1;

    public ProfileCardBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ProfileCardBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real type in that slot and the base constructor's parameter
        // order. A mismatch fails with ClassCastException when the layout is inflated, not when it
        // is compiled.
        super(bindingComponent, root, 11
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
            , (ItemHeaderBinding) bindings[13]
            , (ImageTitleBinding) bindings[14]
            , (View) bindings[15]
            , (ProgressButtonBinding) bindings[16]
            , (LinearLayoutCompat) bindings[17]
        );
        ((View) bindings[0]).setTag(null);
        // Registering each included binding as contained makes its rebind requests go through this
        // parent, so parent and children are executed in one pass.
        setContainedBinding(this.header);
        setContainedBinding(this.footer);
        setContainedBinding(this.badge);
        setContainedBinding(this.statOne);
        setContainedBinding(this.statTwo);
        setContainedBinding(this.statThree);
        setContainedBinding(this.statFour);
        setContainedBinding(this.statFive);
        setContainedBinding(this.summary);
        setContainedBinding(this.meta);
        setContainedBinding(this.reactions);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        header.invalidateAll();
        footer.invalidateAll();
        badge.invalidateAll();
        statOne.invalidateAll();
        statTwo.invalidateAll();
        statThree.invalidateAll();
        statFour.invalidateAll();
        statFive.invalidateAll();
        summary.invalidateAll();
        meta.invalidateAll();
        reactions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This returns true if this binding's own flags are set or any child, checked in the
            // order listed, has pending work. The first hit returns without asking the rest.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (badge.hasPendingBindings()) {
            return true;
        }
        if (statOne.hasPendingBindings()) {
            return true;
        }
        if (statTwo.hasPendingBindings()) {
            return true;
        }
        if (statThree.hasPendingBindings()) {
            return true;
        }
        if (statFour.hasPendingBindings()) {
            return true;
        }
        if (statFive.hasPendingBindings()) {
            return true;
        }
        if (summary.hasPendingBindings()) {
            return true;
        }
        if (meta.hasPendingBindings()) {
            return true;
        }
        if (reactions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.pollRow is accepted; any other id returns false. The 0x2 bit is ORed in so it
        // adds to a pending full invalidation instead of replacing it.
        if (BR.pollRow == variableId) {
            this.pollRow = (PollRow) variable;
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
        // The flags are copied and cleared in one locked step. A setVariable that arrives while
        // views are being bound sets them again and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PollViewModel poll = pollRow != null ? pollRow.getModel() : null;
        // Suppose setVariable(BR.pollRow, null) is called. The flags are 0x2 but poll is null, so
        // bindPoll is skipped and only the child bindings below run. A row whose getModel returns
        // null behaves the same way.
        if (dirtyFlags != 0 && poll != null) {
            CardFrameBindingImpl.bindPoll(poll, title, reactions, statOne, statTwo, statThree, statFour, statFive);
        }
        // Children run after bindPoll, so anything it changed in the child bindings it received is
        // flushed in this same pass.
        executeBindingsOn(header);
        executeBindingsOn(footer);
        executeBindingsOn(badge);
        executeBindingsOn(statOne);
        executeBindingsOn(statTwo);
        executeBindingsOn(statThree);
        executeBindingsOn(statFour);
        executeBindingsOn(statFive);
        executeBindingsOn(summary);
        executeBindingsOn(meta);
        executeBindingsOn(reactions);
    }
}
