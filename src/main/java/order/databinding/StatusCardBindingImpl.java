/*
 * Data binding for a kick history card. Setting the viewModel variable stores a KickHistoryItem
 * and requests a rebind, and executeBindings then writes the icon, the kind text and the time from
 * it. One dirty-flag word, guarded by the binding's lock, tracks pending work. No observable
 * fields are watched, so a rebind comes only from a new variable or from invalidateAll.
 */
package order.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ids.BR;
import com.velvovan.app.R;
import telbedex.bindings.KickHistoryItem;

public class StatusCardBindingImpl extends StatusCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.subtitle_text, 3);
        sViewsWithIds.put(R.id.action_text, 4);
    }

    /**
     * Starts with all bits set, so a fresh binding reports pending bindings until its first pass.
     */
    private long mDirtyFlags = -1;

    public StatusCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and the four views passed to the parent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private StatusCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares zero local observable fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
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
        // Any other variable id is rejected with false and leaves the current item in place.
        if (BR.viewModel == variableId) {
            this.viewModel = (KickHistoryItem) variable;
            invalidateAll();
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
        // The flags are cleared before binding; with a null item, the views keep whatever they
        // showed before.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // kick: the kick's icon and type, and its time
        if (viewModel != null) {
            KickHistoryItem.setIcon(icon, viewModel);
            KickHistoryItem.setText(titleText, viewModel);
            subtitleText.setText(viewModel.getTime());
        }
    }
}
