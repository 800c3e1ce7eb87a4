/*
 * Binds one comment card from a CommunityCommentViewModel: author name, message, time, avatar and
 * action icons, plus a recycler view for a preview, all found by id. setVariable goes through
 * setModel, which stores the model, marks bit 0x2, notifies property listeners and requests a
 * rebind. The pass then copies the texts, fills the preview list and sets click handlers that call
 * back into the model.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.CommunityCommentViewModel;
import app.ids.BR;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;
import com.velvovan.app.R;

public class RecyclerListBinding2Impl extends RecyclerListBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ten ids map to slots 1 to 10; with the root at 0 that gives the 11 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.author_name, 2);
        sViewsWithIds.put(R.id.preview_container, 3);
        sViewsWithIds.put(R.id.avatar_image, 4);
        sViewsWithIds.put(R.id.more_icon, 5);
        sViewsWithIds.put(R.id.reply_icon, 6);
        sViewsWithIds.put(R.id.like_icon, 7);
        sViewsWithIds.put(R.id.time_text, 8);
        sViewsWithIds.put(R.id.delete_icon, 9);
        sViewsWithIds.put(R.id.message_text, 10);
    }

    private long mDirtyFlags = -1;

    public RecyclerListBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private RecyclerListBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots: none of the model's observables are registered, so onFieldChange has
        // nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (CustomRecyclerview) bindings[1]
            , (EmojiAppCompatTextView) bindings[2]
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[4]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[6]
            , (AppCompatImageView) bindings[7]
            , (EmojiAppCompatTextView) bindings[8]
            , (AppCompatImageView) bindings[9]
            , (EmojiAppCompatTextView) bindings[10]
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
            // Going through setModel keeps the dirty bit, the property notification and the rebind
            // request in one place for both entry points.
            setModel((CommunityCommentViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setModel(@Nullable CommunityCommentViewModel model) {
        this.mModel = model;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        // Notifies callbacks registered on this binding that its model property changed, before
        // the rebind is queued.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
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
        final CommunityCommentViewModel model = mModel;
        if (model != null) {
            // The author line shows the full name of the reply's parent user, or null text when
            // that user is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorName, model.getReply().getParentTownUser() != null ? model.getReply().getParentTownUser().getFullName() : null);
            // Message and time are read once with get(). They are not registered, so a later
            // change to either shows only after another rebind of this binding.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, model.getMessage() != null ? model.getMessage().get() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, model.getNiceTime() != null ? model.getNiceTime().get() : null);
            // The preview recycler is filled by the model's static binder from the same model.
            CommunityCommentViewModel.bindPreviewCard(this.recyclerView, model);
            // The avatar and the author name share one behaviour: both call onProfileClick with
            // the tapped view.
            this.avatarImage.setOnClickListener(v -> model.onProfileClick(v));
            this.authorName.setOnClickListener(v -> model.onProfileClick(v));
            this.moreIcon.setOnClickListener(v -> model.showActionsSheet(v));
            // Unlike the other handlers, the reply handler passes no view to the model.
            this.replyIcon.setOnClickListener(v -> model.onReplyTapped());
        }
    }
}
