/*
 * Binds an OurPromiseViewHolder to the image layout by loading its one image view from the holder.
 * Dirty bits track pending work, 0x1 for a full invalidate and 0x2 for a new holder; any set bit
 * makes hasPendingBindings true, and executeBindings clears them all before loading.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ids.BR;
import app.reviews.OurPromiseViewHolder;
import com.velvovan.app.R;

public class ImageBindingImpl extends ImageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The image takes slot 1; slot 0 is the root, so mapBindings gets 2 slots.
        sViewsWithIds.put(R.id.image, 1);
    }

    private long mDirtyFlags = -1;

    public ImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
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
            this.viewModel = (OurPromiseViewHolder) variable;
            synchronized (this) {
                // Only the holder bit is added, keeping any bit already set.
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
        // No observable fields are registered, so the holder's own changes never trigger a rebind
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        OurPromiseViewHolder item = viewModel;
        // With no holder, the image keeps what it showed before.
        if (item != null) {
            OurPromiseViewHolder.loadImage(imageView, item);
        }
    }
}
