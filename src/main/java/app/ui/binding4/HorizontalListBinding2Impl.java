/*
 * Connects a horizontal list, an action button and a title to a ContestListRow given as the model
 * variable. setVariable stores the row, flags bit 0x2 and schedules a rebind. executeBindings then
 * clears the flags. If a row is present, it lets ContestListRow.bind fill the list and points the
 * button's click at the row's onViewAllClick. The title view is exposed as a field but receives no
 * data here.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.community.rows.ContestListRow;
import app.ids.BR;
import com.dallenia.recycler.view.customviews.HorizontalCustomRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.velvovan.app.R;

public class HorizontalListBinding2Impl extends HorizontalListBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 hold the list, the button and the title in that order, matching the casts
        // in the private constructor. Reordering these entries would cast views to the wrong
        // types.
        sViewsWithIds.put(R.id.horizontal_list, 1);
        sViewsWithIds.put(R.id.action_button, 2);
        sViewsWithIds.put(R.id.title, 3);
    }

    private long mDirtyFlags = -1;

    public HorizontalListBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HorizontalListBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (HorizontalCustomRecyclerView) bindings[1]
            , (MaterialButton) bindings[2]
            , (AppCompatTextView) bindings[3]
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
        if (BR.model == variableId) {
            this.mModel = (ContestListRow) variable;
            // 0x2 is the model bit. Combined with the 0x1 left by invalidateAll, the flags would
            // read 3.
            synchronized (this) { mDirtyFlags |= 0x2L; }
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
        // The local is final so the click lambda can capture it. The listener therefore calls the
        // row that was current at this pass until a later pass replaces it.
        final ContestListRow model = mModel;
        // A null model leaves the list and button as they were, including any earlier listener.
        if (model != null) {
            ContestListRow.bind(this.horizontalList, model);
            this.actionButton.setOnClickListener(v -> model.onViewAllClick(v));
        }
    }
}
