/*
 * Runs a fragment's due-date flows: confirming and deleting the date, choosing it from a bounded
 * spinner calendar or a calculator screen, and posting it through DueDateViewModel. Deletes and
 * posts follow one pattern. Each checks connectivity, posts a progress dialog to the main thread,
 * observes the view model's result with the fragment's view lifecycle, and only then starts the
 * request. On success the host fragment is told; errors and failures are only logged. The delete
 * confirmation ends in deleteDueDate, while the picker and the calculator result both end in
 * postDueDate.
 */
package app.duedate.ui

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.common2.NetworkUtils
import app.common2.TapAlertFragment
import app.common2.ToastHelper
import app.common2.TrackerHelper
import app.duedate.DueDateActionFragment
import app.log.Logger
import app.navigation.ScreenLauncher
import com.dallenia.duedate.CalculateDueDateActivity
import com.dallenia.duedate.ui.DueDateUpdatedDialog
import com.dallenia.utils.network.Response
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import viewmodels.DueDateViewModel
import java.util.Calendar
import com.velvovan.app.R.drawable as DrawableRes
import com.velvovan.app.R.string as StringRes
import com.velvovan.app.R.style as StyleResources
import app.prefs.TickledPrefs
import resource.Error
import resource.Failure
import resource.Success

class DueDateHelper(val fragment: Fragment?) {

    /**
     * The fragment passed in must implement this. Results reach it by casting that fragment, so
     * any other fragment throws a ClassCastException on success.
     */
    interface OnDueDateActionListener {
        fun onDueDateDeleted()

        /**
         * from holds the option string given to showDatePicker, or the "method" extra from the
         * calculator result, or an empty string when that extra is missing.
         */
        fun onDueDatePicked(milliseconds: Long, from: String?)
    }

    /**
     * Assigned in init only when a fragment is given. The methods that read it return first when
     * fragment is null.
     */
    lateinit var dueDateViewModel: DueDateViewModel
    /**
     * Created on the first showDialog call and reused afterwards, so its message comes from the
     * context of that first call.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * Set by every postDueDate call, so the success branch reports the values of the latest post
     * rather than anything captured earlier.
     */
    private var postedMilliseconds = 0L
    private var postedFrom = ""

    init {
        fragment?.let {
            dueDateViewModel = ViewModelProvider(fragment).get(DueDateViewModel::class.java)
        }
    }

    fun showDeleteConfirmation() {
        // Stops when the fragment is gone or detached, because the alert needs the fragment's
        // strings and child fragment manager.
        if (isFragmentUnavailable()) return
        val fragment = fragment ?: return
        TapAlertFragment.newInstance(
            title = fragment.getString(StringRes.app_name),
            message = fragment.getString(StringRes.community_action_delete_confirm),
            primary = fragment.getString(StringRes.community_no),
            secondary = fragment.getString(StringRes.community_yes),
            image = DrawableRes.ic_error
        ) { whichButton, tag ->
            when (whichButton) {
                "button_secondary_secondary" -> {
                    // Only the secondary button, labelled yes, deletes. The primary no button and
                    // any other tag do nothing here.
                    deleteDueDate()
                }
            }
        }.also {
            it.show(fragment.childFragmentManager, "")
        }
    }

    fun deleteDueDate() {
        if (isFragmentUnavailable()) return
        val fragment = fragment ?: return
        // With no connection a long toast is shown and nothing else happens: no progress dialog,
        // no observer and no request.
        if (!NetworkUtils.isConnected(fragment.requireContext())) {
            ToastHelper.showToast(fragment.requireContext(), fragment.getString(StringRes.recycler_internet_msg), Toast.LENGTH_LONG)

            return
        }
        fragment.requireContext().let { context ->
            showProgress(context)
        }

        // The observer is registered before refreshAndNotify starts the request below. A result is
        // handled only when take() yields a value.
        dueDateViewModel.deleteResult().observe(fragment.viewLifecycleOwner, { trigger ->
            trigger.take()?.let {
                // Hidden before branching, so every outcome, including errors, clears the spinner.
                hideProgress()
                when (it) {
                    is Success<*> -> {
                        (fragment as DueDateHelper.OnDueDateActionListener).onDueDateDeleted()
                    }
                    is Error<*> -> {
                        // An Error carries a Response whose message is wrapped in a Throwable for
                        // logging. The user sees nothing.
                        Logger.error(TAG, "Exception While Deleting Due Date : ", Throwable((it.data as Response<*>?)?.message))
                    }
                    is Failure<*> -> {
                        Logger.error(TAG, "Exception While Deleting Due Date : ", it.exception)
                    }
                }
            }
        })

        fragment.requireContext().let { context ->
            dueDateViewModel.refreshAndNotify(context = context, activity = TrackerHelper.getTrackerActivity(context = context))
        }
    }

