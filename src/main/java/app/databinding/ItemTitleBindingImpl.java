/*
 * Binds a ChecklistItemViewModel to a checklist row. The label goes into the title, the
 * users-checked text into the subtitle and the checked icon into the first image, and a tap on the
 * root goes to the item's click handler. Any pending flag leads to the same full pass. Nothing is
 * observed, so the row updates only when the model is set or the binding is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ids.BR;
import app.tracker.cards.ChecklistItemViewModel;
import com.velvovan.app.R;

public class ItemTitleBindingImpl extends ItemTitleBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 follow the order in which the constructor passes the views to the
        // superclass; slot 0 is the root.
        sViewsWithIds.put(R.id.image_one, 1);
        sViewsWithIds.put(R.id.image_two, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.subtitle_text, 4);
        sViewsWithIds.put(R.id.detail_text, 5);
    }

    /**
     * -1 keeps a pass pending from construction.
     */
    private long mDirtyFlags = -1;

    public ItemTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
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
        if (BR.viewModel == variableId) {
            this.mViewModel = (ChecklistItemViewModel) variable;
            synchronized (this) {
                // Sets bit 0x2, while invalidateAll uses 0x1; executeBindings treats them alike.
                mDirtyFlags |= 0x2L;
            }
            super.requestRebind();
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered here, so no field change can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ChecklistItemViewModel row = mViewModel;
        // A null model leaves every view as it was last bound.
        if (row != null) {
            ChecklistItemViewModel.bindLabel(titleText, row);
            ChecklistItemViewModel.bindUsersChecked(subtitleText, row);
            ChecklistItemViewModel.bindCheckedIcon(imageOne, row);
            // Uses onItemClick of the model captured for this pass; setting another model replaces
            // the listener on the next pass.
            getRoot().setOnClickListener(v -> row.onItemClick(v));
        }
    }
}
