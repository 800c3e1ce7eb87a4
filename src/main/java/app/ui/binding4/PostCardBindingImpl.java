/*
 * Binds a poll card whose inflated tree is mapped into twelve slots: the root, five views found by
 * id and six included layouts held as child bindings. Setting postItem marks the dirty flags and
 * requests a rebind. The next pass takes the item's PollViewModel, sets the card's own text, title
 * visibility and recycler view from it, and hands it to mediaRow. Every pass ends by running all
 * six child bindings, and mDirtyFlags, read and written under the instance lock, is the state
 * shared by all five overridden methods.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.PollRow;
import app.community.rows.PollViewModel;
import app.community.rows.PostStateModel;
import app.ids.BR;
import com.dallenia.recycler.view.customviews.HorizontalCustomRecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.velvovan.app.R;

public class PostCardBindingImpl extends PostCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the same 12 slots mapBindings fills: root at 0, id-mapped views at 1, 2, 3, 6
        // and 9, and includes at 4, 5, 7, 8, 10 and 11, so 1 + 5 + 6 = 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The three arrays are parallel and all describe includes under slot 0: the i-th name,
        // slot and layout id form one include, so reordering one array alone can put the wrong
        // binding type in a slot and make a constructor cast fail.
        sIncludes.setIncludes(0,
            new String[] {"row_community_stats", "row_community_stats_v2", "layout_community_card_header", "row_poll_user_stats", "row_multi_choice_submit", "layout_community_card_body"},
            new int[] {4, 5, 7, 8, 10, 11},
            new int[] {R.layout.row_community_stats, R.layout.row_community_stats_v2, R.layout.layout_community_card_header, R.layout.row_poll_user_stats, R.layout.row_multi_choice_submit, R.layout.layout_community_card_body});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.text, 6);
        sViewsWithIds.put(R.id.divider, 9);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public PostCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private PostCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 given to the base equals the include count, and onFieldChange returns false for
        // every field. Each cast must match what the static block places in that slot.
        super(bindingComponent, root, 6
            , (MaterialCardView) bindings[1]
            , (HorizontalCustomRecyclerView) bindings[2]
            , (ShapeableImageView) bindings[3]
            , (StoryHeaderBinding) bindings[4]
            , (ReplyPanelBinding) bindings[5]
            , (EmojiAppCompatTextView) bindings[6]
            , (ItemHeaderBinding) bindings[7]
            , (ImageTitleBinding) bindings[8]
            , (View) bindings[9]
            , (ProgressButtonBinding) bindings[10]
            , (AbstractPreviewBinding) bindings[11]
        );
        ((View) bindings[0]).setTag(null);
        // Children are registered as contained before invalidateAll, so their own rebind requests
        // are forwarded to this binding rather than scheduling separate passes.
        setContainedBinding(this.headerRow);
        setContainedBinding(this.footer);
        setContainedBinding(this.actionBar);
        setContainedBinding(this.stats);
        setContainedBinding(this.mediaRow);
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        headerRow.invalidateAll();
        footer.invalidateAll();
        actionBar.invalidateAll();
        stats.invalidateAll();
        mediaRow.invalidateAll();
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerRow.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        if (stats.hasPendingBindings()) {
            return true;
        }
        if (mediaRow.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false and changes nothing, and a non-PollRow throws
        // ClassCastException before the flags move. Example: the constructor leaves the flags at
        // 1, this ORs in 0x2 to make 3, and the next pass reads 3 and resets them to 0.
        if (BR.postItem == variableId) {
            this.postItem = (PollRow) variable;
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
            // Reading and clearing happen in one locked step, so a mark made while views are being
            // set lands on the fresh 0 and leaves another pass pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PollViewModel poll = postItem != null ? postItem.getModel() : null;
        // If postItem or its model is null, the card's own views keep what the last pass set, but
        // the children below still run.
        if (dirtyFlags != 0 && poll != null) {
            // The question, the options as a list of image cards, and the submit button.
            this.text.setText(poll.getCurrentTopic() != null ? poll.getCurrentTopic().getTitle() : null);
            PostStateModel.bindTitleVisibility(this.text, poll);
            PollViewModel.bindPollRecyclerView(this.recyclerView, poll);
            // This is set before the executeBindingsOn calls, so mediaRow's pass in this same call
            // can use the poll.
            this.mediaRow.setItem(poll);
        }
        // The children run in this fixed order whether or not the card's own views changed.
        executeBindingsOn(headerRow);
        executeBindingsOn(footer);
        executeBindingsOn(actionBar);
        executeBindingsOn(stats);
        executeBindingsOn(mediaRow);
        executeBindingsOn(header);
    }
}
