/*
 * Binds a like presenter to a post row's icon and like checkbox. Setting the presenter marks the
 * binding dirty and schedules a rebind. executeBindings then watches the presenter's reaction
 * observable under id 0 and writes the like view and the checked state. A notification from that
 * observable marks the binding dirty again, so the checkbox follows the presenter. The item
 * variable is only stored.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.community.rows.PostStateModel;
import app.community.ui.LikeReactionModel;
import app.ids.BR;
import com.velvovan.app.R;

public class ReplyRowBindingImpl extends ReplyRowBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_image, 1);
        sViewsWithIds.put(R.id.postlike, 2);
    }

    private long mDirtyFlags = -1;

    public ReplyRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the icon image and the checkbox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ReplyRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single watcher id 0 used in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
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
        if (BR.item == variableId) {
            setItem((PostStateModel) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((LikeReactionModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable PostStateModel item) {
        // Stored only, because executeBindings reads the presenter, not the item.
        this.item = item;
    }

    @Override
    public void setPresenter(@Nullable LikeReactionModel presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Uses the same bit as invalidateAll. Any nonzero value leads to a full rebind, so no
            // separate bit is needed.
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0: the like state a tap on the like checkbox sets
        if (fieldId == BR._all) {
            synchronized (this) {
                // Bit 1 is set whatever the localFieldId, since id 0 is the only one registered.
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
        // the post's like checkbox: a tap likes the post, and it is checked while the like stands
        final LikeReactionModel reactions = presenter;
        // Passing null drops the previous presenter's watcher when the presenter is cleared.
        updateRegistration(0, reactions != null ? reactions.getShowReactions() : null);
        if (reactions != null) {
            LikeReactionModel.setLikeView(postlike, reactions);
            // CompoundButtonBindingAdapter.setChecked changes the box only when the value differs
            // from its current state. An unchanged state therefore fires no checked-change
            // listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(postlike, reactions.getSelection().getSelected());
        }
    }
}
