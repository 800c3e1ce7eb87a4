/*
 * Shows one ToolGridElementModel as a tile with an icon, a title and a subtitle, and sends taps on
 * the whole root to the model. Setting BR.viewModel stores the model, sets bit 0x2 and requests a
 * rebind. executeBindings then writes the tool entity's title, the model's own title value and its
 * image. Nothing is registered for change notices, so values that change inside the model appear
 * only after the model is set again or invalidateAll runs.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.community.rows.ToolGridElementModel;
import app.ids.BR;
import com.velvovan.app.R;

public class ThreeLabelBindingImpl extends ThreeLabelBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The fourth id, text_subtitle_end, is resolved into the superclass, but executeBindings
        // never writes to it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.text_title, 2);
        sViewsWithIds.put(R.id.text_subtitle, 3);
        sViewsWithIds.put(R.id.text_subtitle_end, 4);
    }

    private long mDirtyFlags = -1;

    public ThreeLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ThreeLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        if (BR.viewModel == variableId) {
            // Stores and flags the model inline rather than through a setter. A value that is not
            // a ToolGridElementModel fails the cast with a ClassCastException.
            this.viewModel = (ToolGridElementModel) variable;
            synchronized (this) {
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
        ToolGridElementModel model = viewModel;
        // A null model leaves every view and the root listener as the last bind set them.
        if (model != null) {
            // TextViewBindingAdapter.setText skips the write when the new text equals what the
            // view already shows, so an unchanged title does not reset the view.
            TextViewBindingAdapter.setText(textTitle, model.getToolEntity().getTitle());
            TextViewBindingAdapter.setText(textSubtitle, model.getTitle().get());
            // loadImage receives the image value read now, along with the model itself.
            ToolGridElementModel.loadImage(icon, model.getImage().get(), model);
            // The listener goes on the root, so a tap anywhere on the tile reaches handleClick
            // with the tapped view.
            getRoot().setOnClickListener(v -> model.handleClick(v));
        }
    }
}
