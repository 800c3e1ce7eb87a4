/*
 * Shows a read-only date field that opens a spinner date picker when tapped, and keeps the chosen
 * date on the shared form as dob in yyyy-MM-dd form. bindView fills the label, shows any initial
 * date in display form and seeds form.dob from initialDob. showDatePicker opens the picker at the
 * date in form.dob, and the companion's onDateSet writes the picked date back to both the text
 * field and form.dob. getPostData posts form.dob under fieldKey, and validate asks
 * ProfileFormValidator about the field and shows or hides the error text.
 */
package com.dallenia.profile.v2.ui.widget

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import app.common2.DateFormatter
import app.formlabel.RequiredLabelFactory
import app.forms.EditProfileBaseFragment
import app.resources.DrawableResources
import com.velvovan.app.R.id as IdRes
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.style as StyleIds
import app.forms.validation.FormResponse
import app.forms.validation.ProfileField
import app.forms.validation.ProfileFormValidator
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@SuppressLint("ViewConstructor")
class DateView(
        fragment: EditProfileBaseFragment,
        field: ProfileField,
        fieldKey: String,
        fieldLabel: String,
        private val hint: String,
        private val initialDob: String?,
) : EditProfileView(fragment, field, fieldKey, fieldLabel) {

    private val etInput: TextInputEditText by lazy {
        findViewById(IdRes.et_input)
    }

    private val imgBadge: AppCompatImageView by lazy {
        findViewById(IdRes.img_badge)
    }
    private val tilInput: TextInputLayout by lazy {
        findViewById(IdRes.til_input)
    }

    private val txtLabel: AppCompatTextView by lazy {
        findViewById(IdRes.txt_label)
    }

    // shown when validation fails
    private val txtError: AppCompatTextView by lazy {
        findViewById(IdRes.txt_error)
    }

    init {
        inflate(context, LayoutRes.row_text_input_layout, this)
        bindView()
    }

    fun bindView() {
        // set the hint and label
        etInput.hint = hint
        if (isMandatory()) {
            txtLabel.text = RequiredLabelFactory.buildRequiredLabel(fieldLabel)
        } else {
            txtLabel.text = fieldLabel
        }
        // Focus is off so the keyboard never opens; the value only changes through the click
        // listener and the picker.
        etInput.isFocusable = false
        etInput.isClickable = true

        if (!TextUtils.isEmpty(initialDob)) {
            // isEmpty returned false, so initialDob is not null at this point.
            etInput.setText(formatDisplayDate(initialDob!!))
        }

        // Set up the calendar icon
        tilInput.endIconMode = TextInputLayout.END_ICON_CUSTOM
        tilInput.setEndIconDrawable(DrawableResources.icon_date_picker)
        imgBadge.setImageDrawable(
                ContextCompat.getDrawable(context, DrawableResources.icon_calender)
        )

        // Show the date picker dialog.
        etInput.setOnClickListener { view ->
            showDatePicker(this, view)
        }
        // form.dob gets the initial value here, so getPostData and the picker have a value even if
        // the user never picks a date; a null or empty initialDob becomes an empty string.
        form.dob = if(!TextUtils.isEmpty(initialDob)) initialDob else ""
    }

    // it can be a mandatory , we are adding labels depending on the type
    fun isMandatory(): Boolean {
        return ProfileFormValidator.isMandatoryField(field)
    }

    // format the date from yyyy-MM-dd to dd MMM yyyy
    fun formatDisplayDate(inputDate: String): String {
        // For example 1990-05-12 becomes 12 May 1990, with month names in the default locale;
        // input that does not parse as yyyy-MM-dd returns an empty display string.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())  // Desired format
        return try {
            val parsedDate = inputFormat.parse(inputDate)
            outputFormat.format(parsedDate)
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    private fun showDatePicker(view:DateView,clickedView: View) {
        val getCurrentCal = Calendar.getInstance()
        var CurrentYear = getCurrentCal.get(Calendar.YEAR)
        var CurrentMon = getCurrentCal.get(Calendar.MONTH)
        var CurrentDay = getCurrentCal.get(Calendar.DAY_OF_MONTH)
        // On a day in 2024 minusAge is "2006"; that year is both the fallback opening year and the
        // year of the latest selectable date.
        var minusAge = (CurrentYear - 18).toString()
        val datePickerDialogBuilder = SpinnerDatePickerDialogBuilder()
                .context(view.context)
                .callback { datePicker, year, month, dayOfMonth ->
                    onDateSet(view, datePicker, year, month, dayOfMonth)
                }
                .spinnerTheme(StyleIds.NumberPickerStyle)
                .dialogTheme(StyleIds.NumberPickerDialogStyle)
                .showTitle(true)
                .showDaySpinner(true)

        // Without a usable stored dob, the picker opens at today's month and day, 18 years back.
        var initialMonth = CurrentMon
        var initialDay = CurrentDay
        var initialYear = minusAge.toInt()
        if (!TextUtils.isEmpty(view.form.dob)) {
            val dob = view.form.dob
            // A stored dob is used only if it has "-" separators, all-digit parts, a month in
            // 1..12 and a day in 1..31. For example 1990-05-12 opens the picker at year 1990,
            // month index 4 and day 12.
            if(dob!=null && dob.contains("-")){
                val defaultDate = dob.split("-")
                if (defaultDate != null && TextUtils.isDigitsOnly(defaultDate[0]) && TextUtils.isDigitsOnly(
                                defaultDate[1]
                        ) && defaultDate[1].toInt() in 1..12 && TextUtils.isDigitsOnly(
                                defaultDate[2]
                        ) && defaultDate[2].toInt() in 1..31
                ) {
                    initialYear = defaultDate[0].toInt()
                    // The picker takes zero-based months like Calendar, so the stored 1-based
                    // month is shifted down by one.
                    initialMonth = defaultDate[1].toInt() - 1
                    initialDay = defaultDate[2].toInt()
                }
            }

        }
        datePickerDialogBuilder.defaultDate(initialYear, initialMonth, initialDay)

        // latest selectable date is 18 years back from today
        datePickerDialogBuilder.maxDate(minusAge.toInt(), CurrentMon, CurrentDay)
        datePickerDialogBuilder.build().show()
    }

    override fun getPostData(): java.util.HashMap<String, String> {
        return hashMapOf<String, String>().apply {
            // The stored yyyy-MM-dd value is posted, not the dd MMM yyyy text shown in the field.
            put(fieldKey, form.dob!!)
        }
    }

    /**
     * The validator checks this field of the form against originalForm. On failure its message
     * resource is shown; on success the error view is hidden. The caller gets true only when the
     * field passes.
     */
    override fun validate(): Boolean {
        val response: FormResponse = ProfileFormValidator.validateField(form, field, originalForm, context)
        val hasError = (response is FormResponse.Error)

        // Update error visibility and text
        txtError.visibility = if (hasError) View.VISIBLE else View.GONE
        if (hasError) {
            txtError.text = context.getString((response as FormResponse.Error).messageRes)
        }

        // Return whether validation passed
        return !hasError
    }

    companion object {

        /**
         * The picker calls this with a zero-based month. DateFormatter.formatDatePadded builds the
         * stored string, formatDisplayDate turns that string into the visible text, and any
         * earlier error message is hidden.
         */
        private fun onDateSet(view:DateView,datePicker: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
            val targetDate = Calendar.getInstance()
            targetDate.set(Calendar.YEAR, year);
            targetDate.set(Calendar.MONTH, monthOfYear);
            targetDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            val formattedDate = DateFormatter.formatDatePadded(year, monthOfYear, dayOfMonth)
            view.etInput.setText(view.formatDisplayDate(formattedDate))
            view.txtError.visibility = View.GONE
            // form.dob is the value that getPostData posts and the date the picker opens at next
            // time.
            view.form.dob = formattedDate
        }
    }
}
