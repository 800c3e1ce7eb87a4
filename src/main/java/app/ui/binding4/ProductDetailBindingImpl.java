/*
 * Binds a poll detail card of 20 slots: the root, six views found by id and thirteen included
 * layouts, seven of which repeat the poll-option row. A PollRowModel set under BR.model marks the
 * flags and requests a rebind. Each dirty pass with a non-null feed model hands the poll,
 * emojiText, tagLayout and info1 to info7 to CardFrameBindingImpl.bindPoll. All thirteen child
 * bindings run at the end of every pass, and invalidateAll and hasPendingBindings span this
 * binding and the same thirteen.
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

public class ProductDetailBindingImpl extends ProductDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 1 root + 6 id-mapped views (1, 2, 4, 5, 9, 19) + 13 includes (3, 6, 7, 8, 10 to 18) = 20
        // slots. That is one fewer than the eight-row card, whose option rows run to slot 17 where
        // this card's user-stats include sits.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The seven row_community_poll_latest entries take slots 10 to 16 in order. Adding or
        // removing one shifts every later slot and both size arguments.
        sIncludes.setIncludes(0,
            new String[] {"layout_community_card_header", "row_community_stats_v2", "layout_community_card_body", "layout_community_card_comment_box", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_community_poll_latest", "row_poll_user_stats", "row_multi_choice_submit"},
            new int[] {3, 6, 7, 8, 10, 11, 12, 13, 14, 15, 16, 17, 18},
            new int[] {R.layout.layout_community_card_header, R.layout.row_community_stats_v2, R.layout.layout_community_card_body, R.layout.layout_community_card_comment_box, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_community_poll_latest, R.layout.row_poll_user_stats, R.layout.row_multi_choice_submit});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.frame, 2);
        sViewsWithIds.put(R.id.image_cover, 4);
        sViewsWithIds.put(R.id.image_avatar, 5);
        sViewsWithIds.put(R.id.emoji_text, 9);
        sViewsWithIds.put(R.id.container, 19);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1;

    public ProductDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ProductDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 equals the include count. Slots 10 to 16 are cast to PollOptionBinding, 17 to
        // ImageTitleBinding, 18 to ProgressButtonBinding and 19 to LinearLayoutCompat; these must
        // stay in step with the static block.
        super(bindingComponent, root, 13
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
            , (ImageTitleBinding) bindings[17]
            , (ProgressButtonBinding) bindings[18]
            , (LinearLayoutCompat) bindings[19]
        );
        ((View) bindings[0]).setTag(null);
        // The thirteen children are contained before invalidateAll, so their rebind requests
        // forward to this binding rather than scheduling their own passes.
        setContainedBinding(this.ratingLayout);
        setContainedBinding(this.footerLayout);
        setContainedBinding(this.priceLayout);
        setContainedBinding(this.bannerLayout);
        setContainedBinding(this.info1);
        setContainedBinding(this.info2);
        setContainedBinding(this.info3);
        setContainedBinding(this.info4);
        setContainedBinding(this.info5);
        setContainedBinding(this.info6);
        setContainedBinding(this.info7);
        setContainedBinding(this.ctaLayout);
        setContainedBinding(this.tagLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writing 1L replaces any pending bits; only non-zero matters to executeBindings.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Each child is invalidated too, so the next pass rebinds them fully, and one
        // requestRebind at the end schedules it.
        ratingLayout.invalidateAll();
        footerLayout.invalidateAll();
        priceLayout.invalidateAll();
        bannerLayout.invalidateAll();
        info1.invalidateAll();
        info2.invalidateAll();
        info3.invalidateAll();
        info4.invalidateAll();
        info5.invalidateAll();
        info6.invalidateAll();
        info7.invalidateAll();
        ctaLayout.invalidateAll();
        tagLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own flags are checked first, then the children in order, returning at the first one
        // with pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ratingLayout.hasPendingBindings()) {
            return true;
        }
        if (footerLayout.hasPendingBindings()) {
            return true;
        }
        if (priceLayout.hasPendingBindings()) {
            return true;
        }
        if (bannerLayout.hasPendingBindings()) {
            return true;
        }
        if (info1.hasPendingBindings()) {
            return true;
        }
        if (info2.hasPendingBindings()) {
            return true;
        }
        if (info3.hasPendingBindings()) {
            return true;
        }
        if (info4.hasPendingBindings()) {
            return true;
        }
        if (info5.hasPendingBindings()) {
            return true;
        }
        if (info6.hasPendingBindings()) {
            return true;
        }
        if (info7.hasPendingBindings()) {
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
        // Example: a model set after construction turns flags 1 into 3 via the 0x2 bit. Any other
        // id returns false, and a non-PollRowModel throws ClassCastException before the flags
        // change.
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
        // Reading and zeroing together under the lock keeps a mark made mid-pass pending for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null model or a null feed model leaves the card's own views as the last pass set them.
        PollViewModel poll = mModel != null ? mModel.getFeedModel() : null;
        if (dirtyFlags != 0 && poll != null) {
            // info1 to info7 are positional arguments and must stay in sequence after emojiText
            // and tagLayout.
            CardFrameBindingImpl.bindPoll(poll, emojiText, tagLayout, info1, info2, info3, info4, info5, info6, info7);
        }
        // Children run after bindPoll, so any change it made to them is bound in this call.
        executeBindingsOn(ratingLayout);
        executeBindingsOn(footerLayout);
        executeBindingsOn(priceLayout);
        executeBindingsOn(bannerLayout);
        executeBindingsOn(info1);
        executeBindingsOn(info2);
        executeBindingsOn(info3);
        executeBindingsOn(info4);
        executeBindingsOn(info5);
        executeBindingsOn(info6);
        executeBindingsOn(info7);
        executeBindingsOn(ctaLayout);
        executeBindingsOn(tagLayout);
    }
}
