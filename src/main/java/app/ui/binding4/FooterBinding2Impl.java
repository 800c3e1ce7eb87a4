/*
 * Binds a load-more footer: a label shows the comment count, and a tap on the actions layout goes
 * to the model. setViewModel stores the model, flags it dirty and schedules a rebind.
 * executeBindings then registers the model's comment-count observable in slot 0 and writes the
 * label. Later count changes come back through onFieldChange and rebind again.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.LoadMoreCommentModel;
import app.ids.BR;
import com.velvovan.app.R;

public class FooterBinding2Impl extends FooterBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_icon, 1);
        sViewsWithIds.put(R.id.layout_actions, 2);
        sViewsWithIds.put(R.id.text_label, 3);
    }

    /**
     * All bits are set at construction. invalidateAll then stores 1, and executeBindings resets
     * the value to 0.
     */
    private long mDirtyFlags = -1;

    public FooterBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FooterBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (EmojiAppCompatTextView) bindings[3]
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
            setViewModel((LoadMoreCommentModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable LoadMoreCommentModel viewModel) {
        this.mViewModel = viewModel;
        // Bit 0x2 marks a model change. notifyPropertyChanged tells listeners on this binding that
        // viewModel changed.
        synchronized (this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object change notifications from the registered count set bit 0x4. Returning
        // true asks the framework for a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        final LoadMoreCommentModel viewModel = mViewModel;
        updateRegistration(0, viewModel != null ? viewModel.getCommentCount() : null);
        if (viewModel != null) {
            // The observable may hold null, which is passed as 0, so null and 0 render the same
            // way through bindCountView.
            Integer count = viewModel.getCommentCount().get();
            LoadMoreCommentModel.bindCountView(this.textLabel, count != null ? count : 0);
            // The lambda captures the local model, so a click reaches the model bound in this pass
            // until the next pass replaces the listener.
            this.layoutActions.setOnClickListener(v -> viewModel.onLoadMoreClick(v));
        }
    }
}
