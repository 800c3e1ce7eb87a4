/*
 * Resolves a title row with two icons, a divider and a title text, and accepts a TrackerSummaryRow
 * under BR.viewModel without writing to any view. The root itself is handed to the superclass as a
 * ConstraintLayout field, so it is reachable as rootLayout. setVariable only stores the row, and
 * executeBindings only clears the dirty flag.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.community.rows.TrackerSummaryRow;
import app.ids.BR;
import com.velvovan.app.R;

public class TownItemBindingImpl extends TownItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 4. The root at slot 0 is cast to ConstraintLayout in the
        // constructor, so the layout's root must be one or the cast throws.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_icon, 1);
        sViewsWithIds.put(R.id.right_icon, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.title_text, 4);
    }

    private long mDirtyFlags = -1;

    public TownItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TownItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is left icon, right icon, root, divider, title text, which is not
        // slot order: the root from slot 0 sits third.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[3]
            , (AppCompatTextView) bindings[4]
        );
        // Clears the root's tag through the field that now holds it, before setRootTag stores this
        // binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // Only stored: it sets no dirty bit, requests no rebind, and executeBindings never
            // reads it.
            this.mViewModel = (TrackerSummaryRow) variable;
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // This is the whole bind. hasPendingBindings returns false afterwards until
            // invalidateAll runs.
            mDirtyFlags = 0;
        }
    }
}
