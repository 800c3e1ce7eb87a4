/*
 * Binding implementation for the collapsing toolbar layout. The constructor maps the root
 * AppBarLayout and seven views into an eight-slot array and passes them to the base fields. The
 * one variable is viewModel, which is stored but drives no view updates, so executeBindings() only
 * clears the dirty flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.velvovan.app.R;
import app.ids.BR;
import app.recipe.viewmodel.CuisineCardItem;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class CollapsingToolbarBindingImpl extends CollapsingToolbarBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        includedLayouts = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        // Index 0 is the root AppBarLayout. Indexes 1 to 7 are the views found by id, in the order
        // listed here.
        sparseIntArray.put(R.id.collapsing_toolbar_layout, 1);
        sparseIntArray.put(R.id.banner_img, 2);
        sparseIntArray.put(R.id.collapsing_txt_title, 3);
        sparseIntArray.put(R.id.toolbar, 4);
        sparseIntArray.put(R.id.toolbar_header, 5);
        sparseIntArray.put(R.id.toolbar_txt_title, 6);
        sparseIntArray.put(R.id.toolbar_filter, 7);
    }

    public CollapsingToolbarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    public CollapsingToolbarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slots are not passed in index order. For example, bindings[2] (the banner) comes before
        // bindings[1] (the collapsing toolbar), and bindings[7] (the filter) comes before
        // bindings[5] (the header), to match the base constructor's parameter order.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[0], (AppCompatImageView) bindings[2], (CollapsingToolbarLayout) bindings[1], (AppCompatTextView) bindings[3], (Toolbar) bindings[4], (AppCompatImageView) bindings[7], (ConstraintLayout) bindings[5], (AppCompatTextView) bindings[6]);
        // -1 sets every bit; invalidateAll() then sets 2. Since executeBindings() binds nothing, the value only matters for
        // hasPendingBindings().
        this.dirtyFlags = -1L;
        // The root's binding tag is cleared once the array has been mapped.
        this.appBar.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable ever calls back here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted. Any other id returns false so the caller knows it was
        // not handled.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((CuisineCardItem) variable);
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // Stores the item only; nothing in this layout is bound to it.
    public void setViewModel(CuisineCardItem cuisineCardItem) {
        this.viewModel = cuisineCardItem;
    }
}
