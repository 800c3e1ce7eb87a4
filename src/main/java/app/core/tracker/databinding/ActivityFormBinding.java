package app.core.tracker.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding2.LayoutTrackerToolbarBinding;
import com.velvovan.app.R;
import error.ErrorLayoutBinding;

/**
 * Binds the form host layout (activity_form): the tracker toolbar, the loading/error state and the
 * container the form fragment goes into; no variables of its own.
 */
public class ActivityFormBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"layout_tracker_toolbar", "layout_error"},
            new int[] {1, 2},
            new int[] {R.layout.layout_tracker_toolbar, R.layout.layout_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 3);
    }

    @NonNull
    public final LayoutTrackerToolbarBinding toolbarBinding;

    @NonNull
    public final ErrorLayoutBinding contentBinding;

    @NonNull
    public final FrameLayout fragmentContainer;

    private long mDirtyFlags = -1;

    public ActivityFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbarBinding = (LayoutTrackerToolbarBinding) bindings[1];
        this.contentBinding = (ErrorLayoutBinding) bindings[2];
        this.fragmentContainer = (FrameLayout) bindings[3];
        ((View) bindings[0]).setTag(null);
        setContainedBinding(toolbarBinding);
        setContainedBinding(contentBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        toolbarBinding.invalidateAll();
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return toolbarBinding.hasPendingBindings() || contentBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(contentBinding);
    }
}
