/*
 * Binds a full poll post built from sixteen included layouts plus six views found by id; ten of
 * the includes are the same poll-option row. Setting the PollRow model marks the binding dirty and
 * schedules a rebind. executeBindings then takes the model's PollViewModel and, when dirty, hands
 * it to CardFrameBindingImpl.bindPoll together with the caption view, the footer row and the ten
 * option bindings. Invalidation, the pending check and execution are all passed on to the sixteen
 * contained bindings, so pending work in any child keeps the whole post pending.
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

public class FullPostBindingImpl extends FullPostBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twenty-three slots in all. Slot 0 is the root, the include table fills slots 4 to 6, 8
        // to 19 and 21, and the id map fills 1 to 3, 7, 20 and 22, so every slot is filled exactly
        // once.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // Names, slot indexes and layout resources are parallel arrays and must keep the same
        // length and order. The poll-option layout repeats ten times, once for each of slots 8 to
        // 17.
        sIncludes.setIncludes(0,
            new String[] {"row_community_stats", "row_community_stats_v2", "layout_community_card_body", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "layout_community_card_header", "row_poll_user_stats", "row_multi_choice_submit"},
            new int[] {4, 5, 6, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 21},
            new int[] {R.layout.row_community_stats, R.layout.row_community_stats_v2, R.layout.layout_community_card_body, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.layout_community_card_header, R.layout.row_poll_user_stats, R.layout.row_multi_choice_submit});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.thumbnail, 3);
        sViewsWithIds.put(R.id.caption_text, 7);
        sViewsWithIds.put(R.id.divider, 20);
        sViewsWithIds.put(R.id.action_bar, 22);
    }

    /**
     * Starts with all bits set. The constructor's invalidateAll lowers it to 1, setVariable ORs in
     * 0x2, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    public FullPostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private FullPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the slot layout: included slots are cast to binding classes and id
        // slots to views. The local field count of 16 equals the number of included bindings.
        super(bindingComponent, root, 16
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
            , (PollOptionBinding) bindings[17]
            , (ItemHeaderBinding) bindings[18]
            , (ImageTitleBinding) bindings[19]
            , (View) bindings[20]
            , (ProgressButtonBinding) bindings[21]
            , (LinearLayoutCompat) bindings[22]
        );
        ((View) bindings[0]).setTag(null);
        // Each included binding is registered as contained, so its rebind requests are routed to
        // this binding.
        setContainedBinding(this.headerLayout);
        setContainedBinding(this.footerLayout);
        setContainedBinding(this.actionsLayout);
        setContainedBinding(this.counter1);
        setContainedBinding(this.counter2);
        setContainedBinding(this.counter3);
        setContainedBinding(this.counter4);
        setContainedBinding(this.counter5);
        setContainedBinding(this.counter6);
        setContainedBinding(this.counter7);
        setContainedBinding(this.counter8);
        setContainedBinding(this.counter9);
        setContainedBinding(this.counter10);
        setContainedBinding(this.userRow);
        setContainedBinding(this.commentRow);
        setContainedBinding(this.footerRow);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This binding's own flag is set to 1 first, then each child is invalidated, and one
        // rebind is requested for the whole tree.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        headerLayout.invalidateAll();
        footerLayout.invalidateAll();
        actionsLayout.invalidateAll();
        counter1.invalidateAll();
        counter2.invalidateAll();
        counter3.invalidateAll();
        counter4.invalidateAll();
        counter5.invalidateAll();
        counter6.invalidateAll();
        counter7.invalidateAll();
        counter8.invalidateAll();
        counter9.invalidateAll();
        counter10.invalidateAll();
        userRow.invalidateAll();
        commentRow.invalidateAll();
        footerRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own flag first under the lock, then each child in turn, and
            // returns at the first one with pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        if (footerLayout.hasPendingBindings()) {
            return true;
        }
        if (actionsLayout.hasPendingBindings()) {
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
        if (counter7.hasPendingBindings()) {
            return true;
        }
        if (counter8.hasPendingBindings()) {
            return true;
        }
        if (counter9.hasPendingBindings()) {
            return true;
        }
        if (counter10.hasPendingBindings()) {
            return true;
        }
        if (userRow.hasPendingBindings()) {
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
        if (BR.viewModel == variableId) {
            // A value that is not a PollRow throws ClassCastException. Any other id returns false
            // and leaves state untouched.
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
        synchronized (this) {
            // Reading and clearing the flags under one lock means a setVariable arriving during
            // this pass sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PollViewModel poll = mViewModel != null ? mViewModel.getModel() : null;
        // When a pass was triggered only by a child, the snapshot is 0 and bindPoll is skipped. A
        // null model or a null PollViewModel also skips it and leaves the views as they were.
        if (dirtyFlags != 0 && poll != null) {
            CardFrameBindingImpl.bindPoll(poll, captionText, footerRow, counter1, counter2, counter3, counter4, counter5, counter6, counter7, counter8, counter9, counter10);
        }
        // Children execute after bindPoll, so anything it sets on them is applied in this same
        // pass.
        executeBindingsOn(headerLayout);
        executeBindingsOn(footerLayout);
        executeBindingsOn(actionsLayout);
        executeBindingsOn(counter1);
        executeBindingsOn(counter2);
        executeBindingsOn(counter3);
        executeBindingsOn(counter4);
        executeBindingsOn(counter5);
        executeBindingsOn(counter6);
        executeBindingsOn(counter7);
        executeBindingsOn(counter8);
        executeBindingsOn(counter9);
        executeBindingsOn(counter10);
        executeBindingsOn(userRow);
        executeBindingsOn(commentRow);
        executeBindingsOn(footerRow);
    }
}
