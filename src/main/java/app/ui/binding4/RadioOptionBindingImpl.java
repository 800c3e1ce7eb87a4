/*
 * Binds one answer option of a group question from a GroupQuestionItem: a radio button, a label,
 * an icon and a clickable row, mapped from five view ids. Like setting the item, a change in the
 * item's selected observable registered at slot 0 marks mDirtyFlags and schedules executeBindings.
 * That method copies the label, the image, the checked state and a click handler onto the views.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.emoji.widget.EmojiAppCompatTextView;
import app.community.rows.GroupQuestionItem;
import app.ids.BR;
import com.velvovan.app.R;

public class RadioOptionBindingImpl extends RadioOptionBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_compat_radio_button, 1);
        sViewsWithIds.put(R.id.emoji_app_compat_text_view, 2);
        sViewsWithIds.put(R.id.app_compat_image_view, 3);
        sViewsWithIds.put(R.id.linear_layout_compat, 4);
        sViewsWithIds.put(R.id.app_compat_text_view, 5);
    }

    private long mDirtyFlags = -1;

    public RadioOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root at 0 plus the five views with ids at 1 to 5, in the order the static
        // block assigns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RadioOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, filled in executeBindings with the item's selected flag.
        super(bindingComponent, root, 1
            , (AppCompatRadioButton) bindings[1]
            , (EmojiAppCompatTextView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (LinearLayoutCompat) bindings[4]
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
        // Any other variable id returns false and stores nothing. The item is cast without a
        // check, so a value of another type throws ClassCastException.
        if (BR.optionState == variableId) {
            this.optionState = (GroupQuestionItem) variable;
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
        // 0: the group's selected flag, which a tap on this or another group of the list sets
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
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
        GroupQuestionItem item = optionState;
        // Re-registered on each pass so slot 0 always watches the current item's flag; null
        // unregisters it when no item is set.
        updateRegistration(0, item != null ? item.isSelected() : null);
        if (item != null) {
            TextViewBindingAdapter.setText(labelText, item.getGroup().getName());
            GroupQuestionItem.loadImage(icon, item);
            // Reads the current value of the observable registered above, so a later change to it
            // re-enters this method and updates the check.
            radioButton.setChecked(item.isSelected().get());
            row.setOnClickListener(v -> {
                item.onQuestionClick(v);
                // After the item handles the tap, the whole binding is marked dirty and a rebind
                // is requested, so this row redraws from the item right after the click without
                // waiting for an observable change.
                invalidateAll();
            });
        }
    }
}
