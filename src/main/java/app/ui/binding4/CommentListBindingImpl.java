/*
 * Holds the progress bar, image, recycler view and two texts of a six-slot list layout.
 * setVariable accepts only a list state value and stores it, while executeBindings sets no views
 * and just clears the dirty flags.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.ids.BR;
import app.profile.rewards.ProfileProgressItem;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;
import com.velvovan.app.R;

public class CommentListBindingImpl extends CommentListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The five id-mapped views fill slots 1 to 5 and the root fills slot 0, matching the size
        // of 6 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.image_view, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.first_text, 4);
        sViewsWithIds.put(R.id.second_text, 5);
    }

    /**
     * Read and written under synchronized(this). The constructor's invalidateAll sets it to 1, so
     * the binding starts with pending work.
     */
    private long mDirtyFlags = -1;

    public CommentListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CommentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow sViewsWithIds slot by slot. A view of another type at one of those ids
        // makes construction throw ClassCastException.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (CustomRecyclerview) bindings[3]
            , (EmojiAppCompatTextView) bindings[4]
            , (EmojiAppCompatTextView) bindings[5]
        );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so it can be found from the view.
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
            // There are no children, so pending work is only this binding's own flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.listState is accepted; the value, null included, is stored without marking the
        // binding dirty. Any other id returns false.
        if (BR.listState == variableId) {
            this.mListState = (ProfileProgressItem) variable;
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes are always ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass only zeroes the flags, so after executePendingBindings, hasPendingBindings
        // returns false until invalidateAll is called again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
