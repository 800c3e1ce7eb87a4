/*
 * Maps the article layout's thirteen child views, each found by id, onto its superclass fields,
 * and accepts an ArticleModel under BR.article. executeBindings only clears the dirty flags, so
 * this class puts no model content into the views. The flag word is the state that invalidateAll,
 * hasPendingBindings and executeBindings share.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.ArticleModel;
import app.ids.BR;
import com.google.android.material.card.MaterialCardView;
import com.velvovan.app.R;

public class ArticleBindingImpl extends ArticleBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The thirteen ids take slots 1 to 13, and slot 0 is the root, so mapBindings builds an
        // array of 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.thumb, 2);
        sViewsWithIds.put(R.id.side_card, 3);
        sViewsWithIds.put(R.id.side_thumb, 4);
        sViewsWithIds.put(R.id.content_block, 5);
        sViewsWithIds.put(R.id.meta_block, 6);
        sViewsWithIds.put(R.id.footer_block, 7);
        sViewsWithIds.put(R.id.date_text, 8);
        sViewsWithIds.put(R.id.icon, 9);
        sViewsWithIds.put(R.id.title_text, 10);
        sViewsWithIds.put(R.id.subtitle_text, 11);
        sViewsWithIds.put(R.id.body_text, 12);
        sViewsWithIds.put(R.id.count_text, 13);
    }

    /**
     * Starts at -1, with all bits set, so the binding is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public ArticleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * Three slots are cast to EmojiAppCompatTextView and the rest to their plain widget types. If
     * a cast does not match the inflated layout, construction throws ClassCastException.
     */
    private ArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (MaterialCardView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (AppCompatImageView) bindings[9]
            , (EmojiAppCompatTextView) bindings[10]
            , (EmojiAppCompatTextView) bindings[11]
            , (EmojiAppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[13]
        );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding, then invalidateAll queues the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 1 marks a full refresh, and requestRebind schedules executeBindings to clear it.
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
        // Only BR.article is accepted. The value is cast to ArticleModel, so an object of another
        // type throws ClassCastException.
        if (BR.article == variableId) {
            this.article = (ArticleModel) variable;
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists and this always reports no
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared under the same lock that hasPendingBindings reads them with.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
