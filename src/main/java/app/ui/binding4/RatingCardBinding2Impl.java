/*
 * Builds the feed's rating poll card from plain views found by id plus six included layouts, each
 * with its own child binding. Setting a PollRowModel as the item marks the card dirty.
 * executeBindings then takes the poll model from the item, binds the question text, the submit
 * area and the rating bar through shared static binders, and runs every child binding.
 * invalidateAll and hasPendingBindings reach into all six children, so the card counts as pending
 * while any child is.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.PollRowModel;
import app.community.rows.PollViewModel;
import app.ids.BR;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.velvovan.app.R;

/** The feed's star rating poll card (row_community_star_opinion_poll). */
public class RatingCardBinding2Impl extends RatingCardBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 12 slots in all: the root at 0, five views with ids at 1 to 5, and the six includes at 6
        // to 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The includes sit directly under the root (index 0). Names, slot numbers and layout ids
        // pair up by position, so layout_community_card_header fills slot 6, which the constructor
        // reads as an ItemHeaderBinding.
        sIncludes.setIncludes(0,
            new String[] {"layout_community_card_header", "layout_community_card_body", "row_multi_choice_submit", "row_poll_user_stats", "row_community_stats_v2", "layout_community_card_comment_box"},
            new int[] {6, 7, 8, 9, 10, 11},
            new int[] {R.layout.layout_community_card_header, R.layout.layout_community_card_body, R.layout.row_multi_choice_submit, R.layout.row_poll_user_stats, R.layout.row_community_stats_v2, R.layout.layout_community_card_comment_box});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.frame, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.text, 4);
        sViewsWithIds.put(R.id.rating_bar, 5);
    }

    private long mDirtyFlags = -1;

    public RatingCardBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private RatingCardBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's order, not slot order: slot 6 comes
        // third, slot 3 fourth, and slot 7 last.
        super(bindingComponent, root, 6
            , (MaterialCardView) bindings[1]
            , (FrameLayout) bindings[2]
            , (ItemHeaderBinding) bindings[6]
            , (ShapeableImageView) bindings[3]
            , (ReplyPanelBinding) bindings[10]
            , (ReplyRowBinding) bindings[11]
            , (EmojiAppCompatTextView) bindings[4]
            , (ImageTitleBinding) bindings[9]
            , (AppCompatRatingBar) bindings[5]
            , (ProgressButtonBinding) bindings[8]
            , (AbstractPreviewBinding) bindings[7]
        );
        ((View) bindings[0]).setTag(null);
        // Each child is attached to this binding as its container, so the child's rebind requests
        // run through this card's pass.
        setContainedBinding(this.header);
        setContainedBinding(this.title);
        setContainedBinding(this.progress);
        setContainedBinding(this.image);
        setContainedBinding(this.footer);
        setContainedBinding(this.reply);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Invalidating the children as well makes a full refresh redraw every included part, not
        // only this card's own views.
        header.invalidateAll();
        title.invalidateAll();
        progress.invalidateAll();
        image.invalidateAll();
        footer.invalidateAll();
        reply.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked after the card's own flags, each one short-circuiting, so the first
        // pending child ends the scan.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (title.hasPendingBindings()) {
            return true;
        }
        if (progress.hasPendingBindings()) {
            return true;
        }
        if (image.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (reply.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            // Bit 0x2 records the item change. Any other id returns false and changes nothing.
            this.mItem = (PollRowModel) variable;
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
            // Taking the flags and clearing them under the lock means a change that arrives during
            // the bind sets fresh bits and triggers another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null item, or an item without a feed model, leaves poll null; the poll views are then
        // skipped and keep what they last showed.
        PollViewModel poll = mItem != null ? mItem.getFeedModel() : null;
        // dirtyFlags is 0 when the pass runs only because a child had pending bindings; the poll
        // views are then left as they are and only the children run.
        if (dirtyFlags != 0 && poll != null) {
            // As on the post's page (RatingCardBindingImpl): the question, its submit button, and one star for each option.
            CardFrameBindingImpl.bindPoll(poll, text, progress);
            PollViewModel.bindPollRatingBar(rating, poll);
        }
        // Children run after the card's own views on every pass; each one skips its work if it has
        // nothing pending.
        executeBindingsOn(header);
        executeBindingsOn(title);
        executeBindingsOn(progress);
        executeBindingsOn(image);
        executeBindingsOn(footer);
        executeBindingsOn(reply);
    }
}
