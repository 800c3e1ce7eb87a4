/*
 * Shows the first image of a photo grid row and makes the whole row clickable. Setting a
 * PhotoGridModel under BR.item raises bit 0x2 and queues a rebind. executeBindings then reads the
 * row's PrivaRioStateHolder, loads the first booth image through loadImageWithModel or clears the
 * image view, and sends root clicks to openDetails.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.community.rows.PrivaRioStateHolder;
import com.dallenia.viewpagergallery.data.AppImage;
import java.util.List;
import app.community.rows.PhotoGridModel;
import app.ids.BR;
import com.velvovan.app.R;

public class AvatarRowBindingImpl extends AvatarRowBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
    }

    /**
     * Starts at -1, so the binding is pending before its first pass.
     */
    private long mDirtyFlags = -1;

    public AvatarRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AvatarRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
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
        if (BR.item == variableId) {
            this.item = (PhotoGridModel) variable;
            // The row is stored before the flag is raised, so the queued pass reads the new row.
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
        // The flags are cleared before item is read. A setVariable during this pass raises them
        // again and gets its own pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        PhotoGridModel row = item;
        // If the row is null or its getViewModel returns null, the else branch clears both the
        // image and the click listener, so nothing from an earlier row stays on the view.
        PrivaRioStateHolder holder = row != null ? row.getViewModel() : null;
        if (holder != null) {
            // getBooth() is called twice. A null booth, a null image list and an empty list all
            // lead to the clearing branch. For a list of three images, only images.get(0) is
            // loaded.
            List<AppImage> images = holder.getFeed().getBooth() != null ? holder.getFeed().getBooth().getImages() : null;
            if (images != null && !images.isEmpty()) {
                PrivaRioStateHolder.loadImageWithModel(image, images.get(0), holder);
            } else {
                image.setImageDrawable(null);
            }
            // The lambda captures the holder from this pass, so a click goes to the holder that
            // was current at bind time until the next pass replaces the listener.
            getRoot().setOnClickListener(v -> holder.openDetails(v));
        } else {
            image.setImageDrawable(null);
            getRoot().setOnClickListener(null);
        }
    }
}
