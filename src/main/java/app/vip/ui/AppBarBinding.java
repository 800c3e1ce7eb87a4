/*
 * Binds the app bar layout to AbstractAppBarBinding by locating eight views and handing seven of
 * them to the superclass. The coordinator layout sits in slot 0 and seven children are found by id
 * in slots 1 to 7. No variables are bound: invalidateAll marks a pending rebind and
 * executeBindings only clears the flags, so binding never changes any view.
 */
package app.vip.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.velvovan.app.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class AppBarBinding extends AbstractAppBarBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll replaces the value with 1.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    static {
        // These slot numbers decide the array indices that the three-argument constructor reads.
        // For example, R.id.appbar maps to 3, and bindings[3] is cast to AppBarLayout.
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.img_profile_pic, 6);
        sViewsWithIds.put(R.id.tab_layout, 7);
    }

    public AppBarBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 covers slots 0 through 7, which the constructor below reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public AppBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: the appBar argument comes from slot 3,
        // profileImage from 6, progressBar from 1, tabLayout from 7, titleText from 5, toolbar
        // from 4 and viewPager from 2.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[3], (AppCompatImageView)bindings[6], (ProgressBar)bindings[1],
                (TabLayout)bindings[7], (AppCompatTextView)bindings[5], (Toolbar)bindings[4], (ViewPager)bindings[2]);
        this.coordinatorLayout = (CoordinatorLayout)bindings[0];
        this.coordinatorLayout.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
