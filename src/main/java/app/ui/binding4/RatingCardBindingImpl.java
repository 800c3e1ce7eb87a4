/*
 * Builds a star rating poll card from five views found by id, interleaved with six included
 * layouts that each have a child binding. Setting the PollRow marks the card dirty. The next pass
 * takes the row's poll model, binds the caption, the submit block and the rating bar through the
 * static binders the feed card also uses, and then runs every child. Invalidation and pending
 * checks fan out to all six children.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.PollRow;
import app.community.rows.PollViewModel;
import app.ids.BR;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.velvovan.app.R;

public class RatingCardBindingImpl extends RatingCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 12 slots: the root at 0, views with ids at 1, 2, 5, 8 and 9, and includes at 3, 4, 6, 7,
        // 10 and 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Entries pair up by position: row_community_stats fills slot 3, which the constructor
        // reads as a StoryHeaderBinding, and layout_community_card_body fills slot 11, read as an
        // AbstractPreviewBinding.
        sIncludes.setIncludes(0,
            new String[] {"row_community_stats", "row_community_stats_v2", "layout_community_card_header", "row_poll_user_stats", "row_multi_choice_submit", "layout_community_card_body"},
            new int[] {3, 4, 6, 7, 10, 11},
            new int[] {R.layout.row_community_stats, R.layout.row_community_stats_v2, R.layout.layout_community_card_header, R.layout.row_poll_user_stats, R.layout.row_multi_choice_submit, R.layout.layout_community_card_body});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.poster, 2);
        sViewsWithIds.put(R.id.caption, 5);
        sViewsWithIds.put(R.id.rating_bar, 8);
        sViewsWithIds.put(R.id.divider, 9);
    }

    private long mDirtyFlags = -1;

    public RatingCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private RatingCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the slots are passed in order 1 to 11, each cast to the type the superclass expects
        // at that position.
        super(bindingComponent, root, 5
            , (MaterialCardView) bindings[1]
            , (ShapeableImageView) bindings[2]
            , (StoryHeaderBinding) bindings[3]
            , (ReplyPanelBinding) bindings[4]
            , (EmojiAppCompatTextView) bindings[5]
            , (ItemHeaderBinding) bindings[6]
            , (ImageTitleBinding) bindings[7]
            , (AppCompatRatingBar) bindings[8]
            , (View) bindings[9]
            , (MultiChoiceSubmitBinding) bindings[10]
            , (AbstractPreviewBinding) bindings[11]
        );
        ((View) bindings[0]).setTag(null);
        // Child bindings are attached to this card so their rebinds are scheduled and run from its
        // pass.
        setContainedBinding(this.titleBlock);
        setContainedBinding(this.metaBlock);
        setContainedBinding(this.header);
        setContainedBinding(this.footerBlock);
        setContainedBinding(this.actionBlock);
        setContainedBinding(this.topBlock);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Marks every child too, so invalidateAll refreshes the whole card, included layouts and
        // all.
        titleBlock.invalidateAll();
        metaBlock.invalidateAll();
        header.invalidateAll();
        footerBlock.invalidateAll();
        actionBlock.invalidateAll();
        topBlock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The card is pending while its own flags or any child's flags are non-zero.
        if (titleBlock.hasPendingBindings()) {
            return true;
        }
        if (metaBlock.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (footerBlock.hasPendingBindings()) {
            return true;
        }
        if (actionBlock.hasPendingBindings()) {
            return true;
        }
        if (topBlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.rating == variableId) {
            // The row is cast without a check; bit 0x2 records the change and requestRebind
            // schedules the pass.
            this.rating = (PollRow) variable;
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
            // Reading and zeroing the flags in one locked step means a change that lands mid-bind
            // raises new bits and starts a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No row, or a row whose getModel returns null, leaves poll null and skips the poll views.
        PollViewModel poll = rating != null ? rating.getModel() : null;
        // A zero snapshot means the pass came from a pending child, so the poll views are left
        // untouched.
        if (dirtyFlags != 0 && poll != null) {
            // The question, its submit button, and one star for each option: a rating chooses the option of that rank.
            CardFrameBindingImpl.bindPoll(poll, this.caption, this.actionBlock);
            PollViewModel.bindPollRatingBar(this.ratingBar, poll);
        }
        // Children run last; each does work only if it has pending bindings.
        executeBindingsOn(titleBlock);
        executeBindingsOn(metaBlock);
        executeBindingsOn(header);
        executeBindingsOn(footerBlock);
        executeBindingsOn(actionBlock);
        executeBindingsOn(topBlock);
    }
}
