/*
 * Binds a header block of an icon, a recycler view and a title text, all found by id, from a
 * ToolboxWidgetModel. Setting the model marks bit 0x2 and requests a rebind. The pass then loads
 * the icon and fills the recycler through the model's static binders. No observables are
 * registered, so a later change inside the model shows only after another setVariable or
 * invalidateAll.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.community.rows.ToolboxWidgetModel;
import app.ids.BR;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;
import com.velvovan.app.R;

public class RecyclerHeaderBindingImpl extends RecyclerHeaderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.text_title, 3);
    }

    private long mDirtyFlags = -1;

    public RecyclerHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root, the icon, the recycler view and the title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RecyclerHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here follows slot numbers 1 to 3.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (CustomRecyclerview) bindings[2]
            , (AppCompatTextView) bindings[3]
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
        if (BR.viewModel == variableId) {
            this.viewModel = (ToolboxWidgetModel) variable;
            synchronized (this) { mDirtyFlags |= 0x2L; }
            requestRebind();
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
        // Reading the field once gives both binders the same model even if setVariable replaces it
        // during the pass.
        final ToolboxWidgetModel viewModel = this.viewModel;
        if (viewModel != null) {
            // Icon first, then the list; both are skipped on a null model, so the views keep the
            // last model's content.
            ToolboxWidgetModel.bindImage(this.icon, viewModel);
            ToolboxWidgetModel.bindRecycler(this.recyclerView, viewModel);
        }
    }
}
