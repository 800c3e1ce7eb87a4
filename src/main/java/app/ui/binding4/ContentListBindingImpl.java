/*
 * Holds a list item layout of 12 slots made only of views found by id, with no included bindings.
 * The constructor maps and casts the views, stores the binding on the root and invalidates.
 * setVariable and setViewModel both store a ReplyItemViewModel, and executeBindings writes nothing
 * to the views; it only resets the dirty flag.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.ReplyItemViewModel;
import app.ids.BR;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;
import com.velvovan.app.R;

public class ContentListBindingImpl extends ContentListBinding {
    /**
     * Null because the layout has no included bindings, so mapBindings fills slots from ids alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids fill slots 1 to 11; with slot 0 as the root this gives the 12 cells passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_items, 1);
        sViewsWithIds.put(R.id.layout_empty, 2);
        sViewsWithIds.put(R.id.img_placeholder, 3);
        sViewsWithIds.put(R.id.img_thumb, 4);
        sViewsWithIds.put(R.id.img_avatar, 5);
        sViewsWithIds.put(R.id.text_name, 6);
        sViewsWithIds.put(R.id.img_badge, 7);
        sViewsWithIds.put(R.id.text_date, 8);
        sViewsWithIds.put(R.id.text_count, 9);
        sViewsWithIds.put(R.id.layout_meta, 10);
        sViewsWithIds.put(R.id.text_caption, 11);
    }

    private long mDirtyFlags = -1;

    public ContentListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ContentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 because no included bindings are registered; each cast must match the view type at its
        // slot, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (CustomRecyclerview) bindings[1]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (EmojiAppCompatTextView) bindings[6]
            , (AppCompatImageView) bindings[7]
            , (EmojiAppCompatTextView) bindings[8]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[10]
            , (EmojiAppCompatTextView) bindings[11]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the flag under the lock shared with executeBindings, then schedules a rebind.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no child bindings, so only this binding's own flag decides the answer.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes through setViewModel, so both ways of setting the model behave the same; any
        // other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((ReplyItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable ReplyItemViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending flag so that hasPendingBindings reports false after the pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
