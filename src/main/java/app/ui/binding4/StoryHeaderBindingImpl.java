/*
 * Fills the like row of a story header from a LikeReactionModel and redraws it when that model or
 * one of its observables changes. The constructor resolves nine views (the root plus eight id'd
 * children) into the superclass fields and schedules a first bind. setViewModel and onFieldChange
 * mark the binding dirty and ask for a rebind. executeBindings later clears the flag and writes
 * the model's like text, icon and count label into the views. Every read and write of mDirtyFlags
 * holds the binding's own lock, so a setter running during a bind cannot lose its bit.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.PostStateModel;
import app.community.ui.LikeReactionModel;
import app.ids.BR;
import com.velvovan.app.R;

public class StoryHeaderBindingImpl extends StoryHeaderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each child id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so indices start at 1 and must match the casts in the constructor: R.id.switcher at 5,
        // for example, is cast to TextSwitcher.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.left_panel, 3);
        sViewsWithIds.put(R.id.right_panel, 4);
        sViewsWithIds.put(R.id.switcher, 5);
        sViewsWithIds.put(R.id.label, 6);
        sViewsWithIds.put(R.id.primary_text, 7);
        sViewsWithIds.put(R.id.secondary_text, 8);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to 1.
     */
    private long mDirtyFlags = -1;

    public StoryHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 sizes the array: the root in slot 0 plus the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private StoryHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the superclass to keep one observable slot, the one executeBindings
        // registers as field 0.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[1]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextSwitcher) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (EmojiAppCompatTextView) bindings[7]
            , (EmojiAppCompatTextView) bindings[8]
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
        // requestRebind schedules executeBindings for a later pass instead of binding now, so
        // several setter calls in a row cost one bind.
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
        // A value of the wrong type fails at the cast with a ClassCastException. An id not listed
        // returns false, which tells the caller the layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((LikeReactionModel) variable);
        } else if (BR.model == variableId) {
            setModel((PostStateModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable LikeReactionModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setModel(@Nullable PostStateModel model) {
        // Only stores the reference: it sets no flag and requests no rebind. executeBindings does
        // not read it, so a new model alone changes no view.
        this.model = model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0: the like state a tap on the like icon sets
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
        // the post's like row: the like icon and its text, and the count of its reactions, which opens who reacted
        final LikeReactionModel reactions = viewModel;
        // Registers the model's show-reactions observable as field 0 so its notices reach
        // onFieldChange. With a null model it passes null, which drops any earlier registration.
        updateRegistration(0, reactions != null ? reactions.getShowReactions() : null);
        // With no model the block is skipped, and the views keep whatever the last bind wrote,
        // including the old click listener.
        if (reactions != null) {
            LikeReactionModel.setLikeText(switcher, reactions.getLikeLabel().get());
            LikeReactionModel.setLikeView(icon, reactions);
            LikeReactionModel.bindLikeImageVisibility(icon, reactions);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(label, reactions.getTotalReactionCountLabel().get());
            // The method reference captures the model read in this pass, so each rebind replaces
            // the listener with one for the current model.
            label.setOnClickListener(reactions::openLikeList);
        }
    }
}
