/*
 * The public constructor maps the views under root into a seven-slot array, and the private
 * constructor casts each slot to its field. The numbers in sViewsWithIds are the slots that the
 * private constructor reads: slot 0 is the root and slots 1 to 6 are the views with ids. Adding a
 * view therefore needs a new id entry, a larger count and a new cast. No variable is ever bound
 * here; the class only hands out the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.velvovan.app.R;
import app.ui.binding.HandBinding;

/**
 * Binds the due date calculator (fragment_calculate_due_date): the conception date (txtDueDate0)
 * and last period date (txtDueDate1) pickers, the calculated due date (txtDueDateResult) in its row
 * (lytDueDateResult), save (actionSave) and delete (actionDelete); no variables.
 */
public class CalculateDueDateBinding extends HandBinding<Object> {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtDueDate0, 1);
        sViewsWithIds.put(R.id.txtDueDate1, 2);
        sViewsWithIds.put(R.id.lyt_due_date_result, 3);
        sViewsWithIds.put(R.id.txt_due_date_result, 4);
        sViewsWithIds.put(R.id.action_save, 5);
        sViewsWithIds.put(R.id.action_delete, 6);
    }

    @NonNull
    public final AppCompatTextView txtDueDate0;

    @NonNull
    public final AppCompatTextView txtDueDate1;

    @NonNull
    public final LinearLayout lytDueDateResult;

    @NonNull
    public final AppCompatTextView txtDueDateResult;

    @NonNull
    public final MaterialButton actionSave;

    @NonNull
    public final AppCompatTextView actionDelete;

    public CalculateDueDateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: the root plus the six mapped ids. The null means no included
        // layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private CalculateDueDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, null);
        this.txtDueDate0 = (AppCompatTextView) bindings[1];
        this.txtDueDate1 = (AppCompatTextView) bindings[2];
        this.lytDueDateResult = (LinearLayout) bindings[3];
        this.txtDueDateResult = (AppCompatTextView) bindings[4];
        this.actionSave = (MaterialButton) bindings[5];
        // Each cast must match the widget type in the layout, or construction fails with a
        // ClassCastException.
        this.actionDelete = (AppCompatTextView) bindings[6];
        ((View) bindings[0]).setTag(null);
    }
}
