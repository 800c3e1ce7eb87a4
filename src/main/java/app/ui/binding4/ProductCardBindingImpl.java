/*
 * Binds a poll card of 14 slots: the root, six views found by id and seven included layouts kept
 * as child bindings. A PollRow set under BR.model marks the flags and requests a rebind. The pass
 * takes the row's PollViewModel and gives it to CardFrameBindingImpl.bindPoll along with
 * emojiText, tagLayout and infoLayout. All seven children then run, and invalidateAll and
 * hasPendingBindings cover the same seven.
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

/** The post page's poll card of 1 option(s) (row_community_opinions_1_poll_details_v2). */
public class ProductCardBindingImpl extends ProductCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 1 root + 6 id-mapped views (1, 2, 3, 7, 11, 13) + 7 includes (4, 5, 6, 8, 9, 10, 12) =
        // 14 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Names, slots and layout ids are parallel arrays for includes under the root; for
        // example, the fourth entry places row_community_poll_latest at slot 8.
        sIncludes.setIncludes(0,
            new String[] {"row_community_stats", "row_community_stats_v2", "layout_community_card_body", "row_community_poll_latest", "layout_community_card_header", "row_poll_user_stats", "row_multi_choice_submit"},
            new int[] {4, 5, 6, 8, 9, 10, 12},
            new int[] {R.layout.row_community_stats, R.layout.row_community_stats_v2, R.layout.layout_community_card_body, R.layout.row_community_poll_latest, R.layout.layout_community_card_header, R.layout.row_poll_user_stats, R.layout.row_multi_choice_submit});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.image_cover, 2);
        sViewsWithIds.put(R.id.image_avatar, 3);
        sViewsWithIds.put(R.id.emoji_text, 7);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.container, 13);
    }

    /**
     * All bits are set until the first pass clears them.
     */
    private long mDirtyFlags = -1;

    public ProductCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ProductCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 matches the include count. Slot 8, the single row_community_poll_latest include,
        // is cast to PollOptionBinding, and slot 11 stays a plain View.
        super(bindingComponent, root, 7
            , (MaterialCardView) bindings[1]
            , (ShapeableImageView) bindings[2]
            , (ShapeableImageView) bindings[3]
            , (StoryHeaderBinding) bindings[4]
            , (ReplyPanelBinding) bindings[5]
            , (AbstractPreviewBinding) bindings[6]
            , (EmojiAppCompatTextView) bindings[7]
            , (PollOptionBinding) bindings[8]
            , (ItemHeaderBinding) bindings[9]
            , (ImageTitleBinding) bindings[10]
            , (View) bindings[11]
            , (ProgressButtonBinding) bindings[12]
            , (LinearLayoutCompat) bindings[13]
        );
        ((View) bindings[0]).setTag(null);
        // Containment is set before invalidateAll, so the children's rebind requests reach this
        // binding.
        setContainedBinding(this.headerLayout);
        setContainedBinding(this.footerLayout);
        setContainedBinding(this.priceLayout);
        setContainedBinding(this.infoLayout);
        setContainedBinding(this.ratingLayout);
        setContainedBinding(this.ctaLayout);
        setContainedBinding(this.tagLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Any non-zero value is enough to make the next pass bind the card's own views.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        headerLayout.invalidateAll();
        footerLayout.invalidateAll();
        priceLayout.invalidateAll();
        infoLayout.invalidateAll();
        ratingLayout.invalidateAll();
        ctaLayout.invalidateAll();
        tagLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        if (priceLayout.hasPendingBindings()) {
            return true;
        }
        if (infoLayout.hasPendingBindings()) {
            return true;
        }
        if (ratingLayout.hasPendingBindings()) {
            return true;
        }
        if (ctaLayout.hasPendingBindings()) {
            return true;
        }
        if (tagLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This binding takes a PollRow, while the eight-row and seven-row cards take a
        // PollRowModel under the same id. Passing the other type throws ClassCastException, and
        // any other id returns false.
        if (BR.model == variableId) {
            this.mModel = (PollRow) variable;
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
            // The flags are taken and zeroed in one locked step, so a concurrent setVariable mark
            // is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model comes from getModel(), not from getFeedModel() as in the PollRowModel cards. A
        // null row or model skips the card's own update.
        PollViewModel poll = mModel != null ? mModel.getModel() : null;
        if (dirtyFlags != 0 && poll != null) {
            // This overload takes the poll, emojiText and two child bindings, with no run of
            // option rows.
            CardFrameBindingImpl.bindPoll(poll, emojiText, tagLayout, infoLayout);
        }
        // Children run after bindPoll, so changes it made to tagLayout or infoLayout are bound in
        // this same call.
        executeBindingsOn(headerLayout);
        executeBindingsOn(footerLayout);
        executeBindingsOn(priceLayout);
        executeBindingsOn(infoLayout);
        executeBindingsOn(ratingLayout);
        executeBindingsOn(ctaLayout);
        executeBindingsOn(tagLayout);
    }
}
