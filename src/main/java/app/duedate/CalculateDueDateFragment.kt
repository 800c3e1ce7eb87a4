/*
 * Lets the user pick either a conception date or a last-period date in a spinner date picker. It
 * then shows that date together with the due date worked out from it, and on save passes the due
 * date to a DateListener. A tap on either date field opens its picker. The picker callback fills
 * that field, clears the other one, reveals the result row, sets the save button's tag to 1 and
 * stores selectedDate. Save then calls saveDueDate.
 */
package app.duedate

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import app.binding.CalculateDueDateBinding
import app.common2.DateFormatter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import com.velvovan.app.R.id as IdResources
import com.velvovan.app.R.layout as LayoutResources
import pregnancy.PregnancyProfileCallback
import com.velvovan.app.R.style as StyleResources
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import android.content.DialogInterface

class CalculateDueDateFragment : BottomSheetDialogFragment(), View.OnClickListener {

    interface DateListener {
        fun onDateSet(year: Int, monthOfYear: Int, dayOfMonth: Int)
    }

    /**
     * Receives the date from saveDueDate; it is set only through setListener and may stay null.
     */
    private var listener: DateListener? = null
    /**
     * Told of a profile change when the delete action is tapped; the sheet is dismissed either
     * way.
     */
    private var deleteListener: PregnancyProfileCallback? = null
    /**
     * formatDate parses with this pattern, then renders with displayFormat as a two-digit day, a
     * short month name and a four-digit year.
     */
    private val isoFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val displayFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
    /**
     * Null until a picker callback runs. Each callback stores its Calendar here and then advances
     * that same object by 280 or 266 days, so this holds the due date, not the picked date.
     */
    var selectedDate: Calendar? = null
    /**
     * Assigned in onCreateView; every listener and picker callback below reads it, so none may run
     * before the view exists.
     */
    private lateinit var mBinding: CalculateDueDateBinding

