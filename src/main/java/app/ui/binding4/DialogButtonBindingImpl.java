/*
 * Binds a four-view row to one SuggestedTopicViewModel. setVariable stores the item, sets dirty
 * bit 2, notifies BR.item and requests a rebind. executeBindings then copies the group name and
 * member-count text into the two text views, passes the icon view to
 * SuggestedTopicViewModel.bindImage, and wires the button's click to the item. There are no
 * includes and no observed fields, so the single dirty-flag word is the only pending state.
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
import app.community.rows.SuggestedTopicViewModel;
import app.ids.BR;
import com.google.android.material.button.MaterialButton;
import com.velvovan.app.R;

public class DialogButtonBindingImpl extends DialogButtonBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot n of the 5-slot array from mapBindings holds the view with the listed id, with slot
        // 0 as the root. The private constructor casts slots 1 to 4 in this order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.button, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
    }

    /**
     * All bits are set, so the row reads as pending until its first pass clears the flags.
     */
    private long mDirtyFlags = -1;

    public DialogButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            , (MaterialButton) bindings[3]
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            this.mItem = (SuggestedTopicViewModel) variable;
            // Bit 2 marks an item change, distinct from bit 1 set by invalidateAll;
            // executeBindings tests neither bit and rebinds everything from the item.
            synchronized (this) { mDirtyFlags |= 0x2L; }
            notifyPropertyChanged(BR.item);
            super.requestRebind();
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
        // The field is read once into a final local, so the click lambda keeps the item bound in
        // this pass even if setVariable later replaces mItem.
        final SuggestedTopicViewModel item = mItem;
        if (item != null) {
            // A null group yields null title text instead of dereferencing the missing group.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, item.getGroup() != null ? item.getGroup().getName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, item.getMemberCountText().get());
            SuggestedTopicViewModel.bindImage(this.icon, item);
            this.button.setOnClickListener(v -> item.onJoinClick(v));
        }
    }
}
