/*
 * Binding for a layout with two cards and two images, which mapBindings locates by id into slots 1
 * to 4. setVariable only keeps the SmallCardsViewModel in the viewModel field; it sets no dirty
 * bit and requests no rebind. executeBindings only clears the flags, so binding passes write
 * nothing to the four views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ids.BR;
import app.tracker.cards.SmallCardsViewModel;
import com.google.android.material.card.MaterialCardView;
import com.velvovan.app.R;

public class DualCardBindingImpl extends DualCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id is paired with its slot in the bindings array, and the root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_card, 1);
        sViewsWithIds.put(R.id.second_card, 2);
        sViewsWithIds.put(R.id.first_image, 3);
        sViewsWithIds.put(R.id.second_image, 4);
    }

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    public DualCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DualCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[1]
            , (MaterialCardView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[4]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules a first pass. That pass only resets the flags to 0, and after it
        // hasPendingBindings is false.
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
            // The stored model is read from the field by other code. Setting it does not change
            // any view here.
            this.viewModel = (SmallCardsViewModel) variable;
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
            mDirtyFlags = 0;
        }
    }
}
