/*
 * Builds the recipe details header binding: mapBindings scans the inflated view for the ids in
 * viewIdMap and returns a nine-slot array with the root first, and the second constructor casts
 * the slots into the parent's fields. Nothing is bound from data, so the only state is a dirty
 * flag. invalidateAll raises it and asks for a rebind, executeBindings lowers it, and setVariable
 * refuses every variable.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;
import com.velvovan.app.R;

/**
 * The root at index 0 by tag, the eight header views by id.
 */
public class RecipeDetailContentBindingImpl extends RecipeDetailContentBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 1 to 8 must stay in step with the casts in the three-argument constructor, and the
        // count of 9 passed to mapBindings is these eight slots plus the root.
        viewIdMap.put(R.id.label_text, 1);
        viewIdMap.put(R.id.bookmark_box, 2);
        viewIdMap.put(R.id.share_icon, 3);
        viewIdMap.put(R.id.description_divider, 4);
        viewIdMap.put(R.id.description_text, 5);
        viewIdMap.put(R.id.tags_divider, 6);
        viewIdMap.put(R.id.tags_layout, 7);
        viewIdMap.put(R.id.properties_layout, 8);
    }

    /**
     * Zero until the constructor's invalidateAll sets it to 1, so a pass is reported as pending
     * from construction on.
     */
    public long dirtyFlags;

    public RecipeDetailContentBindingImpl(@NonNull DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, viewIdMap));
    }

    /**
     * A caller that builds the array itself must put the root at index 0 and each view at its
     * viewIdMap slot. Otherwise a cast throws ClassCastException, or a view lands in the wrong
     * field.
     */
    public RecipeDetailContentBindingImpl(@NonNull DataBindingComponent component, @NonNull View view, @NonNull Object[] views) {
        super(component, view, 0, (AppCompatTextView) views[1], (AppCompatCheckBox) views[2],
                (AppCompatImageView) views[3], (View) views[4], (AppCompatTextView) views[5],
                (View) views[6], (FlowLayout) views[7], (FlowLayout) views[8]);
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
        // Returning false for every id reports that this layout declares no variables.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions: a pass only clears the flag.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
