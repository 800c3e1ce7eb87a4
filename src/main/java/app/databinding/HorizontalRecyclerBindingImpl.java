/*
 * Binds the inherited horizontalModel to the horizontal recycler through
 * BrandListViewModel.bindBrands. Pending work is tracked in one flag bit: invalidateAll and
 * setVariable both set it, and executeBindings consumes it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ids.BR;
import app.tracker.cards.BrandListViewModel;
import com.dallenia.recycler.view.customviews.HorizontalCustomRecyclerView;
import com.velvovan.app.R;

public class HorizontalRecyclerBindingImpl extends HorizontalRecyclerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    /**
     * -1 sets every bit, so a pass is pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public HorizontalRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HorizontalRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (HorizontalCustomRecyclerView) bindings[1]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, leaving only bit 0x1 set.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.horizontalModel == variableId) {
            this.horizontalModel = (BrandListViewModel) variable;
            synchronized (this) {
                // Sets the same 0x1 bit that executeBindings tests.
                mDirtyFlags |= 0x1L;
            }
            super.requestRebind();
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
        long dirtyFlags;
        synchronized (this) {
            // Read and cleared in one locked step, so a change made during the pass sets new bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BrandListViewModel model = horizontalModel;
        // Needs both the bit and a model. After invalidateAll, 1 & 0x1 = 1 and a non-null model is
        // bound; setting null also sets the bit but skips the call, so the recycler keeps what it
        // last received.
        if ((dirtyFlags & 0x1L) != 0 && model != null) {
            BrandListViewModel.bindBrands(this.recyclerView, model);
        }
    }
}
