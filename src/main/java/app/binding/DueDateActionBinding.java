/*
 * The public constructor maps root into three slots, with the root in slot 0 and the two button
 * ids in slots 1 and 2 as sViewsWithIds lists them. The private constructor casts those slots to
 * the button fields. The class keeps no state beyond the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.velvovan.app.R;
import app.ui.binding.HandBinding;

/**
 * Binds the due date action sheet (fragment_due_date_action): "I know my due date"
 * (btnKnowDueDate) and "calculate my due date" (btnCalculateDueDate); no variables.
 */
public class DueDateActionBinding extends HandBinding<Object> {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_know_due_date, 1);
        sViewsWithIds.put(R.id.btn_calculate_due_date, 2);
    }

    @NonNull
    public final MaterialButton btnKnowDueDate;

    @NonNull
    public final MaterialButton btnCalculateDueDate;

    public DueDateActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 counts the root plus the two ids, and it must grow with any id added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DueDateActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, null);
        this.btnKnowDueDate = (MaterialButton) bindings[1];
        this.btnCalculateDueDate = (MaterialButton) bindings[2];
        ((View) bindings[0]).setTag(null);
    }
}
