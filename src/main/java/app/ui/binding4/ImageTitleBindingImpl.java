/*
 * Provides an image and two emoji text views and accepts a PollViewModel under the content
 * variable. setVariable routes the value through setContent, which stores it in the superclass
 * field without setting a dirty bit or requesting a rebind. After the constructor's invalidateAll,
 * the scheduled executeBindings only clears the flags.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.PollViewModel;
import app.ids.BR;
import com.velvovan.app.R;

public class ImageTitleBindingImpl extends ImageTitleBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Three IDs fill slots 1 to 3, and the casts in the private constructor depend on this
        // order.
        sViewsWithIds.put(R.id.app_compat_image_view, 1);
        sViewsWithIds.put(R.id.emoji_app_compat_text_view, 2);
        sViewsWithIds.put(R.id.emoji_app_compat_text_view2, 3);
    }

    private long mDirtyFlags = -1;

    public ImageTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ImageTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (EmojiAppCompatTextView) bindings[2]
            , (EmojiAppCompatTextView) bindings[3]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Called last, so every field is assigned before the first pass is scheduled.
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
        if (BR.content == variableId) {
            // Going through setContent means an override of setContent also applies to values set
            // by id.
            setContent((PollViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setContent(@Nullable PollViewModel content) {
        // Stores the reference only. The views are not touched here or in executeBindings.
        this.content = content;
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
    }
}
