/*
 * Binds a reply's stats row to two sources: a ReplyItemViewModel for the comment count and comment
 * list, and a LikeReactionModel for the chosen reactions and their count. Each setter stores its
 * source, sets its own dirty bit and requests a rebind. The reply's comment-count observable is
 * registered as field 0, so a whole-object notice from it also marks the row dirty.
 * executeBindings clears the flags, then updates the reaction views and the comment views
 * separately, each only when its source is set.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.ReplyItemViewModel;
import app.community.ui.LikeReactionModel;
import app.ids.BR;
import com.nex3z.flowlayout.FlowLayout;
import com.velvovan.app.R;

public class TagListBindingImpl extends TagListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 5 match the constructor's casts: two LinearLayouts, the FlowLayout, then the
        // title and subtitle texts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lyt, 1);
        sViewsWithIds.put(R.id.lyt_comment, 2);
        sViewsWithIds.put(R.id.recycler_list, 3);
        sViewsWithIds.put(R.id.text_title, 4);
        sViewsWithIds.put(R.id.text_subtitle, 5);
    }

    private long mDirtyFlags = -1;

    public TagListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TagListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the comment count registered in executeBindings.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (FlowLayout) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (EmojiAppCompatTextView) bindings[5]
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
        // viewModel and tagState are the two ids handled. A value of the wrong type fails at the
        // cast with a ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ReplyItemViewModel) variable);
        } else if (BR.tagState == variableId) {
            setTagState((LikeReactionModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable ReplyItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) { mDirtyFlags |= 0x2L; }
        super.requestRebind();
    }

    @Override
    public void setTagState(@Nullable LikeReactionModel tagState) {
        this.tagState = tagState;
        // Example: right after construction the flags are 1. setViewModel makes them 3 and
        // setTagState makes them 7, and one executeBindings clears all three bits together.
        synchronized (this) { mDirtyFlags |= 0x4L; }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0: the reply's comment count, which a comment posted or deleted changes
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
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
        // the reply's stats: the reactions chosen and their count (the FlowLayout and text that
        // LikeReactionModel.bindReactionsLayout fills; the count opens who reacted), its comment count, and its comments (lyt_comment)
        final ReplyItemViewModel model = viewModel;
        // Watches the current reply's comment count as field 0. A null reply passes null, which
        // drops the registration on the previous reply's counter.
        updateRegistration(0, model != null ? model.getCommentCount() : null);
        final LikeReactionModel reactions = tagState;
        // The two blocks are independent. With only tagState set, the reaction views update while
        // the comment views keep their last values, and the reverse holds too.
        if (reactions != null) {
            LikeReactionModel.bindSelectedReactions(recyclerList, reactions);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textTitle, reactions.getTotalReactionCountLabel().get());
            // The listener is bound to the reactions read in this pass, and each rebind replaces
            // it.
            textTitle.setOnClickListener(reactions::openLikeList);
        }
        if (model != null) {
            // Reads the count once through get(). Later changes arrive through the registration
            // above and a new bind, not through this value.
            ReplyItemViewModel.bindCommentCount(textSubtitle, model.getCommentCount().get());
            ReplyItemViewModel.bindReplyList(lyt_comment, model);
        }
    }
}
