/*
 * Lays out a grid-style community card from six included sub-layouts and forwards one post to all
 * of them. Setting the CommunityQuestionV2RowModel item marks the binding dirty. executeBindings
 * takes the row's PostStateModel feed item and hands it to each child under that child's variable
 * id, also giving the header the post's state as a presenter, then runs the children's bindings.
 * invalidateAll and hasPendingBindings cover this binding and all six children.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.community.rows.CommunityQuestionV2RowModel;
import app.community.rows.PostStateModel;
import app.ids.BR;
import com.google.android.material.card.MaterialCardView;
import com.velvovan.app.R;

public class CardGridBindingImpl extends CardGridBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are nine slots: the root at 0, includes at 1 and 4 to 8, and the card and
        // container views at 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
            new String[] {"layout_community_card_body", "layout_community_card_header", "layout_community_card_image", "row_community_stats_v2", "layout_community_card_comment_box", "layout_community_card_user_info"},
            new int[] {1, 4, 5, 6, 7, 8},
            new int[] {R.layout.layout_community_card_body, R.layout.layout_community_card_header, R.layout.layout_community_card_image, R.layout.row_community_stats_v2, R.layout.layout_community_card_comment_box, R.layout.layout_community_card_user_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 2);
        sViewsWithIds.put(R.id.container, 3);
    }

    private long mDirtyFlags = -1;

    public CardGridBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CardGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must match the slot numbers in the static tables, since each
        // entry is cast by position.
        super(bindingComponent, root, 6
            , (AbstractPreviewBinding) bindings[1]
            , (MaterialCardView) bindings[2]
            , (FrameLayout) bindings[3]
            , (ItemHeaderBinding) bindings[4]
            , (ShapeImageTextBinding) bindings[5]
            , (ReplyPanelBinding) bindings[6]
            , (ReplyRowBinding) bindings[7]
            , (TopicHeaderBinding) bindings[8]
        );
        ((View) bindings[0]).setTag(null);
        // Each include is made a child of this binding, which works only after super has filled
        // the fields.
        setContainedBinding(this.leftPanel);
        setContainedBinding(this.topBadge);
        setContainedBinding(this.bottomBadge);
        setContainedBinding(this.footer);
        setContainedBinding(this.header);
        setContainedBinding(this.actions);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        leftPanel.invalidateAll();
        topBadge.invalidateAll();
        bottomBadge.invalidateAll();
        footer.invalidateAll();
        header.invalidateAll();
        actions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (leftPanel.hasPendingBindings()) {
            return true;
        }
        if (topBadge.hasPendingBindings()) {
            return true;
        }
        if (bottomBadge.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (actions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            this.item = (CommunityQuestionV2RowModel) variable;
            synchronized (this) {
                // Bit 1 is the same bit that invalidateAll sets, so a new item and a full
                // invalidation leave the same flag word.
                mDirtyFlags |= 1L;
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The card's parts bind the post that the row holds.
        PostStateModel feedItem = item != null ? item.getFeedItem() : null;
        // The same post object goes to every child, but under different variable ids: model, item,
        // viewModel, item, item and topic. The return values of these calls are not checked.
        leftPanel.setVariable(BR.model, feedItem);
        topBadge.setVariable(BR.item, feedItem);
        bottomBadge.setVariable(BR.viewModel, feedItem);
        footer.setVariable(BR.item, feedItem);
        header.setVariable(BR.item, feedItem);
        // The header gets a second variable, the post's own state, or null when there is no post.
        header.setVariable(BR.presenter, feedItem != null ? feedItem.getPostState() : null);
        actions.setVariable(BR.topic, feedItem);
        // The children execute only after all variables are set, so each one binds against this
        // pass's post.
        executeBindingsOn(leftPanel);
        executeBindingsOn(topBadge);
        executeBindingsOn(bottomBadge);
        executeBindingsOn(footer);
        executeBindingsOn(header);
        executeBindingsOn(actions);
    }
}
