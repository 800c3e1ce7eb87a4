/*
 * The public constructor maps root into ten slots. Slot 0 is the root, slot 1 is the included
 * tracker toolbar as its own binding, and slots 2 to 9 are the views in sViewsWithIds; the private
 * constructor casts each slot to its field. mDirtyFlags records a pending pass for this binding,
 * while the toolbar binding, registered as contained, tracks its own. invalidateAll,
 * hasPendingBindings and executeBindings each handle both. setVariable and onFieldChange accept
 * nothing, so a pass only clears the flag and runs the toolbar's pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovan.app.R;

/**
 * Binds the update-baby-status layout: the included tracker toolbar and the due date, add kid and
 * report loss rows; no variables.
 */
public class FragmentUpdateBabyStatusBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"layout_tracker_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_tracker_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.due_date_layout, 2);
        sViewsWithIds.put(R.id.add_due_date_layout, 3);
        sViewsWithIds.put(R.id.due_date_text, 4);
        sViewsWithIds.put(R.id.edit_due_date_button, 5);
        sViewsWithIds.put(R.id.delete_due_date_button, 6);
        sViewsWithIds.put(R.id.add_kid_layout, 7);
        sViewsWithIds.put(R.id.report_loss_layout, 8);
        sViewsWithIds.put(R.id.find_out_more_text, 9);
    }

    @NonNull
    public final LayoutTrackerToolbarBinding toolbarBinding;
    @NonNull
    public final LinearLayout dueDateLayout;
    @NonNull
    public final LinearLayout addDueDateLayout;
    @NonNull
    public final AppCompatTextView dueDateText;
    @NonNull
    public final AppCompatTextView editDueDateButton;
    @NonNull
    public final AppCompatTextView deleteDueDateButton;
    @NonNull
    public final LinearLayout addKidLayout;
    @NonNull
    public final LinearLayout reportLossLayout;
    @NonNull
    public final AppCompatTextView findOutMoreText;

    /**
     * -1 sets every bit, so the binding counts as dirty from construction until its first
     * executeBindings. invalidateAll narrows the flag to 1.
     */
    private long mDirtyFlags = -1;

    public FragmentUpdateBabyStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentUpdateBabyStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count passed up to ViewDataBinding; onFieldChange ignores every
        // field.
        super(bindingComponent, root, 1);
        this.toolbarBinding = (LayoutTrackerToolbarBinding) bindings[1];
        this.dueDateLayout = (LinearLayout) bindings[2];
        this.addDueDateLayout = (LinearLayout) bindings[3];
        this.dueDateText = (AppCompatTextView) bindings[4];
        this.editDueDateButton = (AppCompatTextView) bindings[5];
        this.deleteDueDateButton = (AppCompatTextView) bindings[6];
        this.addKidLayout = (LinearLayout) bindings[7];
        this.reportLossLayout = (LinearLayout) bindings[8];
        this.findOutMoreText = (AppCompatTextView) bindings[9];
        ((View) bindings[0]).setTag(null);
        setContainedBinding(toolbarBinding);
        // Stores this binding on the root view so that it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true under the lock when this binding is dirty. The toolbar is asked only
            // when this binding is clean, and outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return toolbarBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // False for every id, because the layout declares no variables.
        return false;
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
        // Runs the toolbar's pending bindings as part of this pass, after this binding's flag is
        // cleared.
        executeBindingsOn(toolbarBinding);
    }
}
