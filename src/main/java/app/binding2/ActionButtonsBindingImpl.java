/*
 * Concrete binding for the action-buttons layout. The static table maps seven view ids to slots in
 * the bindings array, and the constructor casts those slots into the parent's fields, with slot 0
 * as the root card. No variable is stored and no field is observed, so the dirty flag only records
 * whether a pass is pending. invalidateAll sets the one flag and executeBindings clears it without
 * touching any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovan.app.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class ActionButtonsBindingImpl extends ActionButtonsBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot numbers index the array that mapBindings fills. Slot 0 is left out because it holds
        // the root card, so the seven ids use slots 1 to 7.
        sparseIntArray.put(R.id.image, 1);
        sViewsWithIds.put(R.id.text_title, 2);
        sViewsWithIds.put(R.id.text_description, 3);
        sViewsWithIds.put(R.id.btn_enable_healing, 4);
        sViewsWithIds.put(R.id.delete_due_date_container, 5);
        sViewsWithIds.put(R.id.due_date_text_description, 6);
        sViewsWithIds.put(R.id.delete_due_date, 7);
    }

    // Bit 0: full rebind.
    public long mDirtyFlags;
    @NonNull
    public final MaterialCardView cardView;

    public ActionButtonsBindingImpl(DataBindingComponent component, @NonNull View root) {
        // Size 8 covers the root in slot 0 plus the seven listed ids.
        this(component, root
        , mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Arguments follow the parent's parameter order, not slot order: the primary button comes from
     * slot 4, the secondary from 7, the row from 5, the title from 2, the icon from 1, the
     * subtitle from 3 and the footer from 6.
     */
    public ActionButtonsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
            , (MaterialButton) bindings[4]
            , (MaterialButton) bindings[7]
            , (LinearLayoutCompat) bindings[5]
            , (AppCompatTextView) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[6]
        );
        // Starts with every bit set. invalidateAll below then overwrites it with 1.
        this.mDirtyFlags = -1L;
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        // Stores this binding on the root view, so the data binding library can find it again from
        // that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag, and executeBindings() just clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the parent is 0, so nothing is ever registered and there
        // is no change to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id even though nothing is kept. A caller setting a variable
        // therefore never sees a rejection.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
