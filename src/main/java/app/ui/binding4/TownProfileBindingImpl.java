package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.velvovan.app.R;

public class TownProfileBindingImpl extends TownProfileBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(0,
            new String[] {"toolbar"},
            new int[] {12},
            new int[] {R.layout.toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.content_container, 3);
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.follow_button, 5);
        sViewsWithIds.put(R.id.loading_bar, 6);
        sViewsWithIds.put(R.id.paging_bar, 7);
        sViewsWithIds.put(R.id.action_button, 8);
        sViewsWithIds.put(R.id.tags_layout, 9);
        sViewsWithIds.put(R.id.left_icon, 10);
        sViewsWithIds.put(R.id.right_icon, 11);
        sViewsWithIds.put(R.id.header_container, 13);
        sViewsWithIds.put(R.id.body_container, 14);
        sViewsWithIds.put(R.id.footer_container, 15);
        sViewsWithIds.put(R.id.badge_container, 16);
        sViewsWithIds.put(R.id.title_text, 17);
        sViewsWithIds.put(R.id.second_divider, 18);
        sViewsWithIds.put(R.id.tabs, 19);
        sViewsWithIds.put(R.id.toolbar, 20);
        sViewsWithIds.put(R.id.collapsing_toolbar, 21);
        sViewsWithIds.put(R.id.overlay, 22);
        sViewsWithIds.put(R.id.subtitle_text, 23);
        sViewsWithIds.put(R.id.name_text, 24);
        sViewsWithIds.put(R.id.bio_text, 25);
        sViewsWithIds.put(R.id.location_text, 26);
        sViewsWithIds.put(R.id.status_text, 27);
        sViewsWithIds.put(R.id.count_text, 28);
        sViewsWithIds.put(R.id.time_text, 29);
        sViewsWithIds.put(R.id.empty_state, 30);
        sViewsWithIds.put(R.id.pager, 31);
    }

    private long mDirtyFlags = -1;

    public TownProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private TownProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.nex3z.flowlayout.FlowLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (app.databinding5.ToolbarOnlyBindingBase) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[17]
            , (android.view.View) bindings[18]
            , (com.google.android.material.tabs.TabLayout) bindings[19]
            , (androidx.appcompat.widget.Toolbar) bindings[20]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[21]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[24]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[25]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[26]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.viewpager.widget.ViewPager) bindings[31]
        );
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.toolbarInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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
        executeBindingsOn(toolbarInclude);
    }
}
