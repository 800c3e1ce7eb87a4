/*
 * Binds one list row from a TitleWithDeleteItem: the item's label goes into the text view and a
 * tap on the icon calls the item's delete handler. setVariable stores the item and fully
 * invalidates, and executeBindings clears the flags and then applies the item.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.community.rows.TitleWithDeleteItem;
import app.ids.BR;
import com.velvovan.app.R;

public class ProfileRowBindingImpl extends ProfileRowBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Two id'd views plus the root at slot 0 give the three slots mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_image, 1);
        sViewsWithIds.put(R.id.values_text, 2);
    }

    /**
     * Starting at -1 keeps hasPendingBindings true until the first bind.
     */
    private long mDirtyFlags = -1;

    public ProfileRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProfileRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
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
        // Each new item triggers invalidateAll, which sets the flags to 1 and schedules a pass; no
        // partial flag is used.
        if (BR.item == variableId) {
            this.item = (TitleWithDeleteItem) variable;
            invalidateAll();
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
        // search: the recent searches' header and its delete button
        if (item == null) return;
        // This is reached only with a non-null item. With a null item, the text and listener from
        // the previous item stay on the views.
        valuesText.setText(item.getLabel());
        // The method reference captures this item instance, so taps reach the item bound most
        // recently until setVariable replaces it.
        iconImage.setOnClickListener(item::onDeleteClick);
    }
}
