/*
 * Binds a TaggingCardItem to a card that wraps a FlowLayout, passing both to
 * TaggingCardItem.bindTags. No observable is registered, so only setting the model (bit 0x1) or
 * invalidateAll (bit 0x2) schedules a pass. executeBindings takes and clears those bits under the
 * lock and calls bindTags once for either.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import app.tracker.rows.TaggingCardItem;

public class FlowLayoutBindingImpl extends FlowLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final com.google.android.material.card.MaterialCardView mboundView0;

    // 0x1 viewModel, 0x2 invalidate all
    public long mDirtyFlags = -1L;

    static {
        // The layout has no includes and no id-only views, so mapBindings only needs the slots
        // that carry expressions.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FlowLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root MaterialCardView and 1 the FlowLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public FlowLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.nex3z.flowlayout.FlowLayout) bindings[1]
            );
        this.flowContainer.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is handled; other ids return false.
        if (BR.viewModel == variableId) {
            setFlowViewModel((TaggingCardItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 forces the next executeBindings to call bindTags with this model.
     */
    public void setFlowViewModel(TaggingCardItem FlowViewModel) {
        this.flowViewModel = FlowViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TaggingCardItem viewModel = flowViewModel;

        // 0x3 covers both bits, so either a new model or invalidateAll leads to a bindTags call.
        if ((dirtyFlags & 0x3L) != 0) {
            // bindTags receives the current model as it is, so a null model is passed on to it
            // without a check here.
            app.tracker.rows.TaggingCardItem.bindTags(this.flowContainer, viewModel);
        }
    }
}
