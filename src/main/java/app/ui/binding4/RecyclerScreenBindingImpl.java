/*
 * Binds a toolbox view model to a layout with a recycler view and a label text view. The
 * constructor resolves both views from the id table and marks the binding dirty. Assigning the
 * viewModel variable sets a dirty bit and schedules a rebind. executeBindings then copies the
 * model's label into the text view and lets the model bind the recycler.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.community.rows.CommunityToolboxModel;
import app.ids.BR;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;
import com.velvovan.app.R;

public class RecyclerScreenBindingImpl extends RecyclerScreenBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the recycler and slot 2 the label. These indices are what the private
        // constructor casts out of the bindings array.
        sViewsWithIds.put(R.id.recycler_view_toolbox, 1);
        sViewsWithIds.put(R.id.icon_label, 2);
    }

    /**
     * Every bit is set at start, so the binding counts as pending until its first execution clears
     * the flags.
     */
    private long mDirtyFlags = -1;

    public RecyclerScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RecyclerScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomRecyclerview) bindings[1]
            , (AppCompatTextView) bindings[2]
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
            this.viewModel = (CommunityToolboxModel) variable;
            synchronized (this) {
                // 0x2 records that the variable changed; invalidateAll uses 1. executeBindings
                // treats both the same way.
                mDirtyFlags |= 0x2L;
            }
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
        CommunityToolboxModel model = viewModel;
        if (model != null) {
            // The label's value is read only at bind time and no watcher is registered on it. A
            // later change to it shows once some other call, such as setVariable or invalidateAll,
            // causes a rebind.
            TextViewBindingAdapter.setText(iconLabel, model.getLabel().get());
            // Runs after the label is set, and only when a model is present.
            CommunityToolboxModel.bind(recyclerViewToolbox, model);
        }
    }
}