    companion object {
        fun newInstance(): CalculateDueDateFragment {
            return CalculateDueDateFragment()
        }

        // Sizes the bottom sheet to the full height of its content once shown
        private fun expandSheet(dialog: DialogInterface) {
            // The !! throws if the dialog has no design_bottom_sheet view.
            val listView = (dialog as BottomSheetDialog).findViewById<FrameLayout>(
                IdResources.design_bottom_sheet
            )!!

            val bottomSheetRootView = listView.parent as CoordinatorLayout
            val bottomSheetBehavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(listView)

            // The peek height is the sheet's height as measured when the show listener fires.
            bottomSheetBehavior.setPeekHeight(listView.height)
            bottomSheetRootView.parent.requestLayout()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        mBinding = DataBindingUtil.inflate(inflater,
                                          LayoutResources.fragment_calculate_due_date,
                                          container,
                                          false)

        // The dialog already exists when onCreateView runs, so the listener is attached before the
        // sheet is shown.
        dialog?.setOnShowListener { dialog -> expandSheet(dialog) }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.txtDueDate0.setOnClickListener(this)
        mBinding.txtDueDate1.setOnClickListener(this)
        mBinding.actionSave.setOnClickListener(this)
        mBinding.actionDelete.setOnClickListener(this)

        // Both watchers only ever enable the save button. Setting the other field to an empty
        // string in a picker callback is ignored and does not disable it.
        mBinding.txtDueDate1.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s : CharSequence, start : Int, count : Int, after : Int) {
            }

            override fun onTextChanged(s : CharSequence, start : Int, before : Int, count : Int) {
            }

            override fun afterTextChanged(s : Editable) {
                if(!TextUtils.isEmpty(s.toString())) {
                    mBinding.actionSave.setEnabled(true);
                    mBinding.actionSave.setActivated(true)
                }
            }
        })

        mBinding.txtDueDate0.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s : CharSequence, start : Int, count : Int, after : Int) {
            }

            override fun onTextChanged(s : CharSequence, start : Int, before : Int, count : Int) {
            }

            override fun afterTextChanged(s : Editable) {
                if(!TextUtils.isEmpty(s.toString())) {
                    mBinding.actionSave.setEnabled(true);
                    mBinding.actionSave.setActivated(true)
                }
            }
        })
    }

    /**
     * Last period date callback
     *
     * @param view        date picker view
     * @param year        selected year
     * @param monthOfYear selected month
     * @param dayOfMonth  selected day
     */
    fun onLastPeriodSet(view : DatePicker, year : Int, monthOfYear : Int, dayOfMonth : Int) {
        // getInstance starts from the current moment, so only the date fields change; the time of
        // day stays as it is. monthOfYear is 0-based, the same as Calendar.MONTH.
        var calendar : Calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, monthOfYear)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        val dateString :String? = DateFormatter.formatDatePadded(
            year,
            monthOfYear,
            dayOfMonth
        )
        // formatDate returns an empty string if the padded text cannot be parsed.
        mBinding.txtDueDate1.setText(formatDate(dateString))
        mBinding.txtDueDate0.setText("")
        mBinding.lytDueDateResult.visibility = View.VISIBLE

        // Save only acts when this tag is 1; onClick reads it back through toString().toInt().
        mBinding.actionSave.tag = 1
        selectedDate = calendar
        // 280 days is 40 weeks. add() rolls over months and years, so a date 280 days before today
        // yields today as the due date.
        calendar.add(Calendar.DAY_OF_MONTH, 280)
        // set last day of period to add 280 to for due date
        val dueDateString :String? = DateFormatter.formatDatePadded(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        mBinding.txtDueDateResult.setText(formatDate(dueDateString))
    }

    /**
     * Conception selected callback.
     *
     * @param datePicker  date picker view
     * @param year        selected year
     * @param monthOfYear selected month
     * @param dayOfMonth  selected day
     */
    fun onConceptionSet(
        datePicker: DatePicker,
        year : Int,
        monthOfYear : Int,
        dayOfMonth : Int
    ) {
        var calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, monthOfYear)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        val dateString :String? = DateFormatter.formatDatePadded(
            year,
            monthOfYear,
            dayOfMonth
        )
        mBinding.txtDueDate0.setText(formatDate(dateString))
        mBinding.txtDueDate1.setText("")
        mBinding.lytDueDateResult.visibility = View.VISIBLE
        // The due date is the conception date plus 266 days (38 weeks); saveDueDate reports it.
        selectedDate = calendar
        calendar.add(Calendar.DAY_OF_MONTH, 266)
        mBinding.actionSave.tag = 1
        mBinding.txtDueDateResult.setText(formatDate(DateFormatter.formatDatePadded(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )))
    }

    /**
     * Turns a yyyy-MM-dd string into display form. A ParseException is printed and gives an empty
     * string.
     */
    private fun formatDate(date : String?) : String? {
        try {
            var longDate : Date = isoFormat.parse(date)
            return displayFormat.format(longDate)
        } catch (e : ParseException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * The picker defaults to today and allows only the 280 days up to today, so the computed due
     * date falls between today and 280 days ahead.
     */
    fun showLastPeriodPicker(view : View) {

        val context : Context? = view.context
        var calendar : Calendar = Calendar.getInstance()
        val year : Int = calendar.get(Calendar.YEAR)
        val month : Int = calendar.get(Calendar.MONTH)
        val day : Int = calendar.get(Calendar.DAY_OF_MONTH)

        // Today's fields are read before this add moves the calendar back, so the default and
        // maximum stay today.
        calendar.add(Calendar.DAY_OF_MONTH, -280)
        val minDateYear = calendar.get(Calendar.YEAR)
        val minDateMonth = calendar.get(Calendar.MONTH)
        val minDateDay = calendar.get(Calendar.DAY_OF_MONTH)

        val dialog =
            SpinnerDatePickerDialogBuilder().context(context).callback { datePicker, year, monthOfYear, dayOfMonth ->
                onLastPeriodSet(
                    datePicker,
                    year,
                    monthOfYear,
                    dayOfMonth
                )
            }.spinnerTheme(
                StyleResources.NumberPickerStylePregnancy
            ).dialogTheme(
                StyleResources.PregnancyDueDateDatePickerDialogStyle
            ).showTitle(true).showDaySpinner(true).defaultDate(
                year,
                month,
                day
            ).maxDate(
                year,
                month,
                day
            ).minDate(
                minDateYear,
                minDateMonth,
                minDateDay
            )

        dialog.build().show()
    }

    fun showConceptionPicker(view : View) {
        val context : Context? = view.context
        var calendarMaxDate : Calendar = Calendar.getInstance()
        var calendarMinDate : Calendar = Calendar.getInstance()
        calendarMaxDate.add(Calendar.MONTH, 8)
        val year : Int = calendarMinDate.get(Calendar.YEAR)
        val month : Int = calendarMinDate.get(Calendar.MONTH)
        val day : Int = calendarMinDate.get(Calendar.DAY_OF_MONTH)

        // year, month and day above hold today's date, read before this add moves the calendar 280
        // days back. calendarMaxDate is 8 months from today.
        calendarMinDate.add(Calendar.DAY_OF_MONTH, -280)
        val minDateYear = calendarMinDate.get(Calendar.YEAR)
        val minDateMonth = calendarMinDate.get(Calendar.MONTH)
        val minDateDay = calendarMinDate.get(Calendar.DAY_OF_MONTH)

        // The same range as the last-period picker, from 280 days ago to today with today as the
        // default; calendarMaxDate is not passed to the builder.
        val dialog =
            SpinnerDatePickerDialogBuilder().context(context).callback { datePicker, year, monthOfYear, dayOfMonth ->
                onConceptionSet(
                    datePicker,
                    year,
                    monthOfYear,
                    dayOfMonth
                )
            }.spinnerTheme(
                StyleResources.NumberPickerStylePregnancy
            ).dialogTheme(
                StyleResources.PregnancyDueDateDatePickerDialogStyle
            ).showTitle(true).showDaySpinner(true).defaultDate(
                year,
                month,
                day
            ).maxDate(
                year,
                month,
                day
            ).minDate(
                minDateYear,
                minDateMonth,
                minDateDay
            )
        dialog.build().show()
    }

    /**
     * Reports the year, 0-based month and day of selectedDate, then dismisses. With no date picked
     * it neither reports nor dismisses. With a null listener it still dismisses.
     */
    fun saveDueDate() {
        val date :Calendar? = selectedDate
        if (date != null) {
            listener?.onDateSet(
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(
                    Calendar.DAY_OF_MONTH
                )
            )
            dismiss()
        }
    }

    /**
     * Replaces any earlier listener; null stops saves from being reported.
     */
    fun setListener(listener: DateListener?) {
        this.listener = listener
    }


    /**
     * Dispatches on view id. Delete always dismisses. The date fields open their pickers, and save
     * needs the tag set by a picker callback.
     */
    override fun onClick(view : View) {
        if (view.getId() == IdResources.action_delete) {
            deleteListener?.onProfileChanged()
            dismiss()
        } else if (view.getId() == IdResources.txtDueDate0) {
            showConceptionPicker(view)
        } else if (view.getId() == IdResources.txtDueDate1) {
            showLastPeriodPicker(view)
        } else if (view.getId() == IdResources.action_save) {
            if (mBinding.actionSave.getTag().toString().toInt() == 1) {
                saveDueDate()
            }
        }
    }

    /**
     * Shows the sheet with the bottom-sheet theme overlay instead of the default dialog theme.
     */
    override fun getTheme(): Int {
        return StyleResources.ThemeOverlay_BottomSheetDialog
    }
}
