package order.databinding

import android.view.View
import android.widget.TimePicker
import androidx.databinding.DataBindingComponent
import app.ui.binding.HandBinding
import com.velvovan.app.R

/** The kick reminder's time sheet (fragment_update_reminder): its time picker, save and cancel buttons. */
class FragmentUpdateReminderBinding(component: DataBindingComponent?, root: View) : HandBinding<Any>(component, root, null) {
    val timePicker: TimePicker = root.findViewById(R.id.time_picker)
    val saveButton: View = root.findViewById(R.id.save_button)
    val cancelButton: View = root.findViewById(R.id.cancel_button)
}
