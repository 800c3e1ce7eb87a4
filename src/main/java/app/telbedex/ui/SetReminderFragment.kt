/*
 * Lists kick reminders in a recycler and lets the user edit one through an UpdateReminderFragment
 * dialog. Without a network connection it reads stored reminders; with one it fetches them from
 * the server, converts them to ReminderEntity rows and passes them to saveReminders. Every
 * successful result cancels each reminder's alarm first. It then adds a DailyReminderItem row and
 * one ReminderItemViewModel per reminder. An edit flows from onReminderToggled to the dialog, then
 * onReminderUpdated, saveReminder, and handleUpdateResult, which rebuilds the rows from the server
 * answer.
 */
package app.telbedex.ui

import android.os.Bundle
import android.view.View
import app.base2.BaseRecyclerFragment
import app.common2.NetworkUtils
import app.engine.database.telbeDex.model.ReminderEntity
import app.network.RetrofitFactory
import app.prefs.DividerItemDecoration
import app.reminder.ui.DailyReminderItem
import app.reminder.ui.ReminderItemViewModel
import app.util.storage.DatabaseProvider
import com.dallenia.telbedex.data.TelbeDexRepository
import com.dallenia.telbedex.data.dtos.KickReminders
import telbedex.TelbeDexTracker
import telbedex.R
import telbedex.ReportInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reminders.AlarmScheduler
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

