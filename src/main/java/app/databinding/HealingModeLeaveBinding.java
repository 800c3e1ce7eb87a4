/*
 * Maps the dialog's root and three views into four slots and holds no variables or observables, so
 * its binding methods do no work. Invalidating only schedules an empty pass, nothing is ever
 * pending, and every variable is refused.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velvovan.app.R;

/**
 * The healing mode leave dialog's views (fragment_healing_mode_leave_dialog): the leave and cancel
 * buttons and the progress shown while the leave request runs. It has no variables.
 */
public class HealingModeLeaveBinding extends ViewDataBinding {
    /**
     * Slot 0 is the root; leave, cancel and progress take slots 1 to 3, matching the casts in the
     * private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.leave, 1);
        sViewsWithIds.put(R.id.cancel, 2);
        sViewsWithIds.put(R.id.progress, 3);
    }

    @NonNull
    public final MaterialButton leave;
    @NonNull
    public final MaterialButton cancel;
    @NonNull
    public final View progress;

    public HealingModeLeaveBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private HealingModeLeaveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields, since nothing is observed.
        super(bindingComponent, root, 0);
        leave = (MaterialButton) bindings[1];
        cancel = (MaterialButton) bindings[2];
        progress = (View) bindings[3];
        ((View) bindings[0]).setTag(null);
    }

    @Override
    public void invalidateAll() {
        // Schedules a pass, but executeBindings has nothing to apply.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, which tells callers the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
