/*
 * Binds a layout that includes a toolbar layout and an error layout around a fragment container.
 * The two included bindings are built by mapBindings from the sIncludes table and attached as
 * contained bindings. Pending state, invalidation and execution are passed down:
 * hasPendingBindings checks this binding and then each child, invalidateAll resets all three, and
 * executeBindings hands each child to executeBindingsOn. The view model setter only stores the
 * value.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import error.ErrorLayoutBinding;
import com.velvovan.app.R;
import app.databinding5.ToolbarOnlyBindingBase;
import app.ids.BR;
import viewmodel.BaseErrorViewModel;

public class ContentFrameErrorBindingImpl extends ContentFrameBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // Bit 0: error layout, bit 1: toolbar, bit 2: full rebind.
    public long mDirtyFlags;
    @NonNull
    public final ConstraintLayout mboundView0;

    static {
        // Four slots in total. The includes sit under slot 0, the root, and put the toolbar in
        // slot 1 and the error layout in slot 2, each inflated from the layout resource at the
        // same index.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[] {"toolbar", "layout_error"}
            , new int[] {1, 2}
            , new int[] {R.layout.toolbar, R.layout.layout_error});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The container is found by id and takes the last slot, 3.
        sparseIntArray.put(R.id.fragment_container, 3);
    }

    public ContentFrameErrorBindingImpl(DataBindingComponent component, @NonNull View root) {
        this(component, root
        , mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Checked outside the lock, because each child keeps its own flags under its own lock.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        if (this.errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 8, which also clears any bits that earlier child changes had set.
            this.mDirtyFlags = 8L;
        }
        // The children are reset as well, so their views are fully rebound on the next pass.
        this.toolbar.invalidateAll();
        this.errorLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Case 0 is the error layout and case 1 is the toolbar. These are the two local fields
     * reserved by the count of 2 in the constructor.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onErrorChanged((ErrorLayoutBinding) object
                    , fieldId);
            case 1:
                return onToolbarChanged((ToolbarOnlyBindingBase) object
                    , fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BaseErrorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final boolean onToolbarChanged(ToolbarOnlyBindingBase object
        , int fieldId) {
        // Only BR.all sets the flag and returns true. Any other fieldId is ignored.
        if (fieldId == BR.all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onErrorChanged(ErrorLayoutBinding object
        , int fieldId) {
        // Same rule as the toolbar handler, but it sets bit 0 for the error layout.
        if (fieldId == BR.all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing in this layout reads mViewModel. The pass only clears the flags and then hands
        // the two included bindings to executeBindingsOn().
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // executeBindingsOn runs each child's own pending bindings within this pass.
        executeBindingsOn(this.toolbar);
        executeBindingsOn(this.errorLayout);
    }

    public ContentFrameErrorBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Local field count 2 covers the two included bindings.
        super(component, root, 2
            , (ToolbarOnlyBindingBase) bindings[1]
            , (FrameLayout) bindings[3]
            , (ErrorLayoutBinding) bindings[2]
        );
        // Replaced by 8 when invalidateAll() runs at the end of the constructor.
        this.mDirtyFlags = -1L;
        // Marks each child as contained by this binding, so a rebind request from either child is
        // routed through this binding.
        setContainedBinding(this.toolbar);
        setContainedBinding(this.errorLayout);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the view model without setting a flag or requesting a rebind.
     */
    public void setViewModel(BaseErrorViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
}
