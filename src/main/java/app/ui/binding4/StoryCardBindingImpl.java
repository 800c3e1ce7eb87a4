/*
 * Binds a poll card built from a card frame, two images, a caption and ten included layouts, four
 * of them option rows, and keeps all ten child bindings in step with itself. A PollRow given under
 * BR.model marks the card dirty. The next pass unwraps its PollViewModel, hands it with the
 * caption and five includes to CardFrameBindingImpl.bindPoll, and then flushes every include.
 * invalidateAll and hasPendingBindings fan out across the same ten children, so adding or removing
 * an include means editing the include table, the constructor and all three of those methods.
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

/** The post page's poll card of 4 option(s) (row_community_opinions_4_poll_details_v2). */
public class StoryCardBindingImpl extends StoryCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 17 matches the slot count; setIncludes(0, ...) attaches the ten includes under the root,
        // and the three arrays pair each layout name with its slot and resource in the same order,
        // so the four option rows land in slots 8 to 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0,
            new String[] {"row_community_stats", "row_community_stats_v2", "layout_community_card_body", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "layout_community_card_header", "row_poll_user_stats", "row_multi_choice_submit"},
            new int[] {4, 5, 6, 8, 9, 10, 11, 12, 13, 15},
            new int[] {R.layout.row_community_stats, R.layout.row_community_stats_v2, R.layout.layout_community_card_body, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.layout_community_card_header, R.layout.row_poll_user_stats, R.layout.row_multi_choice_submit});
        // The id-mapped views fill the slots the includes leave free: 1 to 3, 7, 14 and 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.cover_image, 2);
        sViewsWithIds.put(R.id.thumb_image, 3);
        sViewsWithIds.put(R.id.caption_text, 7);
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.action_bar, 16);
    }

    private long mDirtyFlags = -1;

    public StoryCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has slots 0 to 16: the root, six views and ten include bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private StoryCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten observable slots are reserved, and this class registers none of them itself.
        super(bindingComponent, root, 10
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
            , (ItemHeaderBinding) bindings[12]
            , (ImageTitleBinding) bindings[13]
            , (View) bindings[14]
            , (ProgressButtonBinding) bindings[15]
            , (LinearLayoutCompat) bindings[16]
        );
        ((View) bindings[0]).setTag(null);
        // Registering each include as a contained binding sends its rebind requests up to this
        // binding, so a pass here covers the whole tree.
        setContainedBinding(this.headerInclude);
        setContainedBinding(this.footerInclude);
        setContainedBinding(this.previewInclude);
        setContainedBinding(this.firstActionInclude);
        setContainedBinding(this.secondActionInclude);
        setContainedBinding(this.thirdActionInclude);
        setContainedBinding(this.fourthActionInclude);
        setContainedBinding(this.infoInclude);
        setContainedBinding(this.mediaInclude);
        setContainedBinding(this.bottomInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This binding's own mark is set under the lock; the ten children are then
            // invalidated, and one pass is scheduled for the whole tree.
            mDirtyFlags = 1L;
        }
        headerInclude.invalidateAll();
        footerInclude.invalidateAll();
        previewInclude.invalidateAll();
        firstActionInclude.invalidateAll();
        secondActionInclude.invalidateAll();
        thirdActionInclude.invalidateAll();
        fourthActionInclude.invalidateAll();
        infoInclude.invalidateAll();
        mediaInclude.invalidateAll();
        bottomInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own mark first and then each include in turn, stopping at the
            // first pending one; false means the whole tree is clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        if (footerInclude.hasPendingBindings()) {
            return true;
        }
        if (previewInclude.hasPendingBindings()) {
            return true;
        }
        if (firstActionInclude.hasPendingBindings()) {
            return true;
        }
        if (secondActionInclude.hasPendingBindings()) {
            return true;
        }
        if (thirdActionInclude.hasPendingBindings()) {
            return true;
        }
        if (fourthActionInclude.hasPendingBindings()) {
            return true;
        }
        if (infoInclude.hasPendingBindings()) {
            return true;
        }
        if (mediaInclude.hasPendingBindings()) {
            return true;
        }
        if (bottomInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.model == variableId) {
            // A value of another type throws ClassCastException; null is allowed and makes the
            // next pass skip bindPoll.
            this.model = (PollRow) variable;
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
            // The flags are copied and cleared in one locked step, so a model set during the pass
            // leaves a fresh mark for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null PollRow and a PollRow whose getModel() returns null both yield a null poll.
        PollViewModel poll = model != null ? model.getModel() : null;
        // bindPoll runs only when this binding itself was dirty and a poll exists; with no poll
        // the caption and option rows keep what the last poll put there.
        if (dirtyFlags != 0 && poll != null) {
            // Only the caption, the bottom include and the four action includes are passed; the
            // other includes get no data from this pass.
            CardFrameBindingImpl.bindPoll(poll, captionText, bottomInclude, firstActionInclude, secondActionInclude, thirdActionInclude, fourthActionInclude);
        }
        // Children are flushed after bindPoll, so any pending change it leaves on them is applied
        // in this same pass.
        executeBindingsOn(headerInclude);
        executeBindingsOn(footerInclude);
        executeBindingsOn(previewInclude);
        executeBindingsOn(firstActionInclude);
        executeBindingsOn(secondActionInclude);
        executeBindingsOn(thirdActionInclude);
        executeBindingsOn(fourthActionInclude);
        executeBindingsOn(infoInclude);
        executeBindingsOn(mediaInclude);
        executeBindingsOn(bottomInclude);
    }
}
