/*
 * Shows a dialog that collects a baby's date of birth and gender, then submits them through
 * TrackerViewModel.addKidByDob. The date field opens a spinner date picker and the gender field
 * opens an options bottom sheet. Each choice stores a value in dob or gender and re-checks the
 * form, and the submit button is enabled once both are non-empty. Submitting shows a blocking
 * progress dialog and observes the returned LiveData for the life of the view. A success closes
 * the dialog, sets the RESULT_KID_ADDED fragment result and reports analytics, while an error or
 * failure result is shown as a toast or logged.
 */
package cymevio

import android.app.ProgressDialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import app.common2.DateFormatter
import app.common2.ToastHelper
import app.common2.TrackerHelper
import app.common2.WindowStyler
import app.calderix.FormTypeListener
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import com.velvovan.app.R.style as StyleIds
import app.log.Logger
import app.prefs.TickledPrefs
import app.resources2.CymeVioAnalytics
import app.tracker.repository.TrackerViewModel
import app.ui.binding4.ProfileEditBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dallenia.dynamicform.data.models.FormTypeValue
import com.dallenia.utils.network.Response
import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import dynamicform.fragment.OptionsBottomSheet
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import java.util.Calendar

/**
 * Dialog fragment whose form state lives in the dob and gender fields between the picker callbacks
 * and the submit.
 */
class AddKidDialogFragment : DialogFragment() {

