/*
 * Binds an article card made of id-bearing views and four included sub-layouts held as
 * headerLayout, leadingSection, middleSection and trailingSection. The CommunityArticleRow passed
 * as viewModel is only stored: setVariable sets no dirty bit and requests no rebind.
 * executeBindings clears the flags and runs the four children without giving them any data.
 * invalidateAll and hasPendingBindings reach the children as well as this binding.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.CommunityArticleRow;
import app.ids.BR;
import com.google.android.material.card.MaterialCardView;
import com.velvovan.app.R;

public class CardItemBinding2Impl extends CardItemBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are twelve slots: the root at 0, includes at 2, 3, 4 and 9, and seven id-bearing
        // views in slots 1, 5 to 8, 10 and 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
            new String[] {"layout_community_card_header", "row_community_stats", "row_community_stats_v2", "layout_community_card_user_info"},
            new int[] {2, 3, 4, 9},
            new int[] {R.layout.layout_community_card_header, R.layout.row_community_stats, R.layout.row_community_stats_v2, R.layout.layout_community_card_user_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.side_image, 5);
        sViewsWithIds.put(R.id.center_divider, 6);
        sViewsWithIds.put(R.id.title_label, 7);
        sViewsWithIds.put(R.id.subtitle_label, 8);
        sViewsWithIds.put(R.id.counter_label2, 10);
        sViewsWithIds.put(R.id.counter_label, 11);
    }

    private long mDirtyFlags = -1;

    public CardItemBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CardItemBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks its slot by position, so these must stay in step with the slot numbers
        // in the static tables.
        super(bindingComponent, root, 4
            , (MaterialCardView) bindings[1]
            , (ItemHeaderBinding) bindings[2]
            , (StoryHeaderBinding) bindings[3]
            , (ReplyPanelBinding) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (View) bindings[6]
            , (EmojiAppCompatTextView) bindings[7]
            , (EmojiAppCompatTextView) bindings[8]
            , (TopicHeaderBinding) bindings[9]
            , (EmojiAppCompatTextView) bindings[10]
            , (EmojiAppCompatTextView) bindings[11]
        );
        ((View) bindings[0]).setTag(null);
        // Makes the four includes children of this binding, which works only once super has set
        // the fields.
        setContainedBinding(this.headerLayout);
        setContainedBinding(this.leadingSection);
        setContainedBinding(this.middleSection);
        setContainedBinding(this.trailingSection);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Children are invalidated along with this binding, so one call marks the whole card for a
        // rebind.
        headerLayout.invalidateAll();
        leadingSection.invalidateAll();
        middleSection.invalidateAll();
        trailingSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first, under the lock, and the check stops at the
        // first child with pending work.
        if (headerLayout.hasPendingBindings()) {
            return true;
        }
        if (leadingSection.hasPendingBindings()) {
            return true;
        }
        if (middleSection.hasPendingBindings()) {
            return true;
        }
        if (trailingSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only viewModel is accepted, and any other id returns false.
        if (BR.viewModel == variableId) {
            this.viewModel = (CommunityArticleRow) variable;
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
        // The children run with whatever variables they already hold, since nothing is passed to
        // them here.
        executeBindingsOn(headerLayout);
        executeBindingsOn(leadingSection);
        executeBindingsOn(middleSection);
        executeBindingsOn(trailingSection);
    }
}
