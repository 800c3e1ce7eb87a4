/*
 * Binds a search bar whose root is a ConstraintLayout. Four child views (search icon, text field,
 * clear icon and speech icon) are mapped by id into slots and cast into the base constructor,
 * while the root is kept in this class's own rootLayout field. No variables are stored, and
 * executeBindings only clears the lock-guarded pending flag.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovan.app.R;

public class SearchBarBinding extends SearchBarBindingBase {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The root uses slot 0, so the four ids take slots 1 to 4.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Starts at -1, so a new binding reports pending work until executeBindings sets it to 0.
     */
    public long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.img_search, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.img_clear, 3);
        sViewsWithIds.put(R.id.img_speech_to_text, 4);
    }

    public SearchBarBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 5 slots: the root plus the four ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
            dirtyFlags = 1;

        }
        requestRebind();
    }

    public SearchBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the text field, 3 the clear icon, 1 the search icon and 4 the speech icon;
        // they are passed in this order for the base constructor.
        super(bindingComponent, root,  0
        , (AppCompatEditText) bindings[2]
        , (AppCompatImageView) bindings[3]
        , (AppCompatImageView) bindings[1]
        , (AppCompatImageView) bindings[4]
        );
        // Slot 0 is the root, which must be a ConstraintLayout for this cast to succeed.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind.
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
