/*
 * Binds a poll card of 21 slots: the root, six views found by id and fourteen included layouts,
 * eight of which are inflated from the same row layout. The one accepted variable, a PollRowModel,
 * marks the flags and requests a rebind. A dirty pass with a feed model hands it to
 * CardFrameBindingImpl.bindPoll together with titleText, bottomButton and the eight option rows.
 * Every pass then runs all fourteen child bindings, and invalidateAll and hasPendingBindings span
 * this binding plus those fourteen.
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

public class ProductCardBinding2Impl extends ProductCardBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Root at 0, id-mapped views at 1, 2, 4, 5, 9 and 20, and includes at 3, 6, 7, 8 and 10
        // through 19 make 1 + 6 + 14 = 21 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Positions line up across the three arrays. The eight row_community_poll_latest entries
        // fill slots 10 to 17 in order, each later cast to PollOptionBinding, so adding or
        // removing one shifts every later slot and both size arguments.
        sIncludes.setIncludes(0,
            new String[] {"layout_community_card_header", "row_community_stats_v2", "layout_community_card_body", "layout_community_card_comment_box", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_poll_user_stats", "row_multi_choice_submit"},
            new int[] {3, 6, 7, 8, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19},
            new int[] {R.layout.layout_community_card_header, R.layout.row_community_stats_v2, R.layout.layout_community_card_body, R.layout.layout_community_card_comment_box, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_poll_user_stats, R.layout.row_multi_choice_submit});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.image1, 4);
        sViewsWithIds.put(R.id.image2, 5);
        sViewsWithIds.put(R.id.title_text, 9);
        sViewsWithIds.put(R.id.footer, 20);
    }

    /**
     * Every bit is set until the first pass, so hasPendingBindings starts true.
     */
    private long mDirtyFlags = -1;

    public ProductCardBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ProductCardBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 matches the include count. Slots 10 to 17 must stay PollOptionBinding, 18
        // ImageTitleBinding and 19 ProgressButtonBinding, in line with the last entries of
        // sIncludes, or these casts throw.
        super(bindingComponent, root, 14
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
            , (ImageTitleBinding) bindings[18]
            , (ProgressButtonBinding) bindings[19]
            , (LinearLayoutCompat) bindings[20]
        );
        ((View) bindings[0]).setTag(null);
        // All fourteen children are marked contained before invalidateAll runs, so each child's
        // rebind request is forwarded here.
        setContainedBinding(this.itemHeader);
        setContainedBinding(this.replyPanel);
        setContainedBinding(this.preview);
        setContainedBinding(this.replyRow);
        setContainedBinding(this.option1);
        setContainedBinding(this.option2);
        setContainedBinding(this.option3);
        setContainedBinding(this.option4);
        setContainedBinding(this.option5);
        setContainedBinding(this.option6);
        setContainedBinding(this.option7);
        setContainedBinding(this.option8);
        setContainedBinding(this.imageTitle);
        setContainedBinding(this.bottomButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Any non-zero value marks the card. Writing 1L overwrites a pending 0x2, which makes no
        // difference because executeBindings only tests for non-zero.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        itemHeader.invalidateAll();
        replyPanel.invalidateAll();
        preview.invalidateAll();
        replyRow.invalidateAll();
        option1.invalidateAll();
        option2.invalidateAll();
        option3.invalidateAll();
        option4.invalidateAll();
        option5.invalidateAll();
        option6.invalidateAll();
        option7.invalidateAll();
        option8.invalidateAll();
        imageTitle.invalidateAll();
        bottomButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own flags are checked first, then the children in declaration order; the first child
        // with pending work returns true without asking the rest.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemHeader.hasPendingBindings()) {
            return true;
        }
        if (replyPanel.hasPendingBindings()) {
            return true;
        }
        if (preview.hasPendingBindings()) {
            return true;
        }
        if (replyRow.hasPendingBindings()) {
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
        if (option4.hasPendingBindings()) {
            return true;
        }
        if (option5.hasPendingBindings()) {
            return true;
        }
        if (option6.hasPendingBindings()) {
            return true;
        }
        if (option7.hasPendingBindings()) {
            return true;
        }
        if (option8.hasPendingBindings()) {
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
        // Example: after construction the flags are 1, and setting a model makes them 1 | 2 = 3.
        // Any other id returns false with model and flags unchanged, while an object that is not a
        // PollRowModel throws ClassCastException.
        if (BR.model == variableId) {
            this.mModel = (PollRowModel) variable;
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
        // Clearing under the same lock that setVariable uses means a mark made during this pass
        // leaves the flags non-zero for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null model or a null feed model skips the card's own update, and the children below
        // still run.
        PollViewModel poll = mModel != null ? mModel.getFeedModel() : null;
        if (dirtyFlags != 0 && poll != null) {
            // The arguments are positional: titleText, bottomButton, then option1 through option8
            // in sequence. The other poll cards call bindPoll with one row or with seven.
            CardFrameBindingImpl.bindPoll(poll, titleText, bottomButton, option1, option2, option3, option4, option5, option6, option7, option8);
        }
        // Children run after bindPoll, so whatever it changed on them is bound in this same call.
        executeBindingsOn(itemHeader);
        executeBindingsOn(replyPanel);
        executeBindingsOn(preview);
        executeBindingsOn(replyRow);
        executeBindingsOn(option1);
        executeBindingsOn(option2);
        executeBindingsOn(option3);
        executeBindingsOn(option4);
        executeBindingsOn(option5);
        executeBindingsOn(option6);
        executeBindingsOn(option7);
        executeBindingsOn(option8);
        executeBindingsOn(imageTitle);
        executeBindingsOn(bottomButton);
    }
}
