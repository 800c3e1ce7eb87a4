/*
 * Fills ChoiceDayBinding from an inflated view tree. mapBindings walks the root and places each
 * view whose id appears in sViewsWithIds into an 11-slot array, and the second constructor casts
 * those slots into the superclass fields. The binding observes no fields and binds no variables,
 * so a rebind only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import com.velvovan.app.R;

public class ChoiceDayBindingImpl extends ChoiceDayBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to array slots 1 to 10. Slot 0 is kept for the root layout, which becomes
     * mboundView0, so a new id needs a new slot and a larger array size.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.txt_header, 3);
        sViewsWithIds.put(R.id.txt_first_day_header, 4);
        sViewsWithIds.put(R.id.txt_label, 5);
        sViewsWithIds.put(R.id.btn_use_first, 6);
        sViewsWithIds.put(R.id.txt_conception_day_header, 7);
        sViewsWithIds.put(R.id.txt_conception_label, 8);
        sViewsWithIds.put(R.id.btn_use_conception, 9);
        sViewsWithIds.put(R.id.txt_please_note, 10);
    }

    /**
     * Starts at -1, with every bit set, so a fresh binding reports pending work. invalidateAll
     * later sets it to 1, and executeBindings sets it to 0.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mboundView0;

    public ChoiceDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 covers the root at slot 0 plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public ChoiceDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the slot order. Slot 9, which
        // the map gives to btn_use_conception, goes first, and slot 1, the plain view, goes last.
        super(bindingComponent, root, 0,
                (MaterialButton) bindings[9], (MaterialButton) bindings[6],
                (ScrollView) bindings[2], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[10], (View) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag the root view arrived with, before setRootTag records this binding on it.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
