/*
 * Binds an ImageViewModel to the icon image and makes the whole root layout forward taps to it.
 * The dirty flags only signal that a pass is pending: executeBindings clears them without checking
 * which bit is set and rebinds everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ids.BR;
import app.tracker.cards.ImageViewModel;
import com.velvovan.app.R;

public class ImageLayoutBaseBindingImpl extends ImageLayoutBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_image, 1);
    }

    private long mDirtyFlags = -1;

    public ImageLayoutBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ImageLayoutBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the icon, and slot 0, the root itself, is passed as rootLayout.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with bit 0x1.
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
            this.viewModel = (ImageViewModel) variable;
            synchronized (this) {
                // Uses bit 0x2, unlike invalidateAll's 0x1; either makes hasPendingBindings true
                // and leads to the same full pass.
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
        ImageViewModel row = viewModel;
        // With a null model nothing is touched, so the image and click listener from the previous
        // model remain.
        if (row != null) {
            ImageViewModel.bindImage(iconImage, row);
            // The lambda holds the model read at the start of this pass; a later setVariable
            // replaces the listener on the next pass.
            rootLayout.setOnClickListener(v -> row.onClick(v));
        }
    }
}
