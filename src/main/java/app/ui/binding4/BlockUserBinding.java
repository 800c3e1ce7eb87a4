/*
 * Binds a static layout of eight views that are found by id. It has no variables and no
 * observables, so every binding pass only clears the dirty bits. The two-argument constructor maps
 * the view tree into a nine-slot array, with slot 0 holding the root. It then passes the typed
 * views to the parent constructor and schedules a first pass.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovan.app.R;

public class BlockUserBinding extends ActionButtonsBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Each key added here is paired with a slot index from 1 to 8, leaving slot 0 for the root
     * ConstraintLayout.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.sep_view, 1);
        viewsWithIds.put(R.id.img_block_user, 2);
        viewsWithIds.put(R.id.txt_title, 3);
        viewsWithIds.put(R.id.txt_description, 4);
        viewsWithIds.put(R.id.btn_layout, 5);
        viewsWithIds.put(R.id.btn_action_block_submit, 6);
        viewsWithIds.put(R.id.btn_action_cancel_submit, 7);
        viewsWithIds.put(R.id.txt_note, 8);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BlockUserBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 sizes the array for the root plus the eight views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    public BlockUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root's tag is cleared here, because the other views were matched through the id
        // map.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so that the binding can be found from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this layout uses, and it stands for a full refresh.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound here, so a pass only clears the flags, and hasPendingBindings
            // returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
