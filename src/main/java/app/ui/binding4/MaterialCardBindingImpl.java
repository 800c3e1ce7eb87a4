/*
 * Binds a poll card that combines a card view, two shaped images, a title, a divider, a footer and
 * eight included layouts: stats rows, a card body, two option rows built from the same layout, a
 * card header, a user-stats row and a submit button. All eight includes are contained bindings,
 * and invalidateAll, hasPendingBindings and executeBindings each visit them in one fixed order
 * after the parent's own flags. Setting the model stores a PollRow, marks the card dirty and
 * requests a rebind. A pass takes the PollViewModel from that row and hands the title and three
 * child bindings to CardFrameBindingImpl.bindPoll.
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

/** The post page's poll card of 2 option(s) (row_community_opinions_2_poll_details_v2). */
public class MaterialCardBindingImpl extends MaterialCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 15 fills every slot: the root at 0, keyed views at 1, 2, 3, 7, 12 and 14, and
        // includes at the other eight.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The same option layout appears twice, at slots 8 and 9. This gives two separate
        // PollOptionBinding instances, firstOption and secondOption, instead of one shared
        // binding.
        sIncludes.setIncludes(0,
            new String[] {"row_community_stats", "row_community_stats_v2", "layout_community_card_body", "row_community_poll_latest", "row_community_poll_latest", "layout_community_card_header", "row_poll_user_stats", "row_multi_choice_submit"},
            new int[] {4, 5, 6, 8, 9, 10, 11, 13},
            new int[] {R.layout.row_community_stats, R.layout.row_community_stats_v2, R.layout.layout_community_card_body, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.layout_community_card_header, R.layout.row_poll_user_stats, R.layout.row_multi_choice_submit});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.left_image, 2);
        sViewsWithIds.put(R.id.right_image, 3);
        sViewsWithIds.put(R.id.title_text, 7);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.footer, 14);
    }

    private long mDirtyFlags = -1;

    public MaterialCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private MaterialCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 8 equals the number of included bindings, one for each include
        // slot.
        super(bindingComponent, root, 8
            , (MaterialCardView) bindings[1]
            , (ShapeableImageView) bindings[2]
            , (ShapeableImageView) bindings[3]
            , (StoryHeaderBinding) bindings[4]
            , (ReplyPanelBinding) bindings[5]
            , (AbstractPreviewBinding) bindings[6]
            , (EmojiAppCompatTextView) bindings[7]
            , (PollOptionBinding) bindings[8]
            , (PollOptionBinding) bindings[9]
            , (ItemHeaderBinding) bindings[10]
            , (ImageTitleBinding) bindings[11]
            , (View) bindings[12]
            , (ProgressButtonBinding) bindings[13]
            , (LinearLayoutCompat) bindings[14]
        );
        ((View) bindings[0]).setTag(null);
        // Each included binding is registered under this parent. The same order is used later for
        // invalidation, pending checks and the binding pass.
        setContainedBinding(this.header);
        setContainedBinding(this.replyPanel);
        setContainedBinding(this.preview);
        setContainedBinding(this.firstOption);
        setContainedBinding(this.secondOption);
        setContainedBinding(this.itemHeader);
        setContainedBinding(this.imageTitle);
        setContainedBinding(this.bottomButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // A full invalidate spreads to all eight children, so the next pass rebinds the whole
        // card.
        header.invalidateAll();
        replyPanel.invalidateAll();
        preview.invalidateAll();
        firstOption.invalidateAll();
        secondOption.invalidateAll();
        itemHeader.invalidateAll();
        imageTitle.invalidateAll();
        bottomButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The parent's flags are checked first, and the children are then checked in order,
        // stopping at the first one that has work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (replyPanel.hasPendingBindings()) {
            return true;
        }
        if (preview.hasPendingBindings()) {
            return true;
        }
        if (firstOption.hasPendingBindings()) {
            return true;
        }
        if (secondOption.hasPendingBindings()) {
            return true;
        }
        if (itemHeader.hasPendingBindings()) {
            return true;
        }
        if (imageTitle.hasPendingBindings()) {
            return true;
        }
        if (bottomButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.model == variableId) {
            this.mModel = (PollRow) variable;
            synchronized (this) {
                // On a new binding, invalidateAll has already left 1, so this makes the flags 3.
                // Both bits are nonzero, so the next pass calls bindPoll.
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
        // The flags are read and cleared under one lock, so a setVariable that arrives after this
        // point sets bits again and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // If there is no row, or the row returns no PollViewModel, poll stays null and bindPoll is
        // skipped.
        PollViewModel poll = mModel != null ? mModel.getModel() : null;
        // bindPoll runs only when this pass found dirty bits. With flags 0, the pass still runs
        // every child but does not call bindPoll.
        if (dirtyFlags != 0 && poll != null) {
            // The title view, the bottom button binding and both option bindings are passed to the
            // shared static helper before the children's own passes run.
            CardFrameBindingImpl.bindPoll(poll, titleText, bottomButton, firstOption, secondOption);
        }
        // Each child's pending bindings run after the parent's work, in the order in which the
        // children were registered.
        executeBindingsOn(header);
        executeBindingsOn(replyPanel);
        executeBindingsOn(preview);
        executeBindingsOn(firstOption);
        executeBindingsOn(secondOption);
        executeBindingsOn(itemHeader);
        executeBindingsOn(imageTitle);
        executeBindingsOn(bottomButton);
    }
}
