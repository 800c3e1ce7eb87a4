/*
 * Binds a BaseRecyclerViewModel to a list screen with a toolbar. Its only own binding is the
 * model's observable visibility, applied to the RelativeLayout that holds the included error
 * layout. That error layout binding is a contained binding: invalidateAll and hasPendingBindings
 * include it, and executeBindings runs it at the end of every pass. A change it reports sets bit
 * 0x2. Visibility changes, a new model and invalidateAll set their bits in mDirtyFlags under the
 * lock, and executeBindings takes and clears them before reading the model.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import error.ErrorLayoutBinding;
import app.ids.BR;
import app.tracker.R;
import app.viewmodel.BaseRecyclerViewModel;

public class ToolbarListBindingImpl extends ToolbarListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.RelativeLayout mboundView1;

    // 0x1 viewModel.visibility, 0x2 errorLayout, 0x4 viewModel, 0x8 invalidate all
    public long mDirtyFlags = -1L;

    static {
        // Fifteen slots. The include entry says slot 1 (the RelativeLayout) contains one
        // layout_error include, whose binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"layout_error"},
            new int[] {2},
            new int[] {com.velvovan.app.R.layout.layout_error});
        // Id-only views take slots 3 to 14; the constructor passes them to the base class in its
        // own argument order, not slot order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.lyt_add_pregnancy_kid, 5);
        sViewsWithIds.put(R.id.txt_title, 6);
        sViewsWithIds.put(R.id.btn_drop_down, 7);
        sViewsWithIds.put(R.id.lyt_selector, 8);
        sViewsWithIds.put(R.id.selector, 9);
        sViewsWithIds.put(R.id.tabs_recycler_view, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.progressBar, 12);
        sViewsWithIds.put(R.id.lyt_topsheet_container, 13);
        sViewsWithIds.put(R.id.dimmer, 14);
    }

    public ToolbarListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public ToolbarListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: the model's visibility under id 0 and the error layout binding under
        // id 1.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.view.View) bindings[14]
            , (error.ErrorLayoutBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[12]
            , (com.dallenia.recycler.view.customviews.CustomRecyclerview) bindings[11]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.coordinatorLayout.setTag(null);
        // Links the included binding so its rebinding runs inside this binding's executeBindings.
        setContainedBinding(errorLayout);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Invalidating the child too means the first pass also refreshes the error layout.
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
        // Pending work in the included binding counts as pending here, so waiting for this binding
        // to settle also waits for the child.
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setToolbarListViewModel((BaseRecyclerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setToolbarListViewModel(BaseRecyclerViewModel ToolbarListViewModel) {
        this.toolbarListViewModel = ToolbarListViewModel;
        synchronized(this) {
            // Bit 0x4 is in mask 0xd, so a new model makes the next pass read its visibility and
            // register on it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 matches updateRegistration(0, ...) in executeBindings; id 1 is the error binding
        // itself.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarListViewModelVisibility(((ObservableInt) object), fieldId);
            case 1 :
                return onChangeErrorLayout(((ErrorLayoutBinding) object), fieldId);
        }
        return false;
    }
    public final boolean onChangeToolbarListViewModelVisibility(ObservableInt ToolbarListViewModelVisibility, int fieldId) {
        // Only the whole-object notice that an ObservableInt sends on set marks visibility dirty;
        // other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeErrorLayout(ErrorLayoutBinding ErrorLayout, int fieldId) {
        // The error binding's whole-object notice sets 0x2, a bit that no mask in executeBindings
        // tests.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change arriving mid-pass
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableInt viewModelVisibility = null;
        int viewModelVisibilityGet = 0;
        BaseRecyclerViewModel viewModel = toolbarListViewModel;

        // 0xd is visibility, viewModel or invalidate all. An error-layout change alone sets 0x2;
        // since 0x2 & 0xd is 0, the visibility is neither read nor written, and only the child
        // binding runs.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibility
                    viewModelVisibility = viewModel.getVisibility();
                }
                // Follows the observable now held by the model; with a null model nothing is
                // registered and the default 0 is used.
                updateRegistration(0, viewModelVisibility);

                // read viewModel.visibility.get()
                viewModelVisibilityGet = viewModelVisibility != null ? viewModelVisibility.get() : 0;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The int is applied directly as a View visibility constant; the default 0 equals
            // View.VISIBLE.
            this.mboundView1.setVisibility(viewModelVisibilityGet);
        }
        // Runs outside every mask, so the included binding gets its own pass on each call, even
        // when none of this binding's bits were set.
        executeBindingsOn(errorLayout);
    }
}
