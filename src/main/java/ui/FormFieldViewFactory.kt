/*
 * Builds the view for one dynamic form field from a single inflated text-input layout, then
 * configures it by field type: free text, dropdown, date or time. createView inflates the layout,
 * looks up the shared widgets and dispatches to one setup helper. It then stores the field's
 * starting value as the root view's tag. For text, date and time fields, the text watcher or the
 * picker callbacks then overwrite that tag with the current value. Text fields report actions to a
 * FormFieldListener through either a CTA button or the keyboard Done key. Date and time fields
 * block typing and open a picker dialog on tap.
 */
package ui

import android.app.TimePickerDialog
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Scroller
import android.widget.TimePicker
import animation.gone
import animation.visible
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.common2.DateFormatter
import app.flags.StringBooleans
import app.calderix.FormFieldListener
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.drawable as DrawableRes
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.string as StringRes
import com.velvovan.app.R.style as StyleRes
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dallenia.dynamicform.data.models.FormFields
import com.dallenia.dynamicform.data.models.FormTypeValue
import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * Factory class used to create form field views for different field types.
 * Encapsulates the runtime logic to dynamically switch between types and value states.
 */
object FormFieldViewFactory {

    /**
     * Creates a view for a given form field based on its type.
     * Delegates to creation helpers like text, dropdown, date, time, etc.
     */
    fun createView(
        context: Context,
        field: FormFields,
        listener: FormFieldListener?
    ): View {
        // Inflated with a null parent, so the layout's root layout params only take effect once
        // the caller adds the view to a container.
        val view = LayoutInflater.from(context)
            .inflate(LayoutRes.layout_form_text_input_new, null)
        val etInput = view.findViewById<TextInputEditText>(Ids.et_input)
        val input = view.findViewById<TextInputLayout>(Ids.til_input)
        val txtMsg = view.findViewById<AppCompatTextView>(Ids.txtMsg)
        val btnCheck = view.findViewById<MaterialButton>(Ids.btnCheck)
        val btnClose = view.findViewById<AppCompatImageView>(Ids.btnClose)

        input.hint = field.placeholder
        etInput.isEnabled = StringBooleans.isTrue(field.isEnabled)
        input.isEnabled = StringBooleans.isTrue(field.isEnabled)

        // CTA label and message are filled only when ctaInfo exists; updateCtaVisibility later
        // shows or hides these controls as the text changes.
        field.ctaInfo?.let {
            btnCheck.text = it.label
            txtMsg.text = it.message
        }

        // A type outside these seven strings gets no setup at all, leaving a plain input with just
        // the hint and enabled state.
        when (field.type) {
            "text", "textarea", "number",
            "email" -> setupTextFieldView(
                etInput,
                field,
                view,
                context,
                txtMsg,
                btnCheck,
                btnClose,
                listener
            )

            "dropdown" -> setupDropdownView(
                etInput,
                input,
                field
            )

            "date" -> setupDateFieldView(
                etInput,
                input,
                field,
                context,
                view
            )

            "time" -> setupTimeFieldView(
                etInput,
                input,
                field,
                context,
                view
            )
        }

        // Runs after the type setup, so the tag starts as the raw, untrimmed stored value, or ""
        // for null or empty. For a dropdown, the tag holds the key while the text shows the
        // matched label.
        view.tag = field.value?.takeIf { it.isNotEmpty() } ?: ""
        return view
    }

    // ---- Text Field Handling ---- //

