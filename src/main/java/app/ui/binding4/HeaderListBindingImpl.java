/*
 * Binds a title and a custom recycler view to a SuggestedTopicsRow passed as the headerAdapter
 * variable. setVariable stores the row, sets dirty bit 0x2 and requests a rebind. On the next
 * pass, executeBindings clears the flags. If a row is present, it writes the row's label text into
 * the title and hands the list and row to SuggestedTopicsRow.bindRecyclerView.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.community.rows.SuggestedTopicsRow;
import app.ids.BR;
import com.dallenia.recycler.view.customviews.CustomRecyclerview;
import com.velvovan.app.R;

public class HeaderListBindingImpl extends HeaderListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Two IDs take slots 1 and 2 after the root, which gives the array size 3.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.list, 2);
    }

    private long mDirtyFlags = -1;

    public HeaderListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HeaderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            , (CustomRecyclerview) bindings[2]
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
        // Only this id is accepted. Storing the row also marks bit 0x2, so hasPendingBindings
        // stays true until the next pass.
        if (BR.headerAdapter == variableId) {
            this.headerAdapter = (SuggestedTopicsRow) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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
        // The row is read into a local once, so both calls below use the same row even if
        // setVariable replaces the field meanwhile.
        SuggestedTopicsRow row = headerAdapter;
        // With no row set, the title and list keep whatever they showed before.
        if (row != null) {
            // The label is read only at bind time. Because onFieldChange returns false, later
            // changes to it do not rebind on their own.
            TextViewBindingAdapter.setText(title, row.getLabelText().get());
            SuggestedTopicsRow.bindRecyclerView(list, row);
        }
    }
}
