/*
 * Binds a collapsing-banner screen whose only data-bound piece is an included error layout. The
 * static tables place the root coordinator in slot 0, the included layout_error binding in slot 1
 * and seven id-only views in slots 2 to 8. The error binding is registered as a contained binding,
 * so invalidateAll, hasPendingBindings and executeBindings each pass through to it, and a change
 * reported by it marks this binding dirty through onFieldChange.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import error.ErrorLayoutBinding;
import app.ids.BR;
import app.tracker.R;
import viewmodel.BaseErrorViewModel;

public class CollapsingBannerBinding extends CollapsingBannerBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    // 0x1 errorLayout, 0x4 invalidate all
    public long mDirtyFlags = -1L;

    static {
        // Nine slots. The include entry says the root (slot 0) contains one layout_error include,
        // whose binding is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_error"},
            new int[] {1},
            new int[] {com.velvovan.app.R.layout.layout_error});
        // These views have ids but no expressions; mapBindings still places them, and the
        // constructor passes them to the base class in slots 2 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar_layout, 3);
        sViewsWithIds.put(R.id.img_banner, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.nestedScroll, 6);
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.progress, 8);
    }

    public CollapsingBannerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public CollapsingBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, which onFieldChange treats as the error layout binding.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (error.ErrorLayoutBinding) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            );
        this.coordinatorLayout.setTag(null);
        // Links the included binding to this one so its rebinding runs inside this binding's
        // executeBindings instead of on its own schedule.
        setContainedBinding(errorLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the child as well makes the first pass refresh the included error layout
        // too.
        errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included binding counts as pending here even when this
        // binding's own flags are clear.
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is handled; the model is cast to BaseErrorViewModel, and other ids
        // return false.
        if (BR.viewModel == variableId) {
            setViewModel((BaseErrorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(BaseErrorViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeErrorLayout(((ErrorLayoutBinding) object), fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 only for the whole-object notice from the error binding; any other field id
     * returns false.
     */
    public final boolean onChangeErrorLayout(ErrorLayoutBinding ErrorLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // No view here reads the flags, so they are just cleared before the included binding gets
        // its own rebinding pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(errorLayout);
    }
}