    /**
     * True when there is no fragment, it is detached or being removed, or it has no context.
     * Callers then skip work that needs requireContext or a fragment manager.
     */
    fun isFragmentUnavailable(): Boolean {
        return fragment == null || fragment.isDetached ||
                fragment.isRemoving || fragment.context == null
    }

    fun onActivityResult(data: Intent?) {
        // Only an intent whose extras hold a "milliseconds" key is posted. A missing "method"
        // becomes an empty string.
        if (data?.extras != null && data.extras?.containsKey("milliseconds") == true) {
            val milliseconds = data.extras?.getLong("milliseconds", 0L)
            val from = data.extras?.getString("method")
            postDueDate(milliseconds ?: 0L, from ?: "")
        }
    }

    fun postDueDate(milliseconds: Long, from: String) {
        val fragment = fragment ?: return
        if (!NetworkUtils.isConnected(fragment.requireContext())) {
            ToastHelper.showToast(fragment.requireContext(), fragment.getString(StringRes.recycler_internet_msg), Toast.LENGTH_LONG)

            return
        }
        fragment.requireContext().let { context ->
            showProgress(context)
        }
        // Saved before the request so the success callback gets exactly these values. For example,
        // a date picked in showDatePicker comes back as that instant's timeInMillis plus the
        // option passed in.
        postedMilliseconds = milliseconds
        postedFrom = from
        dueDateViewModel.postResult().observe(fragment.viewLifecycleOwner, { trigger ->
            trigger.take()?.let {
                hideProgress()
                when (it) {
                    is Success<*> -> {
                        (fragment as DueDateHelper.OnDueDateActionListener).onDueDatePicked(postedMilliseconds, postedFrom)

                        showUpdatedMessage()
                    }
                    is Error<*> -> {
                        Logger.error(TAG, "Exception While Posting Due Date : ", Throwable((it.data as Response<*>?)?.message))
                    }
                    is Failure<*> -> {
                        Logger.error(TAG, "Exception While Posting Due Date : ", it.exception)
                    }
                }
            }
        })

        fragment.requireContext().let { context ->
            dueDateViewModel.postDueDate(context, milliseconds, from, TrackerHelper.getTrackerActivity(context = fragment.requireContext()))
        }
    }

