/*
 * Screen that shows the stored healing-mode loss date and lets the user change it or leave healing
 * mode. When the view is created it binds the views, fills in the date from preferences and gives
 * the toolbar and status bar the healing colour. Editing opens a spinner date picker that cannot
 * go past today. The picked date goes to the activity-scoped TrackerViewModel, and its LiveData
 * result is observed; on success the date is saved and the activity finishes with RESULT_OK.
 * Leaving healing mode goes through a child dialog, whose callback finishes the activity, and both
 * actions first check for a network.
 */
package app.aldaren

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.card.MaterialCardView
import com.dallenia.trackerx.data.models.HealingModeUpdateResponse
import com.dallenia.utils.network.Response
import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import com.velvovan.app.R.string as StringIds
import app.checklist.HealingModeLeaveDialog
import com.velvovan.app.R.color as ColorRes
import com.velvovan.app.R.id as IdRes
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.string as StringRes
import com.velvovan.app.R.style as StyleRes
import app.tracker.repository.TrackerViewModel
import app.prefs.TickledPrefs as AppPrefs
import app.common2.DateFormatter
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.common2.WindowStyler
import app.base3.BaseFragment
import app.resources2.CymeVioAnalytics
import com.velvovan.app.R.drawable as DrawableRes
import androidx.core.content.ContextCompat
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class UpdateHealingModeFragment : BaseFragment(), HealingModeLeaveDialog.HealingModeLeaveListener {

    private var toolbar: Toolbar? = null
    /**
     * Set in onAttach, before any view or click handler can use it. Because it is scoped to the
     * hosting activity, other fragments of the same activity share this instance.
     */
    private lateinit var kidInteractor: TrackerViewModel
    /**
     * Format in which the loss date is stored in preferences and returned by the server. It is
     * converted to displayFormat only for showing, for example a year-month-day string becomes a
     * day, abbreviated month and year in the default locale.
     */
    private val isoFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val DATE_FORMAT = "dd MMM yyyy"
    private val displayFormat = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
    private var container: ConstraintLayout? = null
    private var appBar: com.google.android.material.appbar.AppBarLayout? = null
    private var lossDateText: AppCompatTextView? = null
    private var editImage: AppCompatImageView? = null
    private var leaveHealingCard: MaterialCardView? = null

    companion object {
        fun newInstance() = UpdateHealingModeFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutRes.fragment_update_healing_mode_status, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        kidInteractor = ViewModelProvider(requireActivity()).get(TrackerViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(IdRes.toolbar)
        appBar = view.findViewById(IdRes.appbar)
        lossDateText = view.findViewById(IdRes.txt_loss_date)
        container = view.findViewById(IdRes.container)
        editImage = view.findViewById(IdRes.img_healing_loss_date_edit)
        leaveHealingCard = view.findViewById(IdRes.card_leave_healing_mode)
        // Runs after every view field above is assigned, because both setup methods read those
        // nullable fields and silently skip any that are null.
        setupViews()
        setupToolbar()
    }

    private fun setupToolbar() {
        toolbar?.apply {
            setNavigationIcon(DrawableRes.ic_back_white)
            setNavigationOnClickListener(::onNavigateBack)
            // The same colour is applied to the app bar, the toolbar and the activity status bar,
            // so the whole top area matches.
            val color = ContextCompat.getColor(requireContext(), ColorRes.tracker_healing_base)
            appBar?.setBackgroundColor(color)
            setBackgroundColor(color)
            setTitleTextColor(Color.WHITE)
            WindowStyler.setActivityStatusBarColor(requireActivity(), ColorRes.tracker_healing_base)
        }
    }

    private fun onNavigateBack(view: View) {
        activity?.onBackPressed()
    }

    private fun setupViews() {
        // With no stored date the text view keeps whatever the layout gives it.
        AppPrefs.getHealingLossDate(requireContext())?.let {
            lossDateText?.text = displayFormat.format(isoFormat.parse(it))
        }
        leaveHealingCard?.setOnClickListener(::onStatusClick)
        editImage?.setOnClickListener(::onEditLossDateClick)
    }

    private fun onStatusClick(view: View) {
        // When offline the user only sees a toast, and the return stops the leave dialog from
        // opening.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            ToastHelper.showToast(
                requireContext(),
                getString(StringIds.recycler_internet_msg),
                Toast.LENGTH_LONG
            )
            return
        }
        showStatusDialog()
    }

    private fun onEditLossDateClick(view: View) {
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            ToastHelper.showToast(
                requireContext(),
                getString(StringIds.recycler_internet_msg),
                Toast.LENGTH_LONG
            )
        } else {
            showDatePicker()
        }
        // The analytics event is logged on every tap, whether or not the picker opened.
        CymeVioAnalytics.trackHealingProfile("Edit Healing Mode")
    }

    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        var year = calendar[Calendar.YEAR]
        var monthOfYear = calendar[Calendar.MONTH]
        var dayOfMonth = calendar[Calendar.DAY_OF_MONTH]
        // Today's date becomes the picker's maximum, so a future loss date cannot be chosen.
        val maxYear = calendar[Calendar.YEAR]
        val maxMonth = calendar[Calendar.MONTH]
        val maxDay = calendar[Calendar.DAY_OF_MONTH]
        // The picker defaults to today unless a non-empty stored date exists. The stored date is
        // split on '-' into year, month and day. One is taken from the month because Calendar
        // months start at zero, so a stored month of 03 becomes 2.
        AppPrefs.getHealingLossDate(requireContext())?.let { lossDate ->
            if (!TextUtils.isEmpty(lossDate)) {
                lossDate.split("-").let { date ->
                    year = date[0].toInt()
                    monthOfYear = date[1].toInt() - 1
                    dayOfMonth = date[2].toInt()
                }
            }
        }
        SpinnerDatePickerDialogBuilder().context(requireContext())
            .callback(::onDateSet)
            .spinnerTheme(StyleRes.NumberPickerStyleHealing)
            .dialogTheme(StyleRes.HealingLossDatePickerDialogStyle)
            .showTitle(true)
            .showDaySpinner(true)
            .defaultDate(year, monthOfYear, dayOfMonth)
            .maxDate(maxYear, maxMonth, maxDay)
            .build().show()
    }

    private fun onDateSet(
        view: DatePicker,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        val selectedDate = Calendar.getInstance()
        selectedDate[Calendar.YEAR] = year
        selectedDate[Calendar.MONTH] = monthOfYear
        selectedDate[Calendar.DAY_OF_MONTH] = dayOfMonth
        val lossDate = DateFormatter.formatDatePadded(year, monthOfYear, dayOfMonth)
        // Observing with viewLifecycleOwner ties the observer to the fragment's view, so results
        // that arrive after the view is destroyed are not delivered to it.
        kidInteractor.updateHealingMode(lossDate)
            .observe(viewLifecycleOwner, ::onHealingUpdateResult)
    }

    /**
     * A Success with no trackerInfo does nothing, and the else branch ignores any other Resource
     * subtype.
     */
    private fun onHealingUpdateResult(result: Resource<Response<HealingModeUpdateResponse>>) {
        when (result) {
            is Success -> {
                result.data.data?.trackerInfo?.let {
                    CymeVioAnalytics.trackHealingProfile("Loss Date Updated Successfully")
                    // The analytics call comes before this guard, so the event is logged even when
                    // the view is gone and no UI work follows.
                    if (isViewUnavailable()) return
                    ToastHelper.showToast(
                        requireContext(),
                        getString(StringRes.tracker_lbl_loss_date_update),
                        3
                    )
                    // The screen and the preferences take the date sent back by the server.
                    // Finishing with RESULT_OK lets the calling activity know the date changed.
                    lossDateText?.text =
                        displayFormat.format(isoFormat.parse(it.healingLossDate))
                    AppPrefs.setHealingLossDate(requireContext(), it.healingLossDate)
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
            }
            is Failure -> {
                if (isViewUnavailable()) return
                ToastHelper.showToast(
                    requireContext(),
                    getString(StringRes.recycler_something_went_wrong),
                    2
                )
            }
            is Error -> {
                if (isViewUnavailable()) return
                ToastHelper.showToast(
                    requireContext(), result.data?.message,
                    2
                )
            }
            else -> {
            }
        }
    }

    private fun showStatusDialog() {
        val leaveDialog = HealingModeLeaveDialog.newInstance()
        // The listener is set before show, so the dialog can call onHealingModeLeft. Using the
        // child fragment manager ties the dialog to this fragment.
        leaveDialog.setListener(this)
        leaveDialog.show(childFragmentManager, "HealingModeStatusFrag")
    }

    override fun onHealingModeLeft() {
        // Unlike a date update, leaving healing mode finishes the activity without setting a
        // result.
        requireActivity().finish()
    }
}