    private lateinit var mBinding: ProfileEditBinding
    private lateinit var tvTitle: AppCompatTextView
    private lateinit var tvDescription: AppCompatTextView
    private lateinit var image: AppCompatImageView
    private lateinit var buttonPrimary: MaterialButton
    private lateinit var etInputDate: TextInputEditText
    private lateinit var tilInputDate: TextInputLayout
    private lateinit var etInputGender: TextInputEditText
    private lateinit var tilInputGender: TextInputLayout
    private var progressDialog: ProgressDialog? = null
    /**
     * Null until a date is picked; submitForm reads it with !!, which is reached only after the
     * submit button has been enabled.
     */
    private var dob: String? = null
    /**
     * Holds the key of the chosen FormTypeValue, "female" or "male", not the label shown in the
     * field.
     */
    private var gender: String? = null
    /**
     * Built from the activity's application in onCreate and stays null if there is no activity at
     * that point.
     */
    private var viewModel: TrackerViewModel? = null
    // Cleared after a successful submit so that dismissal is not reported
    private var notifyOnDismiss = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.customDailog)
        activity?.application?.let { viewModel = TrackerViewModel(it) }
        // Reset here as well, so each creation of the fragment starts out reporting dismissal.
        notifyOnDismiss = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // bindViews later reads every view from mBinding, so this inflation must happen before
        // onViewCreated.
        mBinding = DataBindingUtil.inflate(
            inflater, LayoutIds.fragment_add_kid_dialog, container, false
        )
        return mBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Skipped after a successful submit, so that a success is not also counted as the popup
        // being dismissed.
        if (notifyOnDismiss) {
            CymeVioAnalytics.trackAddKidPopupDismissed()
        }
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        // Hides any progress dialog still showing before the view goes away.
        dismissProgress()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, so it fires again when the app returns to the foreground with
        // the dialog open.
        CymeVioAnalytics.trackAddKidPopupShown()

        val window = dialog?.window
        window?.let {
            // Sizes the window to 80% of the screen in each direction, e.g. a 1080x2400 pixel
            // screen gives 864x1920.
            it.setLayout(
                (it.context.resources.displayMetrics.widthPixels * 0.8).toInt(),
                (it.context.resources.displayMetrics.heightPixels * 0.8).toInt()
            )
            it.decorView.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WindowStyler.setWindowBackgroundColor(dialog?.window, Color.TRANSPARENT)
        bindViews()
        setupViews()
    }

    /**
     * Copies the views out of the binding and starts with submit disabled until updateButtonState
     * finds both values set.
     */
    private fun bindViews() {
        tvTitle = mBinding.headerText
        tvDescription = mBinding.subtitleText
        buttonPrimary = mBinding.submitButton
        image = mBinding.backIcon
        etInputDate = mBinding.titleInput
        etInputGender = mBinding.descriptionInput
        tilInputDate = mBinding.titleLayout
        tilInputGender = mBinding.descriptionLayout
        buttonPrimary.isActivated = false
        buttonPrimary.isEnabled = false
    }

    private fun setupViews() {
        setupDateField()
        setupGenderField()
        setupSubmitButton()
    }

    private fun setupDateField() {
        // Not focusable, so a tap opens the picker instead of the keyboard.
        etInputDate.isFocusable = false
        etInputDate.isClickable = true
        tilInputDate.setEndIconDrawable(DrawableIds.ic_form_calendar)
        tilInputDate.endIconMode = TextInputLayout.END_ICON_CUSTOM
        tilInputDate.hint = getString(StringIds.community_hint_select_baby_dob)
        etInputDate.setOnClickListener { view ->
            onDatePickClick(view)
        }
    }

    private fun setupGenderField() {
        val female = FormTypeValue("female", getString(StringIds.community_girl))
        val male = FormTypeValue("male", getString(StringIds.community_boy))
        val list = arrayListOf<FormTypeValue>()
        list.add(female)
        list.add(male)
        etInputGender.isFocusable = false
        etInputGender.isClickable = true
        tilInputGender.hint = getString(StringIds.community_hint_select_baby_gender)
        tilInputGender.setEndIconDrawable(DrawableIds.ic_form_drop_down)
        tilInputGender.endIconMode = TextInputLayout.END_ICON_CUSTOM
        etInputGender.setOnClickListener { view ->
            onGenderClick(list, view)
        }
    }


    /**
     * The picker opens at today or, if a date was already chosen, at the stored dob. Its month
     * part is shifted down by one because Calendar months start at 0, so a stored month of 4
     * becomes index 3.
     */
    private fun onDatePickClick(view: View?) {
        val calendar = Calendar.getInstance()
        var year = calendar.get(Calendar.YEAR)
        var month = calendar.get(Calendar.MONTH)
        var day = calendar.get(Calendar.DAY_OF_MONTH)

        // Start the picker at the previously chosen date (stored as year-month-day)
        if (!TextUtils.isEmpty(dob)) {
            dob?.split("-")?.let {
                year = it[0].toInt()
                month = it[1].toInt() - 1
                day = it[2].toInt()
            }
        }
        SpinnerDatePickerDialogBuilder()
            .context(requireContext())
            .callback { picker, selectedYear, selectedMonth, selectedDay ->
                onDateSet(picker, selectedYear, selectedMonth, selectedDay)
            }
            .spinnerTheme(StyleIds.NumberPickerStyle)
            .dialogTheme(StyleIds.NumberPickerDialogStyle)
            .showTitle(true)
            .showDaySpinner(true)
            .defaultDate(year, month, day)
            .build()
            .show()
    }

    /**
     * Passes the picker's 0-based month to DateFormatter.formatDatePadded unchanged, shows the
     * result formatted by TrackerHelper, then re-checks the form.
     */
    private fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        dob = DateFormatter.formatDatePadded(year, month, dayOfMonth)
        etInputDate.setText(TrackerHelper.getDueDateFormatted(dob))
        updateButtonState()
    }

    /**
     * Offers the two gender options in a bottom sheet; a selection stores the key in gender and
     * puts the label into the text field.
     */
    private fun onGenderClick(formTypeList: ArrayList<FormTypeValue>, view: View?) {
        val formatSheet = OptionsBottomSheet.newInstance(formTypeList)
        formatSheet.show(childFragmentManager, "")
        formatSheet.setListener(object : FormTypeListener {
            override fun onFormTypeSelected(formTypeValue: FormTypeValue) {
                gender = formTypeValue.key.toString()
                etInputGender.setText(formTypeValue.value.toString())
                updateButtonState()
            }
        })
    }

    /**
     * This method can only enable the button; nothing in this class disables it again after both
     * fields are set.
     */
    private fun updateButtonState() {
        if (isFormValid()) {
            buttonPrimary.isActivated = true
            buttonPrimary.isEnabled = true
        }
    }

    private fun setupSubmitButton() {
        buttonPrimary.setOnClickListener { view ->
            onSubmitClick(view)
        }
    }

    private fun onSubmitClick(view: View?) {
        submitForm()
    }

    /**
     * The !! casts hold because the submit button is only enabled once isFormValid has passed.
     * Observing with viewLifecycleOwner stops result delivery once the dialog's view is destroyed.
     */
    private fun submitForm() {
        val postData = hashMapOf<String, String>(
            "dob" to dob!!,
            "gender" to gender!!,
        )
        showProgress()
        val trackerActivity = TrackerHelper.getTrackerActivity(requireContext())
        val liveData = viewModel?.addKidByDob(postData, trackerActivity)
        liveData?.observe(this.viewLifecycleOwner, Observer { result ->
            onProcessFormResult(postData, result)
        })
    }

    /**
     * Clears the progress dialog for every result, and a null result does nothing beyond that.
     */
    private fun onProcessFormResult(postData: HashMap<String, String>, result: Resource<*>?) {
        dismissProgress()
        when (result) {
            null -> {}
            is Success<*> -> {
                // Must be cleared before dismiss(), because dismissing calls onDismiss, which
                // checks this flag.
                notifyOnDismiss = false
                dismiss()
                // Reported as a fragment result, which reaches the host also after the dialog was
                // recreated.
                parentFragmentManager.setFragmentResult(RESULT_KID_ADDED, Bundle())
                CymeVioAnalytics.trackMigratedToBabyTracker(
                    postData["dob"],
                    postData["gender"],
                    TickledPrefs.getDueDate(requireContext())
                )
            }

            is Error<*> -> {
                // An Error carries the server response in data, and its message is both logged and
                // shown as a toast.
                Logger.d(
                    "AddKidDialog",
                    "ProcessForm ApiError - ${(result.data as Response<*>?)?.message}"
                )
                ToastHelper.showToast(
                    requireContext(),
                    (result.data as Response<*>?)?.message,
                    2
                )
            }

            is Failure<*> -> {

                // A Failure carries only a throwable, which is logged without any message to the
                // user.
                Logger.logException(
                    "AddKidDialog",
                    "ProcessForm ApiFailure - ",
                    result.throwable
                )
            }
        }
    }
    /**
     * Creates the progress dialog once and reuses it. It is not cancelable, so the user cannot
     * back out of a running submit, and it is shown only if not already visible so repeated calls
     * do not stack.
     */
    private fun showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(requireContext()).apply {
                setCancelable(false)
            }
            progressDialog?.setMessage(getString(StringIds.activities_please_wait))
        }
        if (progressDialog?.isShowing == false) {
            progressDialog?.show()
        }
    }

    private fun dismissProgress() {
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
    }

    /**
     * True only when dob and gender are both non-null and non-empty.
     */
    private fun isFormValid(): Boolean {
        return !TextUtils.isEmpty(dob) && !TextUtils.isEmpty(gender)
    }

    companion object {
        /** The key of the fragment result that a successful submit sets. */
        const val RESULT_KID_ADDED = "add_kid_result"

        /**
         * Takes no arguments, since the dialog needs no input to start.
         */
        fun newInstance() = AddKidDialogFragment()
    }
}