    private fun setupTextFieldView(
        etInput: TextInputEditText,
        field: FormFields,
        view: View,
        context: Context,
        txtMsg: AppCompatTextView,
        btnCheck: MaterialButton,
        btnClose: AppCompatImageView,
        listener: FormFieldListener?
    ) {
        // Maps the field type to a keyboard class; "number" also allows a decimal point, so 3.5
        // can be typed.
        when (field.type) {
            "text" -> etInput.inputType = InputType.TYPE_CLASS_TEXT
            "textarea" -> {
                etInput.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            }

            "number" -> etInput.inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

            "email" -> etInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }

        // The textarea is fixed at exactly three visible lines because minLines equals maxLines.
        // Longer text scrolls inside the field through the Scroller and ScrollingMovementMethod.
        // The touch listener keeps a scrolling parent from taking that gesture.
        if (field.type == "textarea") {
            etInput.apply {
                setScroller(Scroller(context))
                movementMethod = ScrollingMovementMethod.getInstance()
                isVerticalScrollBarEnabled = true
                isScrollContainer = true
                overScrollMode = View.OVER_SCROLL_ALWAYS
                scrollBarStyle = View.SCROLLBARS_INSIDE_INSET
                minWidth =
                    context.resources.getDimension(DimenIds.dynamic_form_text_field_height).toInt()
                gravity = Gravity.TOP or Gravity.START
                isSingleLine = false
                minLines = 3
                maxLines = 3
            }
            etInput.setOnTouchListener(ScrollTouchListener(etInput))
        }

        // The text is set before the watcher is attached, so this initial text does not reach
        // FieldTextWatcher and does not change the tag or the CTA controls.
        etInput.setText(field.value?.takeIf { it.isNotEmpty() } ?: "")

        // Update on text change
        etInput.addTextChangedListener(FieldTextWatcher(view, field, btnCheck, btnClose, txtMsg))

        // Actions are wired only when the field declares onChange. With ctaInfo, the check button
        // sends the current text to the listener and the close button clears it; the clear passes
        // through the watcher, which hides the CTA controls. Without ctaInfo, the keyboard shows
        // Done and handleEditorAction reports the text.
        if (field.onChange != null) {
            if (field.ctaInfo != null) {
                // keyCityId is stored on the root view under a separate keyed tag, so it travels
                // with the view passed to onFieldAction without disturbing the plain tag that
                // holds the value.
                view.setTag(StringRes.key_city_id, field.keyCityId)
                btnClose.setOnClickListener { etInput.setText("") }
                btnCheck.setOnClickListener {
                    listener?.onFieldAction(etInput.text.toString(), field, view)
                }
            } else {
                etInput.imeOptions = EditorInfo.IME_ACTION_DONE
                etInput.setOnEditorActionListener { _, actionId, _ ->
                    handleEditorAction(etInput, listener, field, view, actionId)
                }
            }
        }
    }

    // ---- CTA Visibility Helper ---- //

    private fun updateCtaVisibility(
        s: String,
        btnCheck: MaterialButton,
        btnClose: AppCompatImageView,
        txtMsg: AppCompatTextView
    ) {
        // Non-empty text enables and shows the check button, close icon and message. Empty text
        // hides all three and disables the button, so a check cannot be sent for blank input.
        // Callers pass trimmed text, so input of only spaces counts as empty.
        if (!TextUtils.isEmpty(s)) {
            btnCheck.isActivated = true
            btnCheck.isEnabled = true
            btnClose.visible()
            btnCheck.visible()
            txtMsg.visible()
        } else {
            btnCheck.isActivated = false
            btnCheck.isEnabled = false
            btnClose.gone()
            txtMsg.gone()
            btnCheck.gone()
        }
    }

