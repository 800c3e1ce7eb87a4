/*
 * Binds a recipe page layout of 22 slots, one of which holds the binding for the included
 * recipe_detail_content layout. That binding lands in slot 5 and is kept as header. The
 * constructor attaches header as a contained binding, so invalidateAll and hasPendingBindings also
 * cover header. executeBindings clears this binding's flag and then runs header's pending work in
 * the same pass. This binding has no variables and writes nothing to its own views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.velvovan.app.R;

public class PageLayoutBindingImpl extends PageLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 22 matches the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // Index 0 means the include sits directly in the root view. {5} puts its binding into slot
        // 5, and the layout id tells mapBindings which binding to create for it.
        sIncludes.setIncludes(0,
            new String[] {"recipe_detail_content"},
            new int[] {5},
            new int[] {R.layout.recipe_detail_content});
        // Slot 5 is skipped here because the include fills it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.image_pager, 2);
        sViewsWithIds.put(R.id.collapsed_toolbar_layout, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.image_count_text, 6);
        sViewsWithIds.put(R.id.banner_ad_container, 7);
        sViewsWithIds.put(R.id.allergic_layout, 8);
        sViewsWithIds.put(R.id.reference_layout, 9);
        sViewsWithIds.put(R.id.progress_bar, 10);
        sViewsWithIds.put(R.id.allergic_text, 11);
        sViewsWithIds.put(R.id.scroll_view, 12);
        sViewsWithIds.put(R.id.tab_layout, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.header_layout, 15);
        sViewsWithIds.put(R.id.toolbar_bookmark_box, 16);
        sViewsWithIds.put(R.id.toolbar_share_icon, 17);
        sViewsWithIds.put(R.id.collapsing_toolbar, 18);
        sViewsWithIds.put(R.id.toolbar_title_text, 19);
        sViewsWithIds.put(R.id.reference_text, 20);
        sViewsWithIds.put(R.id.details_pager, 21);
    }

    private long mDirtyFlags = -1;

    public PageLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private PageLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[5] holds a RecipeDetailContentBinding rather than a view, because of the
        // include entry above.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[1]
            , (ViewPager) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (View) bindings[4]
            , (RecipeDetailContentBinding) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayoutCompat) bindings[8]
            , (LinearLayoutCompat) bindings[9]
            , (ProgressBar) bindings[10]
            , (AppCompatTextView) bindings[11]
            , (NestedScrollView) bindings[12]
            , (TabLayout) bindings[13]
            , (Toolbar) bindings[14]
            , (ConstraintLayout) bindings[15]
            , (AppCompatCheckBox) bindings[16]
            , (AppCompatImageView) bindings[17]
            , (CollapsingToolbarLayout) bindings[18]
            , (AppCompatTextView) bindings[19]
            , (AppCompatTextView) bindings[20]
            , (ViewPager) bindings[21]
        );
        ((View) bindings[0]).setTag(null);
        // Makes this binding header's container, so rebinds that header requests run through this
        // binding. It is called before invalidateAll so that header's first rebind request already
        // goes through this binding.
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Invalidating header as well means a full refresh of the page also refreshes the included
        // content.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in header counts as pending here, so callers waiting on this binding also
        // wait for the included layout.
        if (header.hasPendingBindings()) {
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
        // Runs header's bindings in this same pass; it does nothing when header has no pending
        // work.
        executeBindingsOn(header);
    }
}