    fun showDatePicker(selectedOption: String) {
        if (fragment == null) return
        // Used as the default date only when nothing is stored: eight months from today.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, 8)
        val minCalendar = Calendar.getInstance()
        val minYear = minCalendar.get(Calendar.YEAR)
        val minMonth = minCalendar.get(Calendar.MONTH)
        val minDay = minCalendar.get(Calendar.DAY_OF_MONTH)
        // The bounds run from today to 280 days ahead. The min fields are read before the add, so
        // minCalendar ends up holding the max date.
        minCalendar.add(Calendar.DAY_OF_MONTH, 280)
        val maxYear = minCalendar.get(Calendar.YEAR)
        val maxMonth = minCalendar.get(Calendar.MONTH)
        val maxDay = minCalendar.get(Calendar.DAY_OF_MONTH)
        val dueDate = TickledPrefs.getDueDate(fragment.requireContext())
        var date: Array<String>? = null
        // A stored due date is split on "-" into year, month and day parts, in that order.
        if (!TextUtils.isEmpty(dueDate)) {
            date = dueDate?.split("-")?.toTypedArray()
        }
        var currentYear = 0
        var currentMonth = 0
        var currentDay = 0
        if (date != null && date.isNotEmpty()) {
            currentYear = Integer.parseInt(date[0])
            currentMonth = Integer.parseInt(date[1])
            // The stored month is 1-based while Calendar months start at 0, so a stored month part
            // "3" becomes 2, the index of March.
            currentMonth -= 1
            currentDay = Integer.parseInt(date[2])
        } else {
            currentYear = calendar.get(Calendar.YEAR)
            currentMonth = calendar.get(Calendar.MONTH)
            currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        }

        SpinnerDatePickerDialogBuilder()
            .context(fragment.requireContext())
            .callback { _, year, monthOfYear, dayOfMonth ->
                val pickedCalendar = Calendar.getInstance()
                // Only year, month and day are set, so the posted instant keeps the time of day at
                // which the date was picked.
                pickedCalendar[Calendar.YEAR] = year
                pickedCalendar[Calendar.MONTH] = monthOfYear
                pickedCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
                // selectedOption becomes the from value later passed to onDueDatePicked.
                postDueDate(pickedCalendar.timeInMillis, selectedOption)
            }
            .spinnerTheme(StyleResources.NumberPickerStylePregnancy)
            .dialogTheme(StyleResources.PregnancyDueDateDatePickerDialogStyle)
            .showTitle(true)
            .showDaySpinner(true)
            .defaultDate(
                currentYear,
                currentMonth,
                currentDay,
            )
            .maxDate(
                maxYear,
                maxMonth,
                maxDay,
            )
            .minDate(
                minYear,
                minMonth,
                minDay,
            )
            .build()
            .show()
    }

    fun showCalculatorOptions() {
        if (isFragmentUnavailable()) return
        val fragment = this.fragment ?: return
        val actionSheetFragment = DueDateActionFragment.newInstance()
        actionSheetFragment.setListener(object : DueDateActionFragment.ActionListener {
            override fun onCalculateClicked() {
                // Checked again on click, since the fragment may have been detached while the
                // sheet was open.
                if (isFragmentUnavailable()) return

                // A returned intent is handled by onActivityResult here, which needs a
                // "milliseconds" extra and takes an optional "method" extra.
                fragment.startActivityForResult(
                    CalculateDueDateActivity.createIntent(fragment.requireContext()),
                    735
                )
            }

            override fun onKnowDateClicked() {
                // Knowing the date skips the calculator and posts with the option "duedate".
                showDatePicker("duedate")
            }
        })
        actionSheetFragment.show(fragment.childFragmentManager, "DUE_DATE_CALCULATORS")
    }

    fun showUpdatedMessage() {
        val fragment = this.fragment ?: return
        val message = fragment.getString(StringRes.tracker_pregnancy_details_updated)
        val dialog = DueDateUpdatedDialog.newInstance(message)
        dialog.show(fragment.childFragmentManager, "")
        // When the dialog finishes, the tracker screen is opened with "pregnant".
        dialog.setListener(object : DueDateUpdatedDialog.Listener {
            override fun onFinished(data: Bundle?) {
                ScreenLauncher.openTracker(fragment.requireContext(), "pregnant", null)
            }
        })
    }

    private fun dismissDialog() {
        if (progressDialog != null && progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
    }

    fun hideProgress() {
        // Posted to the main looper so it can be called from any thread. It shares that queue with
        // showProgress, so a show posted earlier runs before this hide.
        Handler(Looper.getMainLooper()).post {
            dismissDialog()
        }
    }

    fun showProgress(context: Context?) {
        Handler(Looper.getMainLooper()).post {
            showDialog(context)
        }
    }

    private fun showDialog(context: Context?) {
        if (progressDialog == null) {
            // Not cancelable, so the user cannot dismiss it while a request is running.
            progressDialog = ProgressDialog(context)
            progressDialog?.setCancelable(false)
            progressDialog?.setMessage(context?.getString(StringRes.activities_please_wait))
        }
        // The isShowing check keeps repeated calls from showing the dialog twice.
        if (progressDialog?.isShowing == false) {
            progressDialog?.show()
        }
    }

    companion object {
        private const val TAG = "DueDateHelper"
    }
}
