/*
 * Maps a comment row with a fourteen-slot layout: action icons, a body card and texts found by id,
 * plus two included layouts (user and flow_tags) registered as child bindings. setVariable accepts
 * an author model and stores it, while executeBindings sets no views itself. It clears the flags
 * and runs the two children. invalidateAll and hasPendingBindings walk the same two children in
 * the same order.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.PrivaRioItemModel;
import app.ids.BR;
import com.google.android.material.card.MaterialCardView;
import com.velvovan.app.R;

public class CommentItemBindingImpl extends CommentItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Name i goes into slot i from resource i: user fills slot 5 and flow_tags fills slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
            new String[] {"user", "flow_tags"},
            new int[] {5, 6},
            new int[] {R.layout.user, R.layout.flow_tags});
        // Id-mapped views take slots 1 to 4 and 7 to 13. With the includes at 5 and 6 and the root
        // at 0, indexes 0 to 13 are all filled.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.more_button, 1);
        sViewsWithIds.put(R.id.like_icon, 2);
        sViewsWithIds.put(R.id.reply_icon, 3);
        sViewsWithIds.put(R.id.share_icon, 4);
        sViewsWithIds.put(R.id.body_layout, 7);
        sViewsWithIds.put(R.id.body_card, 8);
        sViewsWithIds.put(R.id.time_text, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.body_text, 11);
        sViewsWithIds.put(R.id.name_text, 12);
        sViewsWithIds.put(R.id.bottom_divider, 13);
    }

    /**
     * Guarded by synchronized(this). The constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    public CommentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns fourteen entries laid out by the two tables above, and the private
        // constructor casts them by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private CommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (AppCompatImageButton) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (UserBinding) bindings[5]
            , (FlowTagsBinding) bindings[6]
            , (LinearLayout) bindings[7]
            , (MaterialCardView) bindings[8]
            , (TextView) bindings[9]
            , (View) bindings[10]
            , (EmojiAppCompatTextView) bindings[11]
            , (EmojiAppCompatTextView) bindings[12]
            , (View) bindings[13]
        );
        ((View) bindings[0]).setTag(null);
        // Registering both includes as contained routes their rebind requests through this
        // binding.
        setContainedBinding(this.userBlock);
        setContainedBinding(this.mediaBlock);
        setRootTag(root);
        // This runs after the include fields are set, since invalidateAll calls both of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Both children are marked dirty too, so one pass refreshes the user block and the tags.
        userBlock.invalidateAll();
        mediaBlock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first, then userBlock, then mediaBlock, and the check stops at
            // the first with work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (userBlock.hasPendingBindings()) {
            return true;
        }
        if (mediaBlock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.author is accepted and stored as given. A wrong type throws ClassCastException,
        // and other ids return false.
        if (BR.author == variableId) {
            this.author = (PrivaRioItemModel) variable;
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
        // The flags are cleared without being read, then both children run their own pending work.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(userBlock);
        executeBindingsOn(mediaBlock);
    }
}
