/*
 * Lets the user change one reminder's time in a rounded bottom sheet with a TimePicker. The
 * reminder and a 24-hour flag arrive through arguments written by newInstance and read in
 * onAttach. The picker is then set from the reminder, and each picker change is written straight
 * back into that same reminder object. Save dismisses the sheet, launches a database update of
 * hour and minutes through the interactor, and hands the reminder to the parent fragment if it
 * implements OnSaveClicked; cancel only dismisses.
 */
package app.telbedex.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import androidx.databinding.DataBindingUtil
import app.engine.database.DB
import app.engine.database.telbeDex.model.ReminderEntity
import app.network.RetrofitFactory
import app.util.storage.DatabaseProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dallenia.telbedex.data.TelbeDexRepository
import java.util.Calendar
import telbedex.R
import telbedex.ReportInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import order.databinding.FragmentUpdateReminderBinding

class UpdateReminderFragment : BottomSheetDialogFragment() {

    /**
     * Used only to normalize the reminder's hour and minute before they reach the picker.
     */
    private val calendar = Calendar.getInstance()
    private lateinit var interactor: ReportInteractor
    private var database: DB? = null
    /**
     * Kept when there are no arguments or no parcelable reminder in them.
     */
    private var reminder: ReminderEntity =
            ReminderEntity("0", 0, 0)
    private var systemTimeFormat: Boolean = false

    /**
     * Implemented by the parent fragment to receive the edited reminder after save.
     */
    interface OnSaveClicked {
        suspend fun saveReminder(reminder: ReminderEntity?)
    }

    private lateinit var binding: FragmentUpdateReminderBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        interactor = ReportInteractor(
                TelbeDexRepository(
                        DatabaseProvider.buildDatabase(requireContext()), RetrofitFactory.getRetrofit()
                )
        )
        database = DatabaseProvider.buildDatabase(requireContext())
        // Keys must match those written in newInstance; a missing flag reads as false.
        arguments?.let {
            reminder = it.getParcelable("reminder_entity") ?: ReminderEntity("0", 0, 0)
            systemTimeFormat = it.getBoolean("system_time_format")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_reminder, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        assignListeners()
        // The calendar is lenient, so out-of-range values roll over: minutes 75 with hour 7 read
        // back as hour 8, minute 15.
        calendar.set(Calendar.MINUTE, reminder.minutes)
        // When false, the picker keeps its default 12/24-hour mode.
        if (systemTimeFormat) {
            binding.timePicker.setIs24HourView(true)
        }
        calendar.set(Calendar.HOUR_OF_DAY, reminder.hour)
        // hour and minute need API 23; older devices use the deprecated currentHour and
        // currentMinute.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
            binding.timePicker.hour = calendar.get(Calendar.HOUR_OF_DAY)
        else
            binding.timePicker.currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
            binding.timePicker.minute = calendar.get(Calendar.MINUTE)
        else
            binding.timePicker.currentMinute = calendar.get(Calendar.MINUTE)
        calendar.set(Calendar.SECOND, reminder.seconds)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    fun assignListeners() {
        binding.saveButton.setOnClickListener {
            onSaveButtonClicked(it)
        }
        binding.cancelButton.setOnClickListener {
            onCancelButtonClicked(it)
        }

        binding.timePicker.setOnTimeChangedListener { view, hourOfDay, minute ->
            onTimeChanged(view, hourOfDay, minute)
        }
    }

    /**
     * Mutates the reminder in place, so save sends whatever the picker last reported; seconds are
     * zeroed because the picker has none.
     */
    private fun onTimeChanged(picker: TimePicker?, hourOfDay: Int, minute: Int) {
        reminder.hour = hourOfDay
        reminder.minutes = minute
        reminder.seconds = 0
    }

    /**
     * Both coroutines use a scope not tied to this fragment, so they still run after dismiss; they
     * are launched separately and may finish in either order.
     */
    private fun onSaveButtonClicked(view: View) {
        dismiss()
        updateNewTimeInDb(reminder.reminderId, reminder.hour, reminder.minutes)
        val parent = parentFragment
        if (parent is OnSaveClicked) {
            CoroutineScope(Dispatchers.Main).launch {
                parent.saveReminder(reminder)
            }
        }
    }

    /**
     * Only hour and minutes are written; the reminder's seconds are not passed.
     */
    fun updateNewTimeInDb(reminderId: String, hour: Int, minutes: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            interactor.updateReminderTime(reminderId, hour, minutes)
        }
    }

    private fun onCancelButtonClicked(view: View) {
        dismiss()
    }

    override fun getTheme(): Int {
        return R.style.ThemeOverlay_BottomSheetDialog_Rounded
    }

    companion object {
        /**
         * time is the reminder to edit; systemTimeFormat true forces a 24-hour picker.
         */
        fun newInstance(time: ReminderEntity, systemTimeFormat: Boolean): UpdateReminderFragment {
            val fragment = UpdateReminderFragment()
            val bundle = Bundle()
            bundle.putBoolean("system_time_format", systemTimeFormat)
            bundle.putParcelable("reminder_entity", time)
            fragment.arguments = bundle
            return fragment
        }
    }

}
