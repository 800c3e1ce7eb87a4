/*
 * Binds a card with five included child layouts and several views found by id. It accepts one
 * CommunityVideoV2RowModel variable but binds nothing from it itself. The constructor registers
 * the children and invalidates everything. hasPendingBindings and executeBindings combine this
 * binding's mDirtyFlags with the state of the five children, which are flushed in a fixed order on
 * each pass.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.CommunityVideoV2RowModel;
import app.ids.BR;
import com.google.android.material.card.MaterialCardView;
import com.velvovan.app.R;

public class ProfileHeaderBindingImpl extends ProfileHeaderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five includes, seven id'd views and the root at slot 0 make the 13 slots. Position i of
        // each array describes one include, for example slot 10 inflating
        // layout_community_card_user_info.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,
            new String[] {"layout_community_card_body", "layout_community_card_header", "row_community_stats_v2", "layout_community_card_comment_box", "layout_community_card_user_info"},
            new int[] {1, 4, 6, 7, 10},
            new int[] {R.layout.layout_community_card_body, R.layout.layout_community_card_header, R.layout.row_community_stats_v2, R.layout.layout_community_card_comment_box, R.layout.layout_community_card_user_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.top_layout, 8);
        sViewsWithIds.put(R.id.bottom_layout, 9);
        sViewsWithIds.put(R.id.name_text, 11);
        sViewsWithIds.put(R.id.bio_text, 12);
    }

    /**
     * A value of -1 sets every bit so the binding counts as pending before it is first bound.
     */
    private long mDirtyFlags = -1;

    public ProfileHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ProfileHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot order and must match both the inflated types and the base
        // constructor's parameters; a mismatch throws ClassCastException at inflation.
        super(bindingComponent, root, 5
            , (AbstractPreviewBinding) bindings[1]
            , (MaterialCardView) bindings[2]
            , (FrameLayout) bindings[3]
            , (ItemHeaderBinding) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (ReplyPanelBinding) bindings[6]
            , (ReplyRowBinding) bindings[7]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[9]
            , (TopicHeaderBinding) bindings[10]
            , (EmojiAppCompatTextView) bindings[11]
            , (EmojiAppCompatTextView) bindings[12]
        );
        ((View) bindings[0]).setTag(null);
        // Registering the five children as contained routes their rebind requests through this
        // binding.
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.avatarBinding);
        setContainedBinding(this.statsBinding);
        setContainedBinding(this.actionsBinding);
        setContainedBinding(this.bodyBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flags to 1 guarantees one pass for this binding; each child is then
            // invalidated so it is rebound too.
            mDirtyFlags = 1L;
        }
        headerBinding.invalidateAll();
        avatarBinding.invalidateAll();
        statsBinding.invalidateAll();
        actionsBinding.invalidateAll();
        bodyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in the same order they are registered; the first one still pending
        // ends the check with true.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (avatarBinding.hasPendingBindings()) {
            return true;
        }
        if (statsBinding.hasPendingBindings()) {
            return true;
        }
        if (actionsBinding.hasPendingBindings()) {
            return true;
        }
        if (bodyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted and stored in mViewModel; any other id returns false.
        if (BR.viewModel == variableId) {
            this.mViewModel = (CommunityVideoV2RowModel) variable;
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
        // The flags are only cleared here, because no view in this binding is set from a variable.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Each child runs its own pending bindings; a child with nothing pending returns without
        // work.
        executeBindingsOn(headerBinding);
        executeBindingsOn(avatarBinding);
        executeBindingsOn(statsBinding);
        executeBindingsOn(actionsBinding);
        executeBindingsOn(bodyBinding);
    }
}
