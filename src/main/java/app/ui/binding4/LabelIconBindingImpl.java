/*
 * Binds a row that shows an icon and a label. The label text comes from the full name of the user
 * on a LikeListRowModel. setVariable stores the model, marks the binding dirty, notifies property
 * listeners and schedules a rebind. executeBindings later clears the flags and copies the name
 * into labelText.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.LikeListRowModel;
import app.ids.BR;
import com.velvovan.app.R;

public class LabelIconBindingImpl extends LabelIconBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.label_text, 2);
    }

    private long mDirtyFlags = -1;

    public LabelIconBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 covers the root at slot 0, the icon at slot 1 and the label at slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LabelIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (EmojiAppCompatTextView) bindings[2]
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
            this.mViewModel = (LikeListRowModel) variable;
            synchronized (this) {
                // ORing in 0x2 keeps any bit already set, such as bit 0 from invalidateAll. Any
                // nonzero result makes hasPendingBindings true.
                mDirtyFlags |= 0x2L;
            }
            // ViewDataBinding is observable, so listeners registered on this binding hear the
            // viewModel change before the rebind runs.
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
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
        LikeListRowModel viewModel = mViewModel;
        // If the model or its user is null, labelText keeps whatever text it already had. For
        // example, when setVariable is passed null, the old name stays on screen.
        if (viewModel != null && viewModel.getUser() != null) {
            TextViewBindingAdapter.setText(labelText, viewModel.getUser().getFullName());
        }
    }
}
