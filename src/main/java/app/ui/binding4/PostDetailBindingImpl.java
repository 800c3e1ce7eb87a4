/*
 * Binds a detail layout of sixteen slots, made up of the root, eleven views found by id and four
 * included layouts kept as child bindings. executeBindings sets none of this layout's own views.
 * It clears the shared dirty flags and then runs the four children. invalidateAll and
 * hasPendingBindings cover this binding plus the same four children, with the flags guarded by the
 * instance lock.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.CommunityVideoModel;
import app.ids.BR;
import com.google.android.material.card.MaterialCardView;
import com.velvovan.app.R;

public class PostDetailBindingImpl extends PostDetailBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Root at 0, eleven id-mapped views at 1, 2, 4, 7 to 12, 14 and 15, and four includes at
        // 3, 5, 6 and 13 give 1 + 11 + 4 = 16 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Entries line up by position: the first name, slot and layout id together place
        // layout_community_card_header at slot 3.
        sIncludes.setIncludes(0,
            new String[] {"layout_community_card_header", "row_community_stats", "row_community_stats_v2", "layout_community_card_user_info"},
            new int[] {3, 5, 6, 13},
            new int[] {R.layout.layout_community_card_header, R.layout.row_community_stats, R.layout.row_community_stats_v2, R.layout.layout_community_card_user_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.action_bar, 7);
        sViewsWithIds.put(R.id.left_panel, 8);
        sViewsWithIds.put(R.id.right_panel, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.title_text, 11);
        sViewsWithIds.put(R.id.subtitle_text, 12);
        sViewsWithIds.put(R.id.count_text, 14);
        sViewsWithIds.put(R.id.time_text, 15);
    }

    /**
     * All bits set at start, so a pass is pending until executeBindings first clears the flags.
     */
    private long mDirtyFlags = -1;

    public PostDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private PostDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 given to the base matches the include count. Each cast must agree with the static
        // block; for example, slot 13 holds the binding inflated from
        // layout_community_card_user_info.
        super(bindingComponent, root, 4
            , (MaterialCardView) bindings[1]
            , (FrameLayout) bindings[2]
            , (ItemHeaderBinding) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (StoryHeaderBinding) bindings[5]
            , (ReplyPanelBinding) bindings[6]
            , (LinearLayoutCompat) bindings[7]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[9]
            , (View) bindings[10]
            , (EmojiAppCompatTextView) bindings[11]
            , (EmojiAppCompatTextView) bindings[12]
            , (TopicHeaderBinding) bindings[13]
            , (EmojiAppCompatTextView) bindings[14]
            , (EmojiAppCompatTextView) bindings[15]
        );
        ((View) bindings[0]).setTag(null);
        // Children become contained before invalidateAll, so their rebind requests route through
        // this binding.
        setContainedBinding(this.userRow);
        setContainedBinding(this.headerLayout);
        setContainedBinding(this.footerLayout);
        setContainedBinding(this.detailLayout);
        // The root's layout tag was cleared just above; tagging it with this binding lets the
        // binding be looked up from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        userRow.invalidateAll();
        headerLayout.invalidateAll();
        footerLayout.invalidateAll();
        detailLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own flags are checked under the lock first. The children are asked only afterwards,
        // and the first one with work stops the search.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (userRow.hasPendingBindings()) {
            return true;
        }
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        if (footerLayout.hasPendingBindings()) {
            return true;
        }
        if (detailLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            this.mViewModel = (CommunityVideoModel) variable;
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
        // The flags are reset without being read, because no step below depends on them; only the
        // four children are driven.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(userRow);
        executeBindingsOn(headerLayout);
        executeBindingsOn(footerLayout);
        executeBindingsOn(detailLayout);
    }
}
