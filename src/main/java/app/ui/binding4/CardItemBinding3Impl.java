/*
 * Binds a card made of a card view, frame, avatar and thumbnail images, caption text and
 * container, plus seven included sub-layouts held as header, footer, actions, stats, badge, menu
 * and extra. It accepts a CardViewModel as viewModel but only stores it, without a dirty bit or a
 * rebind. executeBindings just clears its flags and runs the seven children. invalidateAll and
 * hasPendingBindings reach every child, so the card counts as pending while any child is.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ids.BR;
import com.velvovan.app.R;

public class CardItemBinding3Impl extends CardItemBinding3 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are fourteen slots: the root at 0, seven includes at 3, 6, 7, 8, 10, 11 and 12,
        // and six views with ids at 1, 2, 4, 5, 9 and 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
            new String[] {"layout_community_card_header", "row_community_stats_v2", "layout_community_card_body", "layout_community_card_comment_box", "row_community_poll_latest", "row_poll_user_stats", "row_multi_choice_submit"},
            new int[] {3, 6, 7, 8, 10, 11, 12},
            new int[] {R.layout.layout_community_card_header, R.layout.row_community_stats_v2, R.layout.layout_community_card_body, R.layout.layout_community_card_comment_box, R.layout.row_community_poll_latest, R.layout.row_poll_user_stats, R.layout.row_multi_choice_submit});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.frame, 2);
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.thumbnail, 5);
        sViewsWithIds.put(R.id.caption_text, 9);
        sViewsWithIds.put(R.id.container, 13);
    }

    private long mDirtyFlags = -1;

    public CardItemBinding3Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private CardItemBinding3Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts are positional. The slot each argument reads must agree with the tables
        // above, or a ClassCastException is thrown when the binding is built.
        super(bindingComponent, root, 7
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
            , (ImageTitleBinding) bindings[11]
            , (ProgressButtonBinding) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
        );
        ((View) bindings[0]).setTag(null);
        // Registers the includes as children, in the same order used by invalidateAll,
        // hasPendingBindings and executeBindings.
        setContainedBinding(this.header);
        setContainedBinding(this.footer);
        setContainedBinding(this.actions);
        setContainedBinding(this.stats);
        setContainedBinding(this.badge);
        setContainedBinding(this.menu);
        setContainedBinding(this.extra);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The children are invalidated along with this binding, so a full rebind reaches every
        // include.
        header.invalidateAll();
        footer.invalidateAll();
        actions.invalidateAll();
        stats.invalidateAll();
        badge.invalidateAll();
        menu.invalidateAll();
        extra.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The check stops at the first child with pending work, after this binding's own flags
        // have been checked under the lock.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (actions.hasPendingBindings()) {
            return true;
        }
        if (stats.hasPendingBindings()) {
            return true;
        }
        if (badge.hasPendingBindings()) {
            return true;
        }
        if (menu.hasPendingBindings()) {
            return true;
        }
        if (extra.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // The model is only stored, and no child receives it in executeBindings.
            this.viewModel = (app.community.rows.CardViewModel) variable;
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
        // Runs each child's own pending bindings in a fixed order, whether or not this binding had
        // any dirty bits.
        executeBindingsOn(header);
        executeBindingsOn(footer);
        executeBindingsOn(actions);
        executeBindingsOn(stats);
        executeBindingsOn(badge);
        executeBindingsOn(menu);
        executeBindingsOn(extra);
    }
}
