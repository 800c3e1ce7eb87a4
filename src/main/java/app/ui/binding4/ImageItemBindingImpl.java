/*
 * Shows a sticker image from a StickerRowModel and forwards taps on it to the model. setVariable
 * keeps the model, sets dirty bit 0x2 and requests a rebind. On the following pass,
 * executeBindings clears the flags and lets StickerRowModel.loadStickerImage fill the image view.
 * It then installs a click listener bound to that model.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.community.rows.StickerRowModel;
import app.ids.BR;
import com.velvovan.app.R;

public class ImageItemBindingImpl extends ImageItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
    }

    /**
     * -1 sets every bit, so the binding counts as pending from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public ImageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        if (BR.model == variableId) {
            this.mModel = (StickerRowModel) variable;
            // Setting the bit under the lock keeps the read in hasPendingBindings consistent when
            // the model is set from another thread.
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
        // A final local lets the lambda below capture the model used in this pass.
        final StickerRowModel model = mModel;
        // With no model, there is no image load and no listener change.
        if (model != null) {
            StickerRowModel.loadStickerImage(this.image, model);
            this.image.setOnClickListener(v -> model.onStickerClick(v));
        }
    }
}
