/*
 * Binds a toolbar that can switch between a title area and a search bar. The root AppBarLayout and
 * six views found by id are mapped into slots and cast, in base-constructor order, into the view
 * fields. No variables are stored. The pending flag is guarded by this object's lock and is
 * cleared by executeBindings without touching any view.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import com.velvovan.app.R;

public class ToolbarSearchBinding extends ToolbarSearchBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The six ids take slots 1 to 6; slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1, so a new binding reports pending work until executeBindings sets it to 0.
     */
    public long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.lytTitleAndSearch, 2);
        sViewsWithIds.put(R.id.search_bar, 3);
        sViewsWithIds.put(R.id.search, 4);
        sViewsWithIds.put(R.id.cancel_button, 5);
        sViewsWithIds.put(R.id.clear_text, 6);
    }

    public ToolbarSearchBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 7 slots: the root plus the six ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending; only zero versus nonzero is tested.
            dirtyFlags = 1;

        }
        requestRebind();
    }

    public ToolbarSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order: slot 5 (cancel_button) becomes
        // cancelButton, 6 (clear_text) clearButton, 2 (lytTitleAndSearch) titleLayout, 4 (search)
        // searchField, 3 (search_bar) searchBarLayout and 1 the Toolbar.
        super(bindingComponent, root,  0
        , (AppBarLayout) bindings[0]
        , (AppCompatTextView) bindings[5]
        , (AppCompatImageView) bindings[6]
        , (ConstraintLayout) bindings[2]
        , (AppCompatEditText) bindings[4]
        , (ConstraintLayout) bindings[3]
        , (Toolbar) bindings[1]
        );
        // Clears the root's tag, then setRootTag ties this binding to the root view.
        this.appBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int sourceId, Object variable, int bindingComponentIndex) {
        // No observable fields are tracked, so no change is reported as handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
