/*
 * Binds an IngredientsViewHolder to the ingredient layout: the image view is loaded from the
 * holder, while the container is only exposed to callers. setVariable hands the value to
 * setViewModel, which adds dirty bit 0x2 and asks for a rebind; invalidateAll instead resets the
 * flags to 0x1. executeBindings clears the flags under the binding's lock, then loads the image
 * from the holder it copied.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.ids.BR;
import app.reviews.IngredientsViewHolder;
import com.velvovan.app.R;

public class IngredientsBindingImpl extends IngredientsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        // Image in slot 1, container in slot 2; with the root in slot 0, mapBindings gets 3.
        sViewsWithIds.put(R.id.container, 2);
    }

    private long mDirtyFlags = -1;

    public IngredientsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IngredientsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (LinearLayoutCompat) bindings[2]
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
            // A variable of another type fails this cast with a ClassCastException; null is
            // accepted and clears the holder.
            setViewModel((IngredientsViewHolder) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable IngredientsViewHolder viewModel) {
        this.viewModel = viewModel;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        super.requestRebind();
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
        // Copied to a local once, so the null check and the load use the same holder even if the
        // field is replaced meanwhile.
        final IngredientsViewHolder viewModel = this.viewModel;
        if (viewModel != null) {
            IngredientsViewHolder.loadImage(this.imageView, viewModel);
        }
    }
}
