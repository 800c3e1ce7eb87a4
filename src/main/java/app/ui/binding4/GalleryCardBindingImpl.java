/*
 * Binds a gallery-style poll card from ten included layouts plus six views found by id; four of
 * the includes are the same poll-option row. Setting the PollRowModel item flags the binding dirty
 * and requests a rebind. executeBindings then takes the item's PollViewModel and, when dirty,
 * passes it to CardFrameBindingImpl.bindPoll with option2An and five contained bindings.
 * Invalidation, the pending check and execution all pass on to the ten contained bindings.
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

public class GalleryCardBindingImpl extends GalleryCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seventeen slots in all: the root at 0, includes at 3, 6 to 8 and 10 to 15, and ids at 1,
        // 2, 4, 5, 9 and 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The three arrays are parallel, and the poll-option layout fills slots 10 to 13.
        sIncludes.setIncludes(0,
            new String[] {"layout_community_card_header", "row_community_stats_v2", "layout_community_card_body", "layout_community_card_comment_box", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_poll_user_stats", "row_multi_choice_submit"},
            new int[] {3, 6, 7, 8, 10, 11, 12, 13, 14, 15},
            new int[] {R.layout.layout_community_card_header, R.layout.row_community_stats_v2, R.layout.layout_community_card_body, R.layout.layout_community_card_comment_box, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_poll_user_stats, R.layout.row_multi_choice_submit});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.image_one, 4);
        sViewsWithIds.put(R.id.image_two, 5);
        sViewsWithIds.put(R.id.option2_an, 9);
        sViewsWithIds.put(R.id.title_text_view, 16);
    }

    /**
     * Starts with all bits set and is lowered to 1 by the constructor's invalidateAll. setVariable
     * adds 0x2, and executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public GalleryCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private GalleryCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 10 matches the ten included bindings. The casts must line up
        // with the slot layout above, or construction fails with ClassCastException.
        super(bindingComponent, root, 10
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (ItemHeaderBinding) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (ReplyPanelBinding) bindings[6]
            , (AbstractPreviewBinding) bindings[7]
            , (ReplyRowBinding) bindings[8]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[9]
            , (PollOptionBinding) bindings[10]
            , (PollOptionBinding) bindings[11]
            , (PollOptionBinding) bindings[12]
            , (PollOptionBinding) bindings[13]
            , (ImageTitleBinding) bindings[14]
            , (ProgressButtonBinding) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
        );
        ((View) bindings[0]).setTag(null);
        // Each included binding is registered as contained, so its rebind requests go through this
        // card.
        setContainedBinding(this.content);
        setContainedBinding(this.option1An);
        setContainedBinding(this.option1);
        setContainedBinding(this.option2);
        setContainedBinding(this.option3);
        setContainedBinding(this.option3An);
        setContainedBinding(this.option4);
        setContainedBinding(this.option4An);
        setContainedBinding(this.option5);
        setContainedBinding(this.tagGroup);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Marks this card, then each child, and requests one rebind for the whole card.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        content.invalidateAll();
        option1An.invalidateAll();
        option1.invalidateAll();
        option2.invalidateAll();
        option3.invalidateAll();
        option3An.invalidateAll();
        option4.invalidateAll();
        option4An.invalidateAll();
        option5.invalidateAll();
        tagGroup.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true at the first dirty source, checking this card's own flag before any
            // child.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        if (option1An.hasPendingBindings()) {
            return true;
        }
        if (option1.hasPendingBindings()) {
            return true;
        }
        if (option2.hasPendingBindings()) {
            return true;
        }
        if (option3.hasPendingBindings()) {
            return true;
        }
        if (option3An.hasPendingBindings()) {
            return true;
        }
        if (option4.hasPendingBindings()) {
            return true;
        }
        if (option4An.hasPendingBindings()) {
            return true;
        }
        if (option5.hasPendingBindings()) {
            return true;
        }
        if (tagGroup.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            // A value of the wrong type throws ClassCastException. Ids other than item return
            // false with no change of state.
            this.item = (PollRowModel) variable;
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
        // Reading and clearing the flags in one locked step means a concurrent setVariable is not
        // lost: its bit lands after the reset and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PollViewModel poll = item != null ? item.getFeedModel() : null;
        // Skipped when only a child was dirty, or when the item or its feed model is null. The
        // card's own views then keep their previous values.
        if (dirtyFlags != 0 && poll != null) {
            CardFrameBindingImpl.bindPoll(poll, option2An, tagGroup, option3, option3An, option4, option4An);
        }
        // Children execute after bindPoll, so anything it sets on them is applied in this same
        // pass.
        executeBindingsOn(content);
        executeBindingsOn(option1An);
        executeBindingsOn(option1);
        executeBindingsOn(option2);
        executeBindingsOn(option3);
        executeBindingsOn(option3An);
        executeBindingsOn(option4);
        executeBindingsOn(option4An);
        executeBindingsOn(option5);
        executeBindingsOn(tagGroup);
    }
}
