/*
 * Binds a loading screen layout made of a scroll view, a field container and a progress bar under
 * a root ConstraintLayout. It has no variables and no observables, so its binding cycle only
 * clears pendingFlags and never writes to the views.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvovan.app.R;

public class ProgressScreenBinding extends LoadingScrollBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * The three children are located by view id at slots 1 to 3, while slot 0, the root, is found
     * by its binding tag and cleared in the constructor.
     */
    public static final SparseIntArray SPARSE_INDEXES = new SparseIntArray();

    public long pendingFlags = -1L;

    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        SPARSE_INDEXES.put(R.id.scroll_view, 1);
        SPARSE_INDEXES.put(R.id.lyt_fields_container, 2);
        SPARSE_INDEXES.put(R.id.progress_bar, 3);
    }

    public ProgressScreenBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array; the next constructor passes slots 2, 3 and 1 to the
        // superclass in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, SPARSE_INDEXES));
    }

    public ProgressScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayoutCompat) bindings[2]
                , (ProgressBar) bindings[3]
                , (ScrollView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings report true until executeBindings runs.
            pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        // Every variable id is reported as set, although nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The lock matches the one in invalidateAll, so a reset here cannot interleave with a
            // pending invalidation.
            pendingFlags = 0;
        }
    }

}
