/*
 * Shows a CommunityActionRow as one line of text and forwards taps on the whole row to it. Setting
 * BR.item stores the row, sets the same bit 1 that invalidateAll uses and requests a rebind.
 * executeBindings writes the title of the row's parent town actions into sub_title and installs
 * the click listener. No observable is registered, so a changed title shows only after the next
 * setVariable or invalidateAll.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.community.rows.CommunityActionRow;
import app.ids.BR;
import com.velvovan.app.R;

public class TitleRowBindingImpl extends TitleRowBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sub_title, 1);
    }

    private long mDirtyFlags = -1;

    public TitleRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and sub_title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TitleRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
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
            this.item = (CommunityActionRow) variable;
            synchronized (this) {
                // Bit 1 is the only bit this class uses, so a newly set item and a full invalidate
                // look the same in the flags.
                mDirtyFlags |= 1L;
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
            mDirtyFlags = 0;
        }
        final CommunityActionRow row = item;
        // Skipped for a null item, which leaves the previous text and listener in place.
        if (row != null) {
            // getParentTownActions() must return non-null here, since its title is read directly.
            // A plain setText writes even when the text is unchanged.
            subTitle.setText(row.getParentTownActions().getTitle());
            // The method reference captures this pass's row, so a later setVariable changes the
            // tap target only after the next rebind.
            getRoot().setOnClickListener(row::onClick);
        }
    }
}
