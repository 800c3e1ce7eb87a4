/*
 * Binds a button and a RecyclerView to a CheckListCardViewModel that exposes no observable fields.
 * setData marks bit 0x1 and invalidateAll sets 0x2. Whenever either bit is set, executeBindings
 * hands the views and the model to three static helpers of CheckListCardViewModel. The model is
 * the only input, so every rebind rewrites all three bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;

public class ButtonRecyclerBinding extends ButtonRecyclerBaseBinding{

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    // State
    public long mDirtyFlags = -1L;

    /**
     * Three tagged views with indexes 0 to 2: the ConstraintLayout root, the RecyclerView and the
     * button.
     */
    public ButtonRecyclerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ButtonRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is registered for change callbacks, so onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.button.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 matches the 0x3 mask in executeBindings, so the next rebind runs
                // every helper.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setData((app.tracker.cards.CheckListCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the model, marks it dirty and schedules a rebind. A null model is passed through to
     * the helpers unchanged.
     */
    public void setData(app.tracker.cards.CheckListCardViewModel Data) {
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so changes made during the update stay pending for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.tracker.cards.CheckListCardViewModel viewModel = data;
        // Either bit, 0x1 for a new model or 0x2 for a full invalidate, reruns all three helpers,
        // and they receive the model even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {
                    app.tracker.cards.CheckListCardViewModel.updateViewMore(this.button, viewModel);
                    app.tracker.cards.CheckListCardViewModel.bindClickListener(this.button, viewModel);
                    app.tracker.cards.CheckListCardViewModel.setupRecycler(this.recyclerView, viewModel);
        }
    }
}
