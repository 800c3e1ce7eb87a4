/*
 * Binds a screen whose root RelativeLayout holds an included toolbar layout and a ViewPager,
 * filling the fields of FragmentLikeListPagerBinding. The toolbar is a nested binding: the
 * constructor registers it as contained, invalidateAll() and executeBindings() pass down to it,
 * and hasPendingBindings() also checks it. The view model is only stored, so each rebind just
 * clears this binding's own flags and runs the toolbar's pending bindings.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.databinding5.HeaderBinding;
import app.ids.BR;
import com.velvovan.app.R;
import viewmodel.BaseErrorViewModel;

public class TabbedBindingImpl extends FragmentLikeListPagerBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit until the constructor's invalidateAll() call replaces it with 0x4.
     */
    public long mDirtyFlags = -1;

    static {
        // Three slots: 0 is the root, 1 is the toolbar binding built from the include tagged
        // "toolbar_tabbed" inside slot 0, and 2 is the ViewPager from the id table below.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"toolbar_tabbed"}, new int[]{1}, new int[]{R.layout.toolbar_tabbed});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 2);
    }

    public TabbedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public TabbedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field with id 0, which onFieldChange routes to
        // onChangeToolbar.
        super(bindingComponent, root, 1
                , (HeaderBinding) bindings[1]
                , (RelativeLayout) bindings[0]
                , (ViewPager) bindings[2]
        );
        // Makes the toolbar binding send its rebind requests through this binding, so both rebind
        // in one pass.
        setContainedBinding(toolbar);
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public final boolean onChangeToolbar(HeaderBinding toolbar, int fieldId) {
        // Only BR._all sets the toolbar bit. Any other field id returns false and requests
        // nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((HeaderBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings after this binding's own flags are cleared. This
        // class binds no views itself.
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the toolbar counts as pending here, even when this binding's own
        // flags are clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is only set here. onChangeToolbar uses 0x1 and executeBindings() clears both.
            mDirtyFlags = 0x4L;
        }
        // Resets the toolbar as well, so a full invalidation also redraws the included layout.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only BR.viewModel. The value is cast, so an object of another type throws
        // ClassCastException. Other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((BaseErrorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the value. It sets no dirty bit and requests no rebind, because
     * executeBindings() reads nothing from it.
     */
    public void setViewModel(BaseErrorViewModel viewModel) {
        this.viewModel = viewModel;
    }

}
