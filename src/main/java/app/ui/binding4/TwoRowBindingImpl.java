/*
 * Binds a row made of two containers filled from a SideMenuSettingsRow. setVariable stores the
 * model and requests a rebind; executeBindings then hands the model to static helpers that add
 * title rows to row1 and label rows to row2. Dirty bits are one long guarded by the object's lock.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.community.rows.SideMenuSettingsRow;
import app.ids.BR;
import com.velvovan.app.R;

public class TwoRowBindingImpl extends TwoRowBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 4 hold row1, row2, title_text and subtitle_text, with the root in slot 0,
        // which gives the count of 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.row1, 1);
        sViewsWithIds.put(R.id.row2, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.subtitle_text, 4);
    }

    private long mDirtyFlags = -1;

    public TwoRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TwoRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayoutCompat) bindings[1]
            , (LinearLayoutCompat) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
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

    /**
     * For BR.model, stores the row, sets bit 0x2 and schedules a rebind, so hasPendingBindings
     * stays true until executeBindings runs; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.model == variableId) {
            this.mModel = (SideMenuSettingsRow) variable;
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
        // Reads the field once so both helpers get the same model; a null model leaves both
        // containers untouched.
        SideMenuSettingsRow model = mModel;
        if (model != null) {
            SideMenuSettingsRow.addTitleRows(row1, model);
            SideMenuSettingsRow.addLabelRows(row2, model);
        }
    }
}
