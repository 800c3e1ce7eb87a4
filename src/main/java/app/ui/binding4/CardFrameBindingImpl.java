/*
 * Binds a poll card built from fifteen included sub-layouts, held as header, footer, title, reply,
 * nine option slots, image and progress. The constructor registers each include as a contained
 * binding, and invalidateAll and hasPendingBindings fan out to all of them. executeBindings first
 * takes the PollViewModel from the PollRowModel item and pushes it through bindPoll into the
 * question text, the progress binding and the option slots. It then runs every child's pending
 * bindings.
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
import app.community.rows.PostStateModel;
import app.ids.BR;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.velvovan.app.R;

public class CardFrameBindingImpl extends CardFrameBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are twenty-two slots: slot 0 is the root, fifteen slots hold included layouts and
        // six hold views with ids. Each include entry pairs a layout name with its slot and
        // resource, and the nine copies of the same poll option layout fill slots 10 to 18.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0,
            new String[] {"layout_community_card_header", "row_community_stats_v2", "layout_community_card_body", "layout_community_card_comment_box", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_poll_user_stats", "row_multi_choice_submit"},
            new int[] {3, 6, 7, 8, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20},
            new int[] {R.layout.layout_community_card_header, R.layout.row_community_stats_v2, R.layout.layout_community_card_body, R.layout.layout_community_card_comment_box, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_poll_user_stats, R.layout.row_multi_choice_submit});
        // Plain views take slots 1, 2, 4, 5, 9 and 21, the gaps between the include slots. Each
        // slot number must match the cast at the same position in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.frame, 2);
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.text, 9);
        sViewsWithIds.put(R.id.list, 21);
    }

    private long mDirtyFlags = -1;

    public CardFrameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private CardFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 15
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
            , (PollOptionBinding) bindings[16]
            , (PollOptionBinding) bindings[17]
            , (PollOptionBinding) bindings[18]
            , (ImageTitleBinding) bindings[19]
            , (ProgressButtonBinding) bindings[20]
            , (LinearLayoutCompat) bindings[21]
        );
        ((View) bindings[0]).setTag(null);
        // Registers each included binding as a child of this one. This can only run after super
        // has stored the bindings in the fields.
        setContainedBinding(this.header);
        setContainedBinding(this.footer);
        setContainedBinding(this.title);
        setContainedBinding(this.reply);
        setContainedBinding(this.optionOne);
        setContainedBinding(this.optionTwo);
        setContainedBinding(this.optionThree);
        setContainedBinding(this.optionFour);
        setContainedBinding(this.optionFive);
        setContainedBinding(this.optionSix);
        setContainedBinding(this.optionSeven);
        setContainedBinding(this.optionEight);
        setContainedBinding(this.optionNine);
        setContainedBinding(this.image);
        setContainedBinding(this.progress);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The children are invalidated too, so a full rebind redraws every included layout as well
        // as this binding's own views.
        header.invalidateAll();
        footer.invalidateAll();
        title.invalidateAll();
        reply.invalidateAll();
        optionOne.invalidateAll();
        optionTwo.invalidateAll();
        optionThree.invalidateAll();
        optionFour.invalidateAll();
        optionFive.invalidateAll();
        optionSix.invalidateAll();
        optionSeven.invalidateAll();
        optionEight.invalidateAll();
        optionNine.invalidateAll();
        image.invalidateAll();
        progress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked under the lock. The children are then asked outside
        // it, in field order, and the check stops at the first child with work pending.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (title.hasPendingBindings()) {
            return true;
        }
        if (reply.hasPendingBindings()) {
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
        if (optionFour.hasPendingBindings()) {
            return true;
        }
        if (optionFive.hasPendingBindings()) {
            return true;
        }
        if (optionSix.hasPendingBindings()) {
            return true;
        }
        if (optionSeven.hasPendingBindings()) {
            return true;
        }
        if (optionEight.hasPendingBindings()) {
            return true;
        }
        if (optionNine.hasPendingBindings()) {
            return true;
        }
        if (image.hasPendingBindings()) {
            return true;
        }
        if (progress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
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
            // The flags are copied before clearing so that the check below can still see whether
            // anything was dirty in this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A missing item, or a row with no feed model, yields null. In that case the text and
        // option slots keep their last state.
        PollViewModel poll = mItem != null ? mItem.getFeedModel() : null;
        // bindPoll runs before the children execute, so the item and index it gives each option
        // slot are in place when that slot binds in the same pass.
        if (dirtyFlags != 0 && poll != null) {
            bindPoll(poll, text, progress, optionOne, optionTwo, optionThree, optionFour, optionFive, optionSix, optionSeven, optionEight, optionNine);
        }
        // The children run even when this binding had nothing dirty, so their own pending changes
        // still apply.
        executeBindingsOn(header);
        executeBindingsOn(footer);
        executeBindingsOn(title);
        executeBindingsOn(reply);
        executeBindingsOn(optionOne);
        executeBindingsOn(optionTwo);
        executeBindingsOn(optionThree);
        executeBindingsOn(optionFour);
        executeBindingsOn(optionFive);
        executeBindingsOn(optionSix);
        executeBindingsOn(optionSeven);
        executeBindingsOn(optionEight);
        executeBindingsOn(optionNine);
        executeBindingsOn(image);
        executeBindingsOn(progress);
    }

    /**
     * The question, its submit button, then one slot for each option; the slots beyond the options are hidden. The poll cards of each
     * option count (their PollRowModel and PollRow bindings) bind their slots through this.
     */
    static void bindPoll(PollViewModel poll, EmojiAppCompatTextView text, ProgressButtonBinding progress, PollOptionBinding... options) {
        // A null current topic sets the text to null rather than skipping the call, which leaves
        // the view empty.
        text.setText(poll.getCurrentTopic() != null ? poll.getCurrentTopic().getTitle() : null);
        PostStateModel.bindTitleVisibility(text, poll);
        progress.setItem(poll);
        // Worked case: with three poll options and nine slots, slots 0 to 2 are shown with indexes
        // 0, 1 and 2, and slots 3 to 8 are set to GONE. With twelve options all nine slots show,
        // and options 9 to 11 get no slot.
        for (int i = 0; i < options.length; i++) {
            boolean shown = i < poll.getPollOptions().size();
            // Hidden slots are GONE, not INVISIBLE, so they take no space and keep whatever item
            // they last had.
            options[i].getRoot().setVisibility(shown ? View.VISIBLE : View.GONE);
            if (shown) {
                // Every shown slot gets the same poll and differs only by its index. invalidateAll
                // forces the slot to rebind even when the poll object is unchanged.
                options[i].setItem(poll);
                options[i].setIndex(i);
                options[i].invalidateAll();
            }
        }
    }
}
