/*
 * Binds a group row: a radio button mirrors the group's joined state, a text view shows the group
 * name, an icon is bound from the group, and a tap on the root goes to the model. setVariable
 * stores the model and schedules a rebind. executeBindings reads the model, registers its joined
 * observable in slot 0 and writes the views. A later change to that observable comes back through
 * onFieldChange and triggers another pass.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.GroupQuestionModel;
import app.ids.BR;
import com.velvovan.app.R;

public class FilterRowBindingImpl extends FilterRowBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids map to binding-array slots 1 to 4. Slot 0 is the root layout, which has no id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_radio, 1);
        sViewsWithIds.put(R.id.item_title, 2);
        sViewsWithIds.put(R.id.more_icon, 3);
        sViewsWithIds.put(R.id.title, 4);
    }

    /**
     * Starts with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1;

    public FilterRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FilterRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[1]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
        );
        this.rootLayout.setTag(null);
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
            this.item = (GroupQuestionModel) variable;
            // Bit 0x2 records the new item. Any non-zero value keeps hasPendingBindings true until
            // executeBindings clears it.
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
        // Returning true makes the framework schedule a rebind. Only whole-object notifications
        // from the registered joined observable are accepted.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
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
        final GroupQuestionModel item = this.item;
        // With a null item this passes null, which drops the registration for the previous item.
        // An old model then no longer triggers rebinds.
        updateRegistration(0, item != null ? item.getJoined() : null);
        if (item != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTitle, item.getGroup().getName());
            GroupQuestionModel.bind(this.moreIcon, item.getGroup());
            this.itemRadio.setChecked(item.getJoined().get());
            getRoot().setOnClickListener(v -> item.onClick(v));
        }
    }
}
