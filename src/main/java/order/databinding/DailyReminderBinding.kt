package order.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import app.ui.binding.HandBinding

/** The reminders list's heading row (fragment_set_daily_reminder, DailyReminderItem): a fixed text. */
class DailyReminderBinding(component: DataBindingComponent?, root: View) : HandBinding<Any>(component, root, null)
