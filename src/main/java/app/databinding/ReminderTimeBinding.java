/*
 * The HandBinding base decides whether a variable is accepted. This class caches the accepted
 * model and supplies bind, which copies the time and on/off state into the views and routes taps
 * back to the model.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import app.reminder.ui.ReminderItemViewModel;
import app.ui.binding.HandBinding;

/**
 * Binds a ReminderItemViewModel (layout_row_time): the reminder's time, tap to change it, and its
 * on/off switch.
 */
public class ReminderTimeBinding extends HandBinding<ReminderItemViewModel> {
    public final TextView time;
    public final SwitchCompat enabled;
    public ReminderItemViewModel viewModel;

    public ReminderTimeBinding(DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, null, null));
    }

    private ReminderTimeBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, ReminderItemViewModel.class);
        time = (TextView) bindings[1];
        enabled = (SwitchCompat) bindings[2];
        ((View) bindings[0]).setTag(null);
        time.setTag(null);
        enabled.setTag(null);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (!super.setVariable(variableId, variable)) {
            return false;
        }
        // Cached only after the base has accepted the id.
        viewModel = (ReminderItemViewModel) variable;
        return true;
    }

    @Override
    protected void bind(ReminderItemViewModel model) {
        time.setText(model.getTime().get());
        // An unset or null enabled value shows as off, since only Boolean.TRUE checks the switch.
        enabled.setChecked(Boolean.TRUE.equals(model.getEnabled().get()));
        time.setOnClickListener(model::onTimeClicked);
        // A click listener, not a checked-change one, so calling setChecked during bind does not
        // call back into the model; only a user tap reaches onToggleClicked.
        enabled.setOnClickListener(model::onToggleClicked);
    }
}
