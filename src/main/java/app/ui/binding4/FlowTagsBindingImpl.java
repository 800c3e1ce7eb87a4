/*
 * Binds a layout of two linear layouts, a flow layout and two text views, found by id into slots 1
 * to 5, with the root in slot 0. It accepts and stores two variables, a view model and a UI state.
 * Neither setter marks the binding dirty or requests a rebind, and executeBindings only clears the
 * flag, so no view is written from them here.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.community.rows.PrivaRioStateHolder;
import app.community.ui.LikeReactionModel;
import app.ids.BR;
import com.nex3z.flowlayout.FlowLayout;
import com.velvovan.app.R;

public class FlowTagsBindingImpl extends FlowTagsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_layout, 1);
        sViewsWithIds.put(R.id.linear_layout2, 2);
        sViewsWithIds.put(R.id.flow_layout, 3);
        sViewsWithIds.put(R.id.app_compat_text_view, 4);
        sViewsWithIds.put(R.id.app_compat_text_view2, 5);
    }

    /**
     * All bits are set until the constructor's invalidateAll stores 1. hasPendingBindings then
     * stays true until the first executeBindings resets the value to 0.
     */
    private long mDirtyFlags = -1;

    public FlowTagsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FlowTagsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no observable is registered, and onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (FlowLayout) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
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
        // Each id goes to its typed setter. A value of the wrong type throws ClassCastException,
        // and an unknown id returns false without touching state.
        if (BR.viewModel == variableId) {
            setViewModel((PrivaRioStateHolder) variable);
        } else if (BR.uiState == variableId) {
            setUiState((LikeReactionModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable PrivaRioStateHolder viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void setUiState(@Nullable LikeReactionModel uiState) {
        this.uiState = uiState;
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
