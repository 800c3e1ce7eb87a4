/*
 * Binds one selectable group row from a GroupGridModel: a radio button, an icon and a name text,
 * each found by view id. Setting the model, or a change in the joined observable registered at
 * slot 0, marks mDirtyFlags and requests a rebind. The rebind copies the name, the icon, the
 * checked state and a click handler from the model onto the views. The dirty bits are read and
 * written only under this binding's lock.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.community.rows.GroupGridModel;
import app.ids.BR;
import com.velvovan.app.R;

public class RadioItemBindingImpl extends RadioItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each view id maps to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so radio_button lands in slot 1 and the constructor casts it to AppCompatRadioButton.
        sViewsWithIds.put(R.id.radio_button, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.text, 3);
    }

    /**
     * Starts with every bit set (-1), so hasPendingBindings reports true until the first
     * executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1;

    public RadioItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RadioItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which executeBindings fills at index 0 with the
        // model's joined observable.
        super(bindingComponent, root, 1
            , (AppCompatRadioButton) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[3]
        );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Queues the first pass; if no model has been set by then, that pass binds nothing.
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
            this.model = (GroupGridModel) variable;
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
        // 0: the group's joined flag, which a tap on this or another group of the list sets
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
        GroupGridModel row = model;
        // Registering slot 0 again on each pass moves the listener to the current row's
        // observable. Passing null when there is no row drops the old registration, so a reused
        // view stops reacting to the previous row.
        updateRegistration(0, row != null ? row.getJoined() : null);
        if (row != null) {
            TextViewBindingAdapter.setText(text, row.getGroup() != null ? row.getGroup().getName() : null);
            GroupGridModel.bind(icon, row);
            radioButton.setChecked(row.getJoined().get());
            // The lambda captures this pass's row, so each rebind replaces the handler with one
            // for the current model.
            getRoot().setOnClickListener(v -> row.onClick(v));
        }
    }
}
