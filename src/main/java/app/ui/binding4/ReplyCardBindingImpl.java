/*
 * Builds a reply card out of five included sub-layouts and five directly mapped views. The card
 * owns the included bindings as children: invalidation, pending checks and execution each reach
 * the five of them in one fixed order, so one pass of the card refreshes every child. The
 * replyItem variable is stored but not read by any pass here.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.ArticleV2Row;
import app.ids.BR;
import com.google.android.material.card.MaterialCardView;
import com.velvovan.app.R;

public class ReplyCardBindingImpl extends ReplyCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots are used. The root is 0, the included bindings are 1, 4, 5, 6 and 8, and
        // the plain views are 2, 3, 7, 9 and 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The three arrays are matched by position. The first layout name goes with slot 1 and the
        // first resource id, the second with slot 4, and so on. The include sits inside slot 0,
        // the root.
        sIncludes.setIncludes(0,
            new String[] {"layout_community_card_body", "layout_community_card_header", "row_community_stats_v2", "layout_community_card_comment_box", "layout_community_card_user_info"},
            new int[] {1, 4, 5, 6, 8},
            new int[] {R.layout.layout_community_card_body, R.layout.layout_community_card_header, R.layout.row_community_stats_v2, R.layout.layout_community_card_comment_box, R.layout.layout_community_card_user_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.icon, 7);
        sViewsWithIds.put(R.id.title_text, 9);
        sViewsWithIds.put(R.id.subtitle_text, 10);
    }

    private long mDirtyFlags = -1;

    public ReplyCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ReplyCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is the local observable field count. Slots 1, 4, 5, 6 and 8 hold
        // child binding objects rather than views, hence the binding casts.
        super(bindingComponent, root, 5
            , (AbstractPreviewBinding) bindings[1]
            , (MaterialCardView) bindings[2]
            , (FrameLayout) bindings[3]
            , (ItemHeaderBinding) bindings[4]
            , (ReplyPanelBinding) bindings[5]
            , (ReplyRowBinding) bindings[6]
            , (AppCompatImageView) bindings[7]
            , (TopicHeaderBinding) bindings[8]
            , (EmojiAppCompatTextView) bindings[9]
            , (EmojiAppCompatTextView) bindings[10]
        );
        ((View) bindings[0]).setTag(null);
        // Marking each child as contained ties its rebinds to this card, so a child's pending work
        // runs inside the card's executeBindings.
        setContainedBinding(this.header);
        setContainedBinding(this.actionRow);
        setContainedBinding(this.footer);
        setContainedBinding(this.actionBar);
        setContainedBinding(this.topicHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Children are invalidated too, so a full invalidate on the card also reapplies every
        // included layout.
        header.invalidateAll();
        actionRow.invalidateAll();
        footer.invalidateAll();
        actionBar.invalidateAll();
        topicHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The card's own flags are checked first, under the lock. The children are then asked
            // in turn, outside it, and the first one with pending work ends the search with true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (actionRow.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        if (topicHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.replyItem == variableId) {
            // executeBindings never reads replyItem, so setting it changes no view in this
            // binding.
            this.replyItem = (ArticleV2Row) variable;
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending work now, in the same order that
        // invalidateAll uses.
        executeBindingsOn(header);
        executeBindingsOn(actionRow);
        executeBindingsOn(footer);
        executeBindingsOn(actionBar);
        executeBindingsOn(topicHeader);
    }
}
