/*
 * Binds a profile card holding nine included child layouts, a few views found by id, and one
 * PollRowModel variable. Construction, invalidation and the pending check follow the same pattern:
 * each applies first to this binding's own mDirtyFlags and then to every contained child. When the
 * flags are non-zero and the model supplies a feed PollViewModel, executeBindings hands it to
 * CardFrameBindingImpl.bindPoll with the name text, the extras binding and three stat bindings. It
 * then flushes every child.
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

public class ProfileCardBindingImpl extends ProfileCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The parallel arrays pair each include by position. For example, slot 3 inflates
        // layout_community_card_header, slot 8 inflates the comment box, and slots 10 to 12 all
        // inflate row_community_poll_latest.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0,
            new String[] {"layout_community_card_header", "row_community_stats_v2", "layout_community_card_body", "layout_community_card_comment_box", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_poll_user_stats", "row_multi_choice_submit"},
            new int[] {3, 6, 7, 8, 10, 11, 12, 13, 14},
            new int[] {R.layout.layout_community_card_header, R.layout.row_community_stats_v2, R.layout.layout_community_card_body, R.layout.layout_community_card_comment_box, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_poll_user_stats, R.layout.row_multi_choice_submit});
        sViewsWithIds = new SparseIntArray();
        // Together, nine include slots, these six id slots and the root at slot 0 fill exactly the
        // 16 entries that mapBindings is asked for.
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.cover, 5);
        sViewsWithIds.put(R.id.name_text, 9);
        sViewsWithIds.put(R.id.button_row, 15);
    }

    /**
     * A value of -1 sets every bit, so hasPendingBindings is true before the first bind. Only
     * non-zero versus zero is tested later.
     */
    private long mDirtyFlags = -1;

    public ProfileCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ProfileCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers above and must keep the base constructor's parameter
        // order; slot 14 is read as a MultiChoiceSubmitBinding.
        super(bindingComponent, root, 8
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
            , (ImageTitleBinding) bindings[13]
            , (MultiChoiceSubmitBinding) bindings[14]
            , (LinearLayoutCompat) bindings[15]
        );
        ((View) bindings[0]).setTag(null);
        // Each child is registered as contained so its own rebind requests are routed through this
        // binding.
        setContainedBinding(this.topBar);
        setContainedBinding(this.footer);
        setContainedBinding(this.headerPanel);
        setContainedBinding(this.bottomPanel);
        setContainedBinding(this.statOne);
        setContainedBinding(this.statTwo);
        setContainedBinding(this.statThree);
        setContainedBinding(this.badge);
        setContainedBinding(this.extras);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flags to 1 guarantees a bind pass. Every child is then invalidated so
            // the included layouts are redrawn as well.
            mDirtyFlags = 1L;
        }
        topBar.invalidateAll();
        footer.invalidateAll();
        headerPanel.invalidateAll();
        bottomPanel.invalidateAll();
        statOne.invalidateAll();
        statTwo.invalidateAll();
        statThree.invalidateAll();
        badge.invalidateAll();
        extras.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first under the lock, then each child in turn; the first child
        // with pending work ends the scan.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (headerPanel.hasPendingBindings()) {
            return true;
        }
        if (bottomPanel.hasPendingBindings()) {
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
        if (badge.hasPendingBindings()) {
            return true;
        }
        if (extras.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.profile is handled; other ids return false. The model is stored before the flag
        // is set, so the scheduled pass sees the new value.
        if (BR.profile == variableId) {
            this.profile = (PollRowModel) variable;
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
        // Snapshotting and zeroing the flags together means a setVariable during this pass leaves
        // them non-zero and triggers a further pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null profile, or a null result from getFeedModel, skips bindPoll; the children are
        // still executed below.
        PollViewModel poll = profile != null ? profile.getFeedModel() : null;
        if (dirtyFlags != 0 && poll != null) {
            CardFrameBindingImpl.bindPoll(poll, nameText, extras, statOne, statTwo, statThree);
        }
        // This runs after bindPoll so changes it made to the child bindings it received are
        // applied in this pass.
        executeBindingsOn(topBar);
        executeBindingsOn(footer);
        executeBindingsOn(headerPanel);
        executeBindingsOn(bottomPanel);
        executeBindingsOn(statOne);
        executeBindingsOn(statTwo);
        executeBindingsOn(statThree);
        executeBindingsOn(badge);
        executeBindingsOn(extras);
    }
}
