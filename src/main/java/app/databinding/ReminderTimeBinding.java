package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.BR;
import app.reminder.ui.ReminderItemViewModel;

/**
 * Binds a ReminderItemViewModel (layout_row_time): the reminder's time, tap to change it, and its
 * on/off switch.
 */
public class ReminderTimeBinding extends ViewDataBinding {
    public final TextView time;
    public final SwitchCompat enabled;
    public ReminderItemViewModel viewModel;
    private long dirtyFlags = -1L;

    public ReminderTimeBinding(DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, null, null));
    }

    private ReminderTimeBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        time = (TextView) bindings[1];
        enabled = (SwitchCompat) bindings[2];
        ((View) bindings[0]).setTag(null);
        time.setTag(null);
        enabled.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        viewModel = (ReminderItemViewModel) variable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        ReminderItemViewModel model = viewModel;
        if (model == null) {
            return;
        }
        time.setText(model.getTime().get());
        enabled.setChecked(Boolean.TRUE.equals(model.getEnabled().get()));
        time.setOnClickListener(model::onTimeClicked);
        enabled.setOnClickListener(model::onToggleClicked);
    }
}
