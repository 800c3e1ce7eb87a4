/*
 * Binding for a static no-GIF row. It maps a ConstraintLayout root plus an image view and a text
 * view found by id, and accepts a NoGifRow under BR.c. It has no expressions, so executeBindings
 * only clears the dirty flags and never writes to a view.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.community.rows.NoGifRow;
import app.ids.BR;
import com.velvovan.app.R;

public class NoGifBinding extends IconLabelBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These ids map to binding slots 1 and 2, which the array constructor casts to the image
        // and text views; slot 0 is the root.
        sViewsWithIds.put(R.id.img_no_gif, 1);
        sViewsWithIds.put(R.id.txt_no_gif, 2);
    }
    // state information
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout mRoot;

    public NoGifBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
        synchronized(this) {
            // 0x2 is the only bit this class sets; any non-zero value simply makes a pass pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.c == variableId) {
            setViewModel((NoGifRow) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // With nothing to bind, a pass only resets the flags, which is what lets
        // hasPendingBindings return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public NoGifBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the row in the inherited mItem without setting a flag or requesting a rebind, so the
     * views do not change on this call.
     */
    public void setViewModel(NoGifRow ViewModel) {
        this.mItem = ViewModel;
    }

}
