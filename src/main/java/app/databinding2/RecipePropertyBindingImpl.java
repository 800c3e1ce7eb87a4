/*
 * Maps the property row's icon and label ids to slots 1 and 2, lets mapBindings find them with the
 * root at slot 0, and passes them to the parent. With no data to bind, its whole state is a dirty
 * flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovan.app.R;

/**
 * The root at index 0 by tag, the icon and label by id.
 */
public class RecipePropertyBindingImpl extends RecipePropertyBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.img_prop, 1);
        // The label's layout id is txt_prop. The count of 3 passed to mapBindings is these two
        // slots plus the root.
        viewIdMap.put(R.id.txt_prop, 2);
    }

    public long dirtyFlags;

    public RecipePropertyBindingImpl(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, viewIdMap));
    }

    public RecipePropertyBindingImpl(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] views) {
        super(component, view, 0, (AppCompatImageView) views[1], (AppCompatTextView) views[2]);
        ((View) views[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every attempt to set one reports false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