    /**
     * Only afterTextChanged does work. It mirrors every edit into the root view's tag as trimmed
     * text, so " abc " is stored as "abc" and cleared text as "". The view reference is nullable,
     * and the tag write is skipped when it is null.
     */
    class FieldTextWatcher(
        private val view: View?,
        private val field: FormFields,
        private val btnCheck: MaterialButton,
        private val btnClose: AppCompatImageView,
        private val txtMsg: AppCompatTextView
    ) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(s: Editable) {
            view?.tag = if (TextUtils.isEmpty(s)) "" else s.toString().trim()
            // Without ctaInfo, the check button, close icon and message are left exactly as
            // inflated.
            if (field.ctaInfo != null) {
                updateCtaVisibility(s.toString().trim(), btnCheck, btnClose, txtMsg)
            }
        }
    }

    // ---- Editor Action (Done) Handling ---- //

    private fun handleEditorAction(
        etInput: TextInputEditText,
        listener: FormFieldListener?,
        field: FormFields,
        innerView: View,
        actionId: Int
    ): Boolean {
        // Returns true for Done, consuming the action even when the text is empty; in that case
        // the listener is not called. Any other action returns false so the default editor
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (!TextUtils.isEmpty(etInput.text.toString()) && listener != null) {
                listener.onFieldAction(etInput.text.toString(), field, innerView)
            }
            return true
        }
        return false
    }

    // ---- Dropdown Field Handling ---- //

    private fun setupDropdownView(
        etInput: TextInputEditText,
        input: TextInputLayout,
        field: FormFields
    ) {
        // The as? cast yields null when typeValues is null or is not an ArrayList, and then no
        // label is shown.
        val typeValues = field.typeValues as? ArrayList<FormTypeValue>
        // Not focusable, so the keyboard never opens for a dropdown; no click listener is attached
        // in this method.
        etInput.isFocusable = false
        etInput.isClickable = true
        input.setEndIconDrawable(DrawableRes.ic_form_drop_down)
        input.endIconMode = TextInputLayout.END_ICON_CUSTOM

        // Matches the stored key case-sensitively and shows the display value of the first
        // matching entry. With no match, the text stays empty while the tag still holds the key.
        if (!TextUtils.isEmpty(field.value) && typeValues != null) {
            for (value in typeValues) {
                if (value.key.equals(field.value, ignoreCase = false)) {
                    etInput.setText(value.value)

                    break
                }
            }
        }

    }

    // ---- Date Field Handling ---- //

    private fun setupDateFieldView(
        etInput: TextInputEditText,
        input: TextInputLayout,
        field: FormFields,
        context: Context,
        view: View
    ) {
        // Typing is blocked and a tap opens the picker. A stored value is shown exactly as stored,
        // not passed through formatDate as picked dates are.
        etInput.isFocusable = false
        etInput.isClickable = true

        if (!TextUtils.isEmpty(field.value)) {
            etInput.setText(field.value)
        }

        input.setEndIconDrawable(DrawableRes.ic_form_calendar)
        input.endIconMode = TextInputLayout.END_ICON_CUSTOM

        etInput.setOnClickListener { v ->
            showDatePicker(field, context, etInput, view, v)
        }
    }

    /**
     * The validation offsets from today set the picker's range. The smaller of min and max gives
     * the lower bound and the starting date; the larger gives the upper bound, so swapped values
     * still work. Example: unit "year", min -18, max -1 allows today minus 18 years up to today
     * minus 1 year, opening at the lower bound. An unrecognised unit leaves both calendars at
     * today, so the range shrinks to today. Without validation there are no bounds and the picker
     * opens at today.
     */
    private fun showDatePicker(
        field: FormFields,
        context: Context,
        etInput: TextInputEditText,
        innerView: View,
        v: View
    ) {
        val calendar = Calendar.getInstance()

        field.validation?.let {
            val value = min(it.min, it.max)
            when (it.unit) {
                "year" -> calendar.add(Calendar.YEAR, value)
                "month" -> calendar.add(Calendar.MONTH, value)
                "days" -> calendar.add(Calendar.DATE, value)
            }
        }
        var year = calendar[Calendar.YEAR]
        var month = calendar[Calendar.MONTH]
        var day = calendar[Calendar.DAY_OF_MONTH]
        val builder: SpinnerDatePickerDialogBuilder = SpinnerDatePickerDialogBuilder()
            .context(context)
            .callback { picker, selectedYear, monthOfYear, dayOfMonth ->
                onDatePicked(
                    etInput,
                    innerView,
                    picker,
                    selectedYear,
                    monthOfYear,
                    dayOfMonth
                )
            } // listener for date selected
            .spinnerTheme(StyleRes.NumberPickerStyle)
            .dialogTheme(StyleRes.NumberPickerDialogStyle)
            .showTitle(true)
            .showDaySpinner(true)

        // Without validation neither minDate nor maxDate is called.
        field.validation?.let {
            val endCal = Calendar.getInstance()
            val value = max(
                it.min,
                it.max
            )
            when (it.unit) {
                "year" -> endCal.add(Calendar.YEAR, value)
                "month" -> endCal.add(Calendar.MONTH, value)
                "days" -> endCal.add(Calendar.DATE, value)
            }

            val endYear = endCal[Calendar.YEAR]
            val endMonth = endCal[Calendar.MONTH]
            val endDay = endCal[Calendar.DAY_OF_MONTH]
            builder.minDate(
                year,
                month,
                day
            )
            builder.maxDate(
                endYear,
                endMonth,
                endDay
            );
        }


        // A stored value replaces the default date only if it splits on "-" into at least three
        // digit parts, with a month of 1 to 12 and a day of 1 to 31. Parts after the third are
        // ignored. For example, parts year, 07, 15 give month index 6 and day 15, because Calendar
        // months start at zero.
        if (!TextUtils.isEmpty(field.value) && field.value?.contains("-") == true) {
            val split = field.value?.split("-")
            if (split != null && split.size > 2 && TextUtils.isDigitsOnly(split[0])
                && TextUtils.isDigitsOnly(
                    split[1]
                )
                && split[1].toInt() in 1..12
                && TextUtils.isDigitsOnly(split[2])
                && split[2].toInt() in 1..31
            ) {
                year = split[0].toInt()
                month = split[1].toInt() - 1
                day = split[2].toInt()
            }
        }

        builder.defaultDate(year, month, day)
        val datePickerDialog = builder.build()
        datePickerDialog.show()
    }

    private fun onDatePicked(
        etInput: TextInputEditText,
        innerView: View?,
        picker: DatePicker,
        selected_year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = selected_year
        calendar[Calendar.MONTH] = monthOfYear
        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth

        // The tag receives DateFormatter's string, while the field shows formatDate's rendering of
        // that string.
        val formattedDate =
            DateFormatter.formatDatePadded(selected_year, monthOfYear, dayOfMonth)
        etInput.setText(formatDate(formattedDate))
        innerView?.tag = formattedDate
    }

    // ---- Time Field Handling ---- //

    private fun setupTimeFieldView(
        etInput: TextInputEditText,
        input: TextInputLayout,
        field: FormFields,
        context: Context,
        view: View
    ) {
        // An existing time is only displayed; the picker below always opens at the current time.
        if (!TextUtils.isEmpty(field.value)) {
            etInput.setText(field.value)
        }
        etInput.isFocusable = false
        etInput.isClickable = true
        input.setEndIconDrawable(DrawableRes.ic_form_clock)
        input.endIconMode = TextInputLayout.END_ICON_CUSTOM

        etInput.setOnClickListener { v ->
            showTimePicker(context, etInput, view, v)
        }
    }

    private fun showTimePicker(
        context: Context,
        etInput: TextInputEditText,
        innerView: View,
        v: View
    ) {
        // The dialog starts at the device's current hour and minute in 12-hour mode, because the
        // last argument is false. The result is still stored as 24-hour text.
        val calendar = Calendar.getInstance()
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        TimePickerDialog(
            context,
            StyleRes.TimePickerDialogTheme,
            { view, hourOfDay, minute ->
                onTimePicked(etInput, innerView, view, hourOfDay, minute)
            }, hour, minute, false
        ).show()
    }

    private fun onTimePicked(
        etInput: TextInputEditText,
        innerView: View?,
        view: TimePicker,
        hourOfDay: Int,
        minute: Int
    ) {
        // Zero-pads both parts to two digits: hour 9 and minute 5 give "09:05", and 14 and 30 give
        // "14:30". The same string is both shown and stored as the tag.
        var hours = hourOfDay.toString()
        if (hourOfDay < 10) {
            hours = "0$hours"
        }

        var minutes = minute.toString()
        if (minute < 10) {
            minutes = "0$minute"
        }

        etInput.setText("$hours:$minutes")
        innerView?.tag = "$hours:$minutes"
    }

    // ---- Utility Functions ---- //

    private fun formatDate(initialDate: String): String {
        // Expects yyyy-MM-dd and returns "dd MMM yyyy" text, with month names in the device
        // locale; an input with month 03 and day 07 becomes "07 Mar" plus the year in an English
        // locale. If parsing fails, the error is printed and "" is returned, so the field shows
        // blank.
        var formattedDate = ""
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val afterFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

        try {
            formattedDate = afterFormat.format(simpleDateFormat.parse(initialDate))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return formattedDate
    }

    // ---- Scroll Fix for Textarea ---- //

    class ScrollTouchListener(private val text: TextInputEditText) : View.OnTouchListener {
        /**
         * While the field has focus, every touch first stops the parent from intercepting, so a
         * scrolling container does not take the textarea's drag. ACTION_SCROLL events allow
         * interception again and are consumed. All other touches return false so the edit text
         * still handles them; unfocused fields pass touches through untouched.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Keeps the parent from intercepting touches while the field has focus
            if (text.hasFocus()) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                val action = event.action
                val actionMask = action and MotionEvent.ACTION_MASK
                if (actionMask == MotionEvent.ACTION_SCROLL) {
                    // Lets the parent intercept again on scroll events
                    v.parent.requestDisallowInterceptTouchEvent(false)
                    return true
                }
            }
            return false
        }

    }
}
