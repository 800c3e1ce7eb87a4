/*
 * Binds a poll card of sixteen view slots to a PollRow item. The constructor maps the inflated
 * tree into an index-addressed array, casts each slot into the base class's fields and registers
 * nine included layouts as child bindings. setVariable stores the item and sets a dirty bit.
 * executeBindings then clears the flags under the lock, passes the item's poll model to
 * CardFrameBindingImpl.bindPoll together with the text view and four includes, and runs every
 * child. invalidateAll, hasPendingBindings and executeBindings each walk the same nine children,
 * so a child added to one of them must be added to all three.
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

public class CardListItemBinding2Impl extends CardListItemBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The three arrays line up by position: name i is inflated into slot i from resource i, so
        // row_community_poll_latest fills slots 8, 9 and 10. The size 16 covers slots 0 to 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0,
            new String[] {"row_community_stats", "row_community_stats_v2", "layout_community_card_body", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "layout_community_card_header", "row_poll_user_stats", "row_multi_choice_submit"},
            new int[] {4, 5, 6, 8, 9, 10, 11, 12, 14},
            new int[] {R.layout.row_community_stats, R.layout.row_community_stats_v2, R.layout.layout_community_card_body, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.layout_community_card_header, R.layout.row_poll_user_stats, R.layout.row_multi_choice_submit});
        // Views found by id take the slots the includes leave free (1, 2, 3, 7, 13, 15). With the
        // root at 0, every index from 0 to 15 is filled exactly once.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.text, 7);
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.list, 15);
    }

    /**
     * Dirty bits guarded by synchronized(this): 0x1 for invalidate-all and 0x2 for a new item. The
     * constructor's invalidateAll replaces the starting -1 with 1, so a new binding always begins
     * dirty.
     */
    private long mDirtyFlags = -1;

    public CardListItemBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 16-entry array laid out as the two static tables describe. The
        // private constructor's casts depend on that exact layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private CardListItemBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match its slot in the static tables; a slot holding another type
        // fails with ClassCastException here.
        super(bindingComponent, root, 9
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
            , (ItemHeaderBinding) bindings[11]
            , (ImageTitleBinding) bindings[12]
            , (View) bindings[13]
            , (ProgressButtonBinding) bindings[14]
            , (LinearLayoutCompat) bindings[15]
        );
        ((View) bindings[0]).setTag(null);
        // Marking each include as contained routes its rebind requests through this binding, so
        // the whole card refreshes in one pass.
        setContainedBinding(this.header);
        setContainedBinding(this.footer);
        setContainedBinding(this.title);
        setContainedBinding(this.optionOne);
        setContainedBinding(this.optionTwo);
        setContainedBinding(this.optionThree);
        setContainedBinding(this.itemHeader);
        setContainedBinding(this.thumbnail);
        setContainedBinding(this.progress);
        // Stores this binding as the root's tag, so DataBindingUtil.getBinding(root) can find it
        // later.
        setRootTag(root);
        // This must come after the fields are assigned, because invalidateAll calls every included
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops a pending 0x2 bit. No effect is lost, because
            // executeBindings treats any non-zero value the same way.
            mDirtyFlags = 1L;
        }
        header.invalidateAll();
        footer.invalidateAll();
        title.invalidateAll();
        optionOne.invalidateAll();
        optionTwo.invalidateAll();
        optionThree.invalidateAll();
        itemHeader.invalidateAll();
        thumbnail.invalidateAll();
        progress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns at the first source of pending work: its own flags first, then each child in
            // order. It returns false only when all ten are clean.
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
        if (title.hasPendingBindings()) {
            return true;
        }
        if (optionOne.hasPendingBindings()) {
            return true;
        }
        if (optionTwo.hasPendingBindings()) {
            return true;
        }
        if (optionThree.hasPendingBindings()) {
            return true;
        }
        if (itemHeader.hasPendingBindings()) {
            return true;
        }
        if (thumbnail.hasPendingBindings()) {
            return true;
        }
        if (progress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.item is accepted; any other id returns false, so the caller knows this layout
        // lacks that variable. A null item is stored as given.
        if (BR.item == variableId) {
            this.mItem = (PollRow) variable;
            synchronized (this) {
                // Bit 0x2 records the new item, and requestRebind then schedules executeBindings.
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
        // No observable fields are watched, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the lock. A setVariable that arrives during the
        // pass therefore sets a fresh bit and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null item and an item whose model is null both leave poll null. In that case the text
        // and option views keep their previous content.
        PollViewModel poll = mItem != null ? mItem.getModel() : null;
        if (dirtyFlags != 0 && poll != null) {
            CardFrameBindingImpl.bindPoll(poll, text, progress, optionOne, optionTwo, optionThree);
        }
        // Each child's pending work runs whether or not this binding's own flags were set.
        executeBindingsOn(header);
        executeBindingsOn(footer);
        executeBindingsOn(title);
        executeBindingsOn(optionOne);
        executeBindingsOn(optionTwo);
        executeBindingsOn(optionThree);
        executeBindingsOn(itemHeader);
        executeBindingsOn(thumbnail);
        executeBindingsOn(progress);
    }
}
