/*
 * Holds the views of a reply panel: two linear layouts, a flow layout and two text views. It
 * accepts an item and a presenter variable. Both setters only store the value, and executeBindings
 * only clears the dirty flags, so this binding itself writes no view.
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
import app.community.rows.PostStateModel;
import app.community.ui.LikeReactionModel;
import app.ids.BR;
import com.nex3z.flowlayout.FlowLayout;
import com.velvovan.app.R;

public class ReplyPanelBindingImpl extends ReplyPanelBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_layout, 1);
        sViewsWithIds.put(R.id.label_layout, 2);
        sViewsWithIds.put(R.id.option_layout, 3);
        sViewsWithIds.put(R.id.text_description, 4);
        sViewsWithIds.put(R.id.title_view, 5);
    }

    private long mDirtyFlags = -1;

    public ReplyPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ReplyPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches the absence of any watcher registration here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.nex3z.flowlayout.FlowLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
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
            // Routes through the public setters, so assigning by variable id and calling directly
            // take the same path.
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
        // Stored without a dirty bit or a rebind request.
        this.item = item;
    }

    @Override
    public void setPresenter(@Nullable LikeReactionModel presenter) {
        // Stored without a dirty bit or a rebind request. Nothing in executeBindings reads it.
        this.presenter = presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, and it makes hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
}
