/*
 * Holds seven child views of the activity-stats layout, each found by id, and accepts a
 * StatsViewModel through setVariable. executeBindings only clears the dirty flags and writes
 * nothing into the views. The dirty-flag word is the only state that invalidateAll,
 * hasPendingBindings and executeBindings share.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ids.BR;
import com.velvovan.app.R;

public class ActivityStatsBindingImpl extends ActivityStatsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The seven ids take slots 1 to 7, and slot 0 is the root, which is why mapBindings is
        // asked for an array of eight.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.icon1, 2);
        sViewsWithIds.put(R.id.icon2, 3);
        sViewsWithIds.put(R.id.row, 4);
        sViewsWithIds.put(R.id.label1, 5);
        sViewsWithIds.put(R.id.label2, 6);
        sViewsWithIds.put(R.id.label3, 7);
    }

    /**
     * Starts at -1, with all bits set, so the binding counts as pending until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public ActivityStatsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityStatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the order of the superclass constructor's parameters. If a view in the
        // layout has another type, construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding before invalidateAll queues the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full refresh, and requestRebind then schedules executeBindings.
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
        // Only BR.viewModel is accepted. The value is cast to StatsViewModel, so an object of
        // another type throws ClassCastException.
        if (BR.viewModel == variableId) {
            this.viewModel = (app.community.rows.StatsViewModel) variable;
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, with a local field count of 0, so no field change asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the same lock that invalidateAll and hasPendingBindings use,
        // so a pass and a reader never see half-updated flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
