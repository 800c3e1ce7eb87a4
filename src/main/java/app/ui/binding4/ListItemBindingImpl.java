/*
 * Binds a list item with nine keyed views: a FrameLayout container, three image views, an image
 * button, two plain text views and two emoji text views. mapBindings fills a ten-slot array, and
 * the private constructor casts slots 1 to 9 in order for the base class. setVariable stores a
 * PrivaRioReplyModel under the model id without scheduling a rebind. executeBindings only resets
 * mDirtyFlags, so nothing in this class writes view state.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.PrivaRioReplyModel;
import app.ids.BR;
import com.velvovan.app.R;

public class ListItemBindingImpl extends ListItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The keys map to slots 1 to 9. For example, action_button lands in slot 4, which the
        // constructor casts to AppCompatImageButton, and badge lands in slot 6, which is cast to
        // AppCompatImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.image_start, 2);
        sViewsWithIds.put(R.id.image_end, 3);
        sViewsWithIds.put(R.id.action_button, 4);
        sViewsWithIds.put(R.id.label, 5);
        sViewsWithIds.put(R.id.badge, 6);
        sViewsWithIds.put(R.id.caption, 7);
        sViewsWithIds.put(R.id.emoji_title, 8);
        sViewsWithIds.put(R.id.emoji_subtitle, 9);
    }

    private long mDirtyFlags = -1;

    public ListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is the nine keyed views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageButton) bindings[4]
            , (TextView) bindings[5]
            , (AppCompatImageView) bindings[6]
            , (TextView) bindings[7]
            , (EmojiAppCompatTextView) bindings[8]
            , (EmojiAppCompatTextView) bindings[9]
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
            // Unlike some sibling bindings, this setter leaves mDirtyFlags and hasPendingBindings
            // unchanged.
            this.mModel = (PrivaRioReplyModel) variable;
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
            // Clearing the flags here is what makes hasPendingBindings return false after a pass.
            mDirtyFlags = 0;
        }
    }
}
