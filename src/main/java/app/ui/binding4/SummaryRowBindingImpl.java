/*
 * Shows one CommunityHeaderRow as a title and a value text, and forwards taps on the value to the
 * row. setItem stores the row, marks it dirty and requests a rebind. executeBindings then writes
 * the header title through bindHeaderText, hands the value view and the row to bindInput, and
 * installs the click handler. No observable is registered, so later changes inside the row show
 * only after setItem or invalidateAll.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.community.rows.CommunityHeaderRow;
import app.ids.BR;
import com.velvovan.app.R;

public class SummaryRowBindingImpl extends SummaryRowBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sub_title, 1);
        sViewsWithIds.put(R.id.value_text, 2);
    }

    private long mDirtyFlags = -1;

    public SummaryRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus sub_title and value_text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SummaryRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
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
        // BR.item is the only id accepted; a value of another type fails the cast.
        if (BR.item == variableId) {
            setItem((CommunityHeaderRow) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable CommunityHeaderRow item) {
        this.item = item;
        // Sets bit 0x2 beside invalidateAll's bit 1. After the constructor's invalidate, a setItem
        // makes the flags 3, and the next executeBindings resets them to 0.
        synchronized (this) { mDirtyFlags |= 0x2L; }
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
        final CommunityHeaderRow item = this.item;
        // A null item skips all writes, leaving the views and listener from the previous bind.
        if (item != null) {
            CommunityHeaderRow.bindHeaderText(this.subTitle, item.getHeaderTitle());
            CommunityHeaderRow.bindInput(this.valueText, item);
            // The lambda captures the local item, so a tap goes to the row bound in this pass even
            // if setItem runs again before the next rebind.
            this.valueText.setOnClickListener(v -> item.onSettingsClick(v));
        }
    }
}
