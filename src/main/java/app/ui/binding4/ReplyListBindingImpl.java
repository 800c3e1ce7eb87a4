/*
 * Binds a reply's view model to a screen with a writer line, message text, like controls, an
 * avatar, a more button and one included tag list. Three of the model's observables are watched.
 * When one fires, or the viewModel variable is set, a rebind is scheduled. The rebind rewrites
 * each bound view from the current model, then pushes the model into the included binding and runs
 * it. Watchers are re-registered on every pass, so they follow whichever model is current.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.ReplyItemViewModel;
import app.ids.BR;
import com.alrato.AspectRatioImageViewV2;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;
import com.google.android.material.card.MaterialCardView;
import com.velvovan.app.R;

public class ReplyListBindingImpl extends ReplyListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Thirty slots are used. Slot 0 is the root, slot 14 is the included tag_list binding, and
        // every other slot is one of the id-mapped views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0,
            new String[] {"tag_list"},
            new int[] {14},
            new int[] {R.layout.tag_list});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.reply_list, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.menu_button, 5);
        sViewsWithIds.put(R.id.avatar_view, 6);
        sViewsWithIds.put(R.id.badge_image, 7);
        sViewsWithIds.put(R.id.share_icon, 8);
        sViewsWithIds.put(R.id.like_icon, 9);
        sViewsWithIds.put(R.id.more_button, 10);
        sViewsWithIds.put(R.id.title_text, 11);
        sViewsWithIds.put(R.id.status_icon, 12);
        sViewsWithIds.put(R.id.subtitle_text, 13);
        // Slot 14 is skipped here because the include occupies it.
        sViewsWithIds.put(R.id.count_text, 15);
        sViewsWithIds.put(R.id.top_layout, 16);
        sViewsWithIds.put(R.id.middle_layout, 17);
        sViewsWithIds.put(R.id.bottom_layout, 18);
        sViewsWithIds.put(R.id.actions_layout, 19);
        sViewsWithIds.put(R.id.footer_layout, 20);
        sViewsWithIds.put(R.id.divider, 21);
        sViewsWithIds.put(R.id.card_view, 22);
        sViewsWithIds.put(R.id.switcher, 23);
        sViewsWithIds.put(R.id.text_one, 24);
        sViewsWithIds.put(R.id.text_two, 25);
        sViewsWithIds.put(R.id.text_three, 26);
        sViewsWithIds.put(R.id.text_four, 27);
        sViewsWithIds.put(R.id.text_five, 28);
        sViewsWithIds.put(R.id.text_six, 29);
    }

    /**
     * All bits start set, so the binding reports pending work until its first pass.
     */
    private long mDirtyFlags = -1;

    public ReplyListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private ReplyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches the watcher ids 0, 1 and 2 that executeBindings
        // registers.
        super(bindingComponent, root, 3
            , (ImageView) bindings[1]
            , (CustomRecyclerview) bindings[2]
            , (AppCompatImageButton) bindings[3]
            , (FrameLayout) bindings[4]
            , (AppCompatImageButton) bindings[5]
            , (AspectRatioImageViewV2) bindings[6]
            , (ImageView) bindings[7]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageButton) bindings[10]
            , (EmojiAppCompatTextView) bindings[11]
            , (AppCompatImageView) bindings[12]
            , (EmojiAppCompatTextView) bindings[13]
            , (TagListBinding) bindings[14]
            , (AppCompatTextView) bindings[15]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[18]
            , (LinearLayoutCompat) bindings[19]
            , (LinearLayout) bindings[20]
            , (View) bindings[21]
            , (MaterialCardView) bindings[22]
            , (TextSwitcher) bindings[23]
            , (EmojiAppCompatTextView) bindings[24]
            , (EmojiAppCompatTextView) bindings[25]
            , (EmojiAppCompatTextView) bindings[26]
            , (EmojiAppCompatTextView) bindings[27]
            , (EmojiAppCompatTextView) bindings[28]
            , (EmojiAppCompatTextView) bindings[29]
        );
        ((View) bindings[0]).setTag(null);
        // headerBinding is the only contained child. Invalidation, pending checks and execution
        // reach it beyond this binding's own views.
        setContainedBinding(this.headerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The child is invalidated along with this binding, so it rebinds in the same pass.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            this.mViewModel = (ReplyItemViewModel) variable;
            // 0x2 marks a variable change. The observable bits start at 0x4, so the two kinds
            // never share a bit.
            synchronized (this) { mDirtyFlags |= 0x2L; }
            super.requestRebind();
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0: the reply's message, 1: its time, 2: the like state a tap on the like icon sets
        if (fieldId == BR._all) {
            synchronized (this) {
                // Each watched field gets its own bit by shifting 0x4 by its id: id 0 gives 0x4,
                // id 1 gives 0x8 and id 2 gives 0x10. Only whole-object notifications are acted
                // on, and returning true asks for a rebind.
                mDirtyFlags |= 0x4L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are reset before reading the model, so a change that arrives mid-pass triggers
            // another pass.
            mDirtyFlags = 0;
        }
        // the reply's writer (titleText) and time (subtitleText) under the name, the writer's
        // designation badge (textOne) and the message (textTwo), as the comment row shows them
        final ReplyItemViewModel model = mViewModel;
        // Passing null drops any watcher held under that id. With no model, or no comment thread
        // for id 2, the old observable stops triggering rebinds.
        updateRegistration(0, model != null ? model.getContentText() : null);
        updateRegistration(1, model != null ? model.getUpdatedAt() : null);
        updateRegistration(2, model != null && model.getCommentThread() != null ? model.getCommentThread().getShowReactions() : null);
        if (model != null) {
            // When the reply has no user, the title text is set to null rather than left with an
            // earlier writer's name.
            com.dallenia.profile.data.dtos.ParentTownUser user = model.getReply().getParentTownUser();
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, user != null ? user.getFullName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, model.getUpdatedAt().get());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textOne, model.getDesignation());
            // The text is set before the visibility. When the designation is hidden, GONE takes
            // the view out of the layout so it leaves no gap.
            textOne.setVisibility(model.isDesignationVisible() ? View.VISIBLE : View.GONE);
            ReplyItemViewModel.bindDesignationBadge(textOne, model);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textTwo, model.getContentText().get());
            // The same content string is handed both to the text view and to the link setup that
            // follows it.
            app.community.ui.ImageBindings.setupLinks(textTwo, model.getContentText().get());
            // Both values are pushed into the child before executeBindingsOn below, so the child
            // binds with this pass's model and thread.
            headerBinding.setViewModel(model);
            headerBinding.setTagState(model.getCommentThread());
            // The like controls are touched only when a comment thread exists. Otherwise they keep
            // their earlier state.
            if (model.getCommentThread() != null) {
                app.community.ui.LikeReactionModel.setLikeText(switcher, model.getCommentThread().getLikeLabel().get());
                app.community.ui.LikeReactionModel.setLikeView(likeIcon, model.getCommentThread());
                app.community.ui.LikeReactionModel.bindLikeImageVisibility(likeIcon, model.getCommentThread());
            }
            ReplyItemViewModel.bindLargePreview(replyList, model);
            ReplyItemViewModel.bindWorkLogo(avatarView, model);
            // The lambda captures this pass's model. A rebind with a new model installs a new
            // listener in its place.
            avatarView.setOnClickListener(v -> model.onExpertLogoClick(v));
            // the reply's more button lists the actions the member may take on it (report ...)
            moreButton.setOnClickListener(model::onActionsClick);
        }
        // Runs the child's pending work in this same pass, even when the model is null.
        executeBindingsOn(headerBinding);
    }
}