class SetReminderFragment : BaseRecyclerFragment(), ReminderItemViewModel.ReminderClickListener,
    UpdateReminderFragment.OnSaveClicked {

    /**
     * Assigned in onViewCreated before super.onViewCreated and resetData run, so any load they
     * start finds it set.
     */
    private lateinit var interactor: ReportInteractor
    /**
     * Rebuilt from each server answer: it is cleared on Success and then refilled in server order.
     */
    private var reminders = ArrayList<ReminderEntity>()

    /**
     * Holds the last dialog shown, so onPause can dismiss it.
     */
    private var updateFragment: UpdateReminderFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val db = DatabaseProvider.buildDatabase(requireActivity())
        val repo = TelbeDexRepository.create(db, RetrofitFactory.getRetrofit())
        interactor = ReportInteractor(repo)

        // Swaps the base class's vertical spacing for a drawable divider between rows.
        binding.recyclerView.removeItemDecoration(binding.recyclerView.mVerticalSpaceItemDecoration)
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                R.drawable.inset_for_divider
            )
        )

        // Runs only after the interactor exists.
        super.onViewCreated(view, savedInstanceState)
        resetData()
    }

    override fun onResume() {
        super.onResume()
        TelbeDexTracker.logReminderScreen(SetReminderFragment::class.java.simpleName)
    }

    override fun onPause() {
        super.onPause()
        updateFragment?.run {
            // Dismisses only a dialog that is showing, attached and not already being removed.
            if (isVisible && isAdded && !isRemoving) dismiss()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_retry -> {
                loadData()
            }
        }
    }

    override fun loadData() {
        // Ignores a call while a load is running. Loading happens only when the list has no rows,
        // so rows already shown are not added again.
        if (isLoading()) return
        if (viewModel.getItemCount() < 1) {
            val isConnected: Boolean = NetworkUtils.isNetworkAvailable(requireContext())
            // Offline reads the stored reminders via fetchReminders; online goes to the server via
            // fetchKickReminders. Only the offline path shows progress here.
            if (!isConnected) {
                setProgressVisible(true)
                interactor.fetchReminders().observe(viewLifecycleOwner) { resource ->
                    handleRemindersLoaded(resource)
                }
            } else {
                interactor.fetchKickReminders().observe(viewLifecycleOwner) {
                    handleKickRemindersLoaded(it)
                }
            }
        }
    }

    private fun handleRemindersLoaded(resource: Resource<List<ReminderEntity>>) {
        when (resource) {
            is Success -> {
                // reminderId is a String; a non-numeric id throws NumberFormatException in toInt.
                resource.data.indices.forEach { i ->
                    rescheduleAlarm(resource.data[i].reminderId.toInt())
                }
                // The daily row always comes first, above the reminder rows.
                addItem(DailyReminderItem())
                resource.data.forEach { reminder ->
                    addItem(ReminderItemViewModel(reminder, requireContext(), this))
                }
                showContent()
            }
            is Failure -> {
                showError(resource.exception)
            }
            is Error -> {
                setProgressVisible(false)
            }
        }
    }

    private fun handleKickRemindersLoaded(resource: Resource<KickReminders>) {
        when (resource) {
            is Success -> {
                reminders.clear()
                resource.data.kickReminders.indices.forEach { i ->
                    rescheduleAlarm(resource.data.kickReminders[i].reminder_id.toInt())
                }
                addItem(DailyReminderItem())
                resource.data.kickReminders.forEach { kickReminder ->
                    val startTime = kickReminder.startTime?.split(":")
                    val hour = startTime?.get(0)?.toInt() ?: 0
                    val minutes = startTime?.get(1)?.toInt() ?: 0
                    // isEnabled comes from the status string, so "1" gives 1 and a null status
                    // gives 0.
                    val reminder = ReminderEntity(
                        kickReminder.reminder_id,
                        hour,
                        minutes,
                        0,
                        isEnabled = kickReminder.status?.toInt() ?: 0
                    )
                    reminders.add(reminder)
                    addItem(ReminderItemViewModel(reminder, requireContext(), this))
                }
                // Passes the freshly converted list on, so it matches the rows just added.
                interactor.saveReminders(reminders)
                showContent()
            }
            is Failure -> {
                showError(resource.exception)
            }
            is Error -> {
            }
        }
    }

    override suspend fun saveReminder(reminder: ReminderEntity?) {
        // Skipped while loading; otherwise paging is reset and progress shown before the request
        // is built.
        if (isLoading()) return
        resetPaging()
        setProgressVisible(true)
        reminder?.let { entity ->
            val updateRequest = HashMap<String, String>()
            updateRequest["reminderId"] = entity.reminderId
            val hour = entity.hour
            val minute = entity.minutes
            // Not zero-padded: hour 7 and minute 5 are sent as "7:5". The status is sent as the
            // isEnabled number in text, such as "1".
            updateRequest["time"] = "$hour:$minute"
            updateRequest["status"] = entity.isEnabled.toString()
            interactor.updateKickReminder(updateRequest).observe(viewLifecycleOwner) { handleUpdateResult(it) }
        }
    }

    override fun onReminderToggled(time: ReminderEntity, switchCheck: Boolean) {
        // The dialog gets the reminder and the switch's new state; its save comes back through
        // onReminderUpdated.
        updateFragment =
            UpdateReminderFragment.newInstance(time, switchCheck)
        updateFragment?.show(
            childFragmentManager,
            "UpdateReminderFragment"
        )
    }

    // The row passes the reminder's hour and minute here; the changed reminder follows in
    // onReminderUpdated, whose saved answer is stored through saveReminders.
    override fun onTimeChanged(hour: Int, minute: Int) {
    }

    override fun onReminderUpdated(time: ReminderEntity) {
        // saveReminder is suspend, so it runs in a coroutine on the main dispatcher, where it
        // observes LiveData and changes views.
        CoroutineScope(Dispatchers.Main).launch {
            saveReminder(time)
        }
    }

    /**
     * Mirrors handleKickRemindersLoaded for the update answer, except that Error also hides
     * progress.
     */
    private fun handleUpdateResult(resource: Resource<KickReminders>) {
        when (resource) {
            is Success -> {
                reminders.clear()
                resource.data.kickReminders.indices.forEach { i ->
                    rescheduleAlarm(resource.data.kickReminders[i].reminder_id.toInt())
                }
                addItem(DailyReminderItem())
                resource.data.kickReminders.forEach { kickReminder ->
                    val startTime = kickReminder.startTime?.split(":")
                    val hour = startTime?.get(0)?.toInt() ?: 0
                    val minutes = startTime?.get(1)?.toInt() ?: 0
                    val reminder = ReminderEntity(
                        kickReminder.reminder_id,
                        hour,
                        minutes,
                        0,
                        isEnabled = kickReminder.status?.toInt() ?: 0
                    )
                    reminders.add(reminder)
                    addItem(ReminderItemViewModel(reminder, requireContext(), this))
                }
                interactor.saveReminders(reminders)
                showContent()
            }
            is Failure -> {
                showError(resource.exception)
            }
            is Error -> {
                setProgressVisible(false)
            }
        }
    }

    /**
     * Cancels the alarm with this id and disables the boot receiver; no new alarm is scheduled
     * here.
     */
    private fun rescheduleAlarm(reminderId: Int) {
        AlarmScheduler.cancelAlarm(requireContext(), reminderId)
        AlarmScheduler.disableBootReceiver(requireContext())
    }

    companion object
}
