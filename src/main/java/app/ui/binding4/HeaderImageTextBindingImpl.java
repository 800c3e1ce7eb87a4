/*
 * Fills a header row from a BookmarkArticleRow: the centre image, two text views and a click
 * handler on the root. Setting the model through setVariable flags bit 0x2 and schedules a rebind.
 * executeBindings then clears the flags and copies the model into a local. From that local it
 * writes the title text, the subtitle text, the centre image and a root click handler that
 * forwards to the model. The left and right images are only exposed as fields and receive no data
 * here.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.community.rows.BookmarkArticleRow;
import app.ids.BR;
import com.velvovan.app.R;

public class HeaderImageTextBindingImpl extends HeaderImageTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_image, 1);
        sViewsWithIds.put(R.id.center_image, 2);
        sViewsWithIds.put(R.id.right_image, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.subtitle_text, 5);
    }

    /**
     * Bit 0x1 means everything is invalid, and bit 0x2 means the model changed. For example,
     * invalidateAll followed by setVariable gives 1 | 2 = 3, which is nonzero and so counts as
     * pending.
     */
    private long mDirtyFlags = -1;

    public HeaderImageTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HeaderImageTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (ImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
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
            this.mModel = (BookmarkArticleRow) variable;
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
            // The flags are cleared before the model is read. A setVariable that lands during the
            // pass therefore sets a fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        BookmarkArticleRow model = mModel;
        // With a null model nothing is written, so the views keep their previous text, image and
        // listener.
        if (model != null) {
            TextViewBindingAdapter.setText(titleText, model.getMessageText());
            // The label is read once per pass. onFieldChange returns false, so a later change to
            // the label alone does not trigger a rebind.
            TextViewBindingAdapter.setText(subtitleText, model.getLabel().get());
            BookmarkArticleRow.bindImage(centerImage, model);
            // The lambda captures the local copy, so each pass replaces the listener with one tied
            // to the model current at that time.
            getRoot().setOnClickListener(v -> model.onBookmarkClick(v));
        }
    }
}
