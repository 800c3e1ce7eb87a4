/*
 * Binds a RecommendedProductsRow to a section made of a title, a view-all text and a
 * CustomRecyclerview, leaving the recycler's setup to RecommendedProductsRow.bindRecycler. There
 * are no observable fields, so only setViewModel and invalidateAll mark work. executeBindings
 * calls bindRecycler whenever either of those bits is set.
 */
package app.databinding7;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import com.velvovan.app.R;

public class RecyclerSectionBinding extends RecyclerBindingBase {


    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * The title and view-all texts, at indices 2 and 3, carry no bindings and are found by
     * resource id through this table.
     */
    public static final android.util.SparseIntArray VIEWS_INCLUDED_IDS = new android.util.SparseIntArray();

    static {
        VIEWS_INCLUDED_IDS.put(R.id.txt_title, 2);
        VIEWS_INCLUDED_IDS.put(R.id.txt_view_all, 3);
    }

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
    public long dirtyFlags = -1L;

    public RecyclerSectionBinding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Four slots: 0 is the ConstraintLayout root, 1 the recycler, and 2 and 3 the two texts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_INCLUDED_IDS));
    }

    public RecyclerSectionBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange returns false without looking at its
        // arguments.
        super(bindingComponent, root, 0 /* dependencies */
                , (com.dallenia.recycler.view.customviews.CustomRecyclerview) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        // initialize components
        this.recyclerView.setTag(null);
        this.layoutRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        // rebind dirty flags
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
            // 0x2 marks the initial pass and lies inside the 0x3 mask, so the first pass calls
            // bindRecycler even before any view model is set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.VIEW_MODEL == variableId) {
            setViewModel((app.cart.row.RecommendedProductsRow) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(app.cart.row.RecommendedProductsRow ViewModel) {
        this.presenter = ViewModel;
        synchronized (this) {
            // Every call sets 0x1 and requests a rebind, even when the same row is set again.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // viewModel
        app.cart.row.RecommendedProductsRow viewModel = presenter;
        if ((dirtyFlags & 0x3L) != 0) {
            // Called with whatever presenter holds, including null when no view model has been
            // set.
            app.cart.row.RecommendedProductsRow.bindRecycler(this.recyclerView, viewModel);
        }
    }
    /* dirty flags
        0x1L: viewModel
        0x2L: initial binding
    */
}
