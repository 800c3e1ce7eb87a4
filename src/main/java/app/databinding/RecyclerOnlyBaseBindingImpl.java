/*
 * Binds a RecipeCollectionViewModel into the inherited recycler view, which is located by its
 * recycler_view id. No observable is registered, so passes happen only after setVariable or
 * invalidateAll requests one. Each pass clears the flags and lets
 * RecipeCollectionViewModel.bindData fill the recycler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ids.BR;
import app.tracker.cards.RecipeCollectionViewModel;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;
import com.velvovan.app.R;

public class RecyclerOnlyBaseBindingImpl extends RecyclerOnlyBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 receives the recycler and slot 0 holds the root, which is why mapBindings is
        // asked for two slots.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    /**
     * Starts at -1, with every bit set, until invalidateAll in the constructor sets it to 1; any
     * nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1;

    public RecyclerOnlyBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RecyclerOnlyBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomRecyclerview) bindings[1]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (BR.viewModel == variableId) {
            // viewModel belongs to the superclass; any other variable id returns false without
            // touching state.
            this.viewModel = (RecipeCollectionViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        RecipeCollectionViewModel row = viewModel;
        // A null model skips the call, so setting null leaves the recycler's current content in
        // place.
        if (row != null) {
            RecipeCollectionViewModel.bindData(recyclerView, row);
        }
    }
}
