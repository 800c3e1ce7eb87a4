/*
 * Binds the product card layout: a static id table puts the card, the image and the two text views
 * at slots 1 to 4 of the array that mapBindings fills, with the root at slot 0, and the private
 * constructor passes those views to the parent. One dirty word records whether a binding pass is
 * due. invalidateAll sets it and asks for a rebind, and executeBindings only clears it, because no
 * expression writes to any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ids.BR;
import app.recipe.viewmodel.RecipeTypeTwoBigViewModel2;
import com.google.android.material.card.MaterialCardView;
import com.velvovan.app.R;

public class ProductCardBindingImpl extends ProductCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor, and the count of 5 passed
        // to mapBindings is these four slots plus the root.
        sViewsWithIds.put(R.id.card_view, 1);
        sViewsWithIds.put(R.id.app_compat_image_view, 2);
        sViewsWithIds.put(R.id.app_compat_text_view, 3);
        sViewsWithIds.put(R.id.app_compat_text_view2, 4);
    }

    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public ProductCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProductCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
        );
        ((View) bindings[0]).setTag(null);
        // Ties this binding to root so that it can be looked up from the view later.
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
        // Only the viewModel id is accepted. The value is stored without marking anything dirty or
        // asking for a rebind, and executeBindings never reads it.
        if (BR.viewModel == variableId) {
            this.viewModel = (RecipeTypeTwoBigViewModel2) variable;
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
