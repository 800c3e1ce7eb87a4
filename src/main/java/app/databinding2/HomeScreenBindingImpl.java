/*
 * Finds thirteen views of the home screen layout by id and passes them to HomeScreenBinding in
 * slot order. The views are three buttons, a card, three coordinator-layout sheets, two recycler
 * lists, a heading and three dividers. The binding has no variables and no observables:
 * setVariable refuses every id. executeBindings only clears the dirty flag set by the
 * constructor's invalidateAll, so the views receive nothing from this class.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.velvovan.app.R;

public class HomeScreenBindingImpl extends HomeScreenBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 13 must match the casts in the constructor. For example, slot 5 is cast to
        // CoordinatorLayout and slot 6 to CustomRecyclerview, so swapping their ids would make the
        // casts fail.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.primary_button, 1);
        sViewsWithIds.put(R.id.secondary_button, 2);
        sViewsWithIds.put(R.id.tertiary_button, 3);
        sViewsWithIds.put(R.id.card, 4);
        sViewsWithIds.put(R.id.bottom_sheet, 5);
        sViewsWithIds.put(R.id.recipe_list, 6);
        sViewsWithIds.put(R.id.filter_sheet, 7);
        sViewsWithIds.put(R.id.cuisine_list, 8);
        sViewsWithIds.put(R.id.cuisine_sheet, 9);
        sViewsWithIds.put(R.id.heading, 10);
        sViewsWithIds.put(R.id.divider1, 11);
        sViewsWithIds.put(R.id.divider2, 12);
        sViewsWithIds.put(R.id.divider3, 13);
    }

    private long mDirtyFlags = -1;

    public HomeScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root plus the thirteen views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private HomeScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing can be observed.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[1]
            , (MaterialButton) bindings[2]
            , (MaterialButton) bindings[3]
            , (MaterialCardView) bindings[4]
            , (CoordinatorLayout) bindings[5]
            , (CustomRecyclerview) bindings[6]
            , (CoordinatorLayout) bindings[7]
            , (CustomRecyclerview) bindings[8]
            , (CoordinatorLayout) bindings[9]
            , (AppCompatTextView) bindings[10]
            , (View) bindings[11]
            , (View) bindings[12]
            , (View) bindings[13]
        );
        ((View) bindings[0]).setTag(null);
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
        // No variable id belongs to this layout, so every call is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A pass does nothing but clear this flag, which ends the pending state set by
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
