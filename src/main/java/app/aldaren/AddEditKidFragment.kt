/*
 * Builds an add-or-edit form for a child profile from the FormStepData list in its arguments and
 * sends the entered values to TrackerViewModel. Each field's current value is kept in the plain
 * tag of that field's row view. renderFormStep inflates one row per field into containerLayout,
 * stores the FormFields object under a second tag key, and wires listeners that keep the plain tag
 * in step with user input. On save, submitForm walks the rows in order, stops at the first invalid
 * one, fills the shared formValues map, and then either uploads a picked image through
 * uploadPendingImages or calls submitKid directly. A positive kid_id argument selects the update
 * call and shows the delete bar; otherwise the add call is used.
 */
package app.aldaren

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.github.florent37.viewtooltip.ViewTooltip
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dallenia.dynamicform.data.models.FormFields
import com.dallenia.dynamicform.data.models.FormStepData
import com.dallenia.dynamicform.data.models.FormTypeValue
import com.dallenia.trackerx.data.models.AddKidResponse
import com.dallenia.trackerx.data.models.ParentTownChildInfoList
import com.dallenia.utils.network.Response
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern
import resource.Error
import resource.Failure
import resource.Success
import app.base3.BaseFragment
import app.tracker.repository.TrackerViewModel
import callback.LoadCallback
import app.log.Logger
import tracker.R
import app.deeplink.tracker.ScreenTracker
import app.common2.DateFormatter
import app.common2.ImagePreparer
import app.common2.ImageUploader
import app.common2.NetworkUtils
import app.common2.SnackbarHelper
import app.common2.TapAlertFragment
import app.common2.ToastHelper
import app.common2.TrackerHelper
import app.calderix.FormTypeListener
import com.velvovan.app.R.string as StringIds
import app.popup.TooltipUtil
import com.velvovan.app.R.drawable as DrawableIds
import app.resources2.CymeVioAnalytics
import com.velvovan.app.R.string as StringIds2
import dynamicform.fragment.OptionsBottomSheet
import core.CoreApp
import app.text.HtmlText

class AddEditKidFragment : BaseFragment() {

    /**
     * Cached root view, so onCreateView can hand back the same view on later calls instead of
     * inflating it again.
     */
    private var rootView: View? = null
    /**
     * Prepared image urls from uploadImage. submitForm clears this list, and then reads its first
     * entry to decide whether an upload is needed before the form is sent.
     */
    private var urlList = ArrayList<String>()
    /**
     * Prepared image files from uploadImage. ImageUploader receives these together with urlList.
     */
    private var fileList = ArrayList<String>()
    /**
     * Remote url of the image field. When a newly picked image has an empty path, loadImage falls
     * back to this url.
     */
    private var imageUrl: String? = null
    private var containerLayout: LinearLayoutCompat? = null
    private var firstContainer: LinearLayoutCompat? = null
    private var bottomLayout: MaterialCardView? = null
    private var scrollView: ScrollView? = null
    private var deleteButton: MaterialButton? = null
    private var saveButton: MaterialButton? = null
    private var viewModel: TrackerViewModel? = null
    private var confirmDialog: TapAlertFragment? = null
    /**
     * Format of stored and picked date values. formatDate parses with this one.
     */
    private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * Format shown to the user after a date is picked. formatDate converts to this one.
     */
    private val displayDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
    /**
     * The image row most recently built by renderFormStep. loadImage draws into it, and submitForm
     * reads the picked path from its img_baby tag.
     */
    private var imageRowView: View? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Set only by the date picker of the field keyed "dob". It is passed to updateKid so the
     * update call can tell whether the birth date was edited.
     */
    private var dobChanged: Boolean = false
    /**
     * Help tooltips currently shown. They are closed before a new one opens, so at most one stays
     * visible.
     */
    private val tooltips = ArrayList<ViewTooltip.TooltipView>()
    /**
     * Form data shared between submitForm, which fills it, and submitKid, which sends it. After an
     * image upload finishes, the upload callback passes this same map to submitKid.
     */
    private val formValues = HashMap<String, String>()

    /**
     * The view model is created only when an activity is attached. If it stays null, the later
     * submitKid calls do nothing because they use safe calls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = activity?.application
        if (application != null) viewModel = TrackerViewModel(application)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reusing the cached view keeps the bound fields valid. onViewCreated still rebuilds the
        // form rows every time it runs.
        if (rootView != null) return rootView
        rootView = inflater.inflate(R.layout.fragment_add_edit_kid, container, false)
        bindViews(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.log("AddEditKidFragment", "onViewCreated view ${view.hashCode()}")
        arguments?.let {
            // The "data" argument is required, and the non-null assertion throws when it is
            // missing. Clearing the container first stops a cached root view from collecting a
            // second set of rows.
            val formSteps = it.getParcelableArrayList<FormStepData>("data")!!
            containerLayout?.removeAllViews()
            for (formStep in formSteps) {
                renderFormStep(formStep)
            }
            // The same babyBorn flag is sent to the server as "1" or "0" by submitForm.
            if (it.getBoolean("babyBorn")) {
                firstContainer?.visibility = View.VISIBLE
            } else {
                firstContainer?.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        arguments?.let {
            // getInt returns 0 when kid_id is absent, so a missing id means add mode. The bottom
            // bar holding the delete button is shown only for an existing kid.
            val kidId = it.getInt("kid_id")
            if (kidId > 0) {
                bottomLayout?.visibility = View.VISIBLE
                ScreenTracker.trackScreenShown("AddEditKidFragment")
            } else {
                bottomLayout?.visibility = View.GONE
                ScreenTracker.trackScreenHidden("AddEditKidFragment")
            }
        }
    }

    private fun bindViews(view: View?) {
        containerLayout = view?.findViewById(R.id.lyt_container)
        bottomLayout = view?.findViewById(R.id.bottom_layout)
        firstContainer = view?.findViewById(R.id.lyt_first_container)
        deleteButton = view?.findViewById(R.id.btn_delete)
        scrollView = view?.findViewById(R.id.scroll_view)
        // Deleting asks for confirmation first, and only the dialog key
        // "button_secondary_secondary" goes on. The host activity must implement
        // DeleteBabyListener, or the cast throws. The listener receives a bundle containing the
        // same kid_id.
        deleteButton?.setOnClickListener {
            confirmDialog =
                TapAlertFragment.newInstance(
                    title = getString(R.string.app_name),
                    message = getString(R.string.tracker_baby_profile_delete_message),
                    primary = getString(StringIds2.community_no),
                    secondary = getString(StringIds2.community_yes),
                    image = DrawableIds.ic_alert_post
                ) { key, _ ->
                    if (key == "button_secondary_secondary"){
                        arguments?.let {
                            val kidId = it.getInt("kid_id")
                            val listener = activity as DeleteBabyListener
                            val bundle = Bundle()
                            bundle.putInt("kid_id", kidId)
                            listener.onDeleteBaby(bundle)
                        }
                    }
                }
            confirmDialog?.show(childFragmentManager, "AddEditKidFragment")
        }
        // The span covers the whole label, from index 0 to its length.
        deleteButton?.text = SpannableString(getString(R.string.community_delete)).apply {
            setSpan(UnderlineSpan(), 0, length, 0)
        }
        saveButton = view?.findViewById(R.id.btn_save)
        saveButton?.let {
            it.isEnabled = true
            it.isActivated = true
            it.setOnClickListener {
                onSaveClicked()
            }
        }
    }

    /**
     * Saves the entered baby's details by calling the API. If success return back to the activity.
     */
    private fun onSaveClicked() {
        // With no network the save stops here, before any validation runs.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            ToastHelper.showToast(
                requireContext(),
                getString(R.string.recycler_internet_msg),
                1
            )
            return
        }
        submitForm()
    }

    /**
     * Generate form layout from fields received from the form step.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun renderFormStep(formStep: FormStepData) {
        Logger.log("AddEditKidFragment", "form fields - ${formStep.fields}")
        // A step with a null or empty field list adds nothing, not even its section header.
        if (formStep.fields.isNullOrEmpty()) {
            return
        }
        // The header row is added before the step's fields, so each step appears as a labelled
        // section in the single container.
        val view =
            layoutInflater.inflate(R.layout.row_sectionfield_header, null)
        val txtSectionLabel = view.findViewById<AppCompatTextView>(R.id.txt_header)
        txtSectionLabel.text = formStep.label
        containerLayout?.addView(view)
        for (formField in formStep.fields!!) {
            var childView: View? = null
            when {
                // For a checkbox field, the row tag holds the keys of the checked boxes joined by
                // commas. Example: with keys a and b, checking a and then b gives "a,b".
                // Unchecking a then matches "a," and leaves "b".
                formField.type == "checkbox" -> {
                    childView = layoutInflater.inflate(R.layout.layout_form_checkbox_new, null)
                    val cbxContainer = childView.findViewById<LinearLayoutCompat>(R.id.container)
                    val formTypeList =
                        formField.typeValues as ArrayList<FormTypeValue>
                    for (item in formTypeList) {
                        val subView = layoutInflater.inflate(R.layout.row_custom_checkbox_new, null)
                        val cbx = subView.findViewById<AppCompatCheckBox>(R.id.cbx)
                        cbx.text = item.value
                        // A box starts checked when the stored comma-joined value contains its key
                        // as one of its entries. The state is set before the listener is attached,
                        // so the initial state does not change the tag.
                        if (formField.value.toString().split(",").any { it.trim() == item.key!!.trim() }) {
                            cbx.isChecked = true
                        }
                        cbx.setOnCheckedChangeListener { _, isChecked ->
                            if (isChecked) {
                                // The first checked key is stored alone, and every later one is
                                // appended after a comma.
                                if (TextUtils.isEmpty(childView?.tag.toString())) {
                                    childView?.tag = item.key?.trim()
                                } else childView?.tag =
                                    "${childView?.tag},${item.key}".trim()

                            } else {
                                if (TextUtils.isEmpty(childView?.tag.toString())) {
                                    childView?.tag = ""

                                } else {
                                    // Removal tries ",key" first, then "key,", then the bare key.
                                    // This way a key at any position loses its neighbouring comma.
                                    // Example: from "a,b", unchecking b matches ",b" and leaves
                                    // "a".
                                    var tagString =
                                        childView?.tag.toString().trim()
                                    tagString =
                                        if (tagString.contains(",${item.key}")) {
                                            tagString.replace(",${item.key}", "")
                                        } else if (tagString.contains("${item.key},")) {
                                            tagString.replace("${item.key},", "")
                                        } else {
                                            tagString.replace(item.key!!, "")
                                        }
                                    childView?.tag = tagString.trim()
                                }
                            }
                        }
                        cbxContainer.addView(subView)
                    }
                }
                // A radio field is shown as a single checkbox. Once the box is toggled, its row
                // tag becomes a Boolean, which submitForm reads as "true" or "false" through
                // toString.
                formField.type == "radio" -> {
                    childView = layoutInflater.inflate(R.layout.layout_form_radiobutton_new, null)
                    val label =
                        childView.findViewById<AppCompatTextView>(R.id.txt_label)
                    val placeholder =
                        childView.findViewById<AppCompatTextView>(R.id.txt_placeholder)
                    label?.text = formField.label
                    placeholder?.text = formField.placeholder
                    val cbx = childView.findViewById<AppCompatCheckBox>(R.id.cbx)
                    // A stored "true" in any letter case starts the box checked.
                    if (formField.value.equals("true", ignoreCase = true)) {
                        cbx.isChecked = true
                        childView.tag = true
                    } else if (formField.value.equals("false", ignoreCase = false)) {
                        cbx.isChecked = false
                        childView.tag = false
                    }
                    cbx.setOnCheckedChangeListener { _, isChecked ->
                        childView?.tag = isChecked
                    }

                }
                // Only one image row is remembered; a later image field replaces imageRowView.
                // Clicking the row starts the activity built by CoreApp.createIntent with request
                // code 1000, and onActivityResult expects that code. Nothing starts if the
                // application context is not a CoreApp or no intent comes back.
                formField.type == "image" -> {
                    childView = layoutInflater.inflate(R.layout.row_add_baby_image, null)
                    val label = childView.findViewById<AppCompatTextView>(R.id.txt_label)
                    label?.text = formField.label
                    if (formField.value != null) {
                        val image = childView.findViewById<AppCompatImageView>(R.id.img_baby)
                        image.tag = formField.value
                        childView.tag = formField.value?.trim()
                    } else {
                        val image = childView.findViewById<AppCompatImageView>(R.id.img_baby)
                        image.tag = ""
                        childView.tag = ""
                    }
                    childView.setTag(R.string.pb_hashtags, formField)
                    imageRowView = childView
                    imageRowView?.setOnClickListener {
                        val coreApp = fragmentContext().applicationContext as? CoreApp
                        val intent = coreApp?.createIntent(22)
                        intent?.let {
                            startActivityForResult(it, 1000)
                        }
                    }
                    // imageUrl must be kept before loadImage runs, because a later picked image
                    // reuses it as the fallback. loadImage needs imageRowView, which is set a few
                    // lines above.
                    imageUrl = formField.imageUrl
                    loadImage(formField.value, formField.imageUrl)
                }
                else -> {
                    // Every other type gets a text input row. Only text, textarea, number, email,
                    // dropdown, date and time fields get listeners; for any other type the tag
                    // just keeps its stored value.
                    childView = layoutInflater.inflate(R.layout.layout_form_text_input_new, null)
                    val etextInput = childView.findViewById<TextInputEditText>(R.id.et_input)
                    val tInputLayout = childView.findViewById<TextInputLayout>(R.id.til_input)
                    etextInput.hint = formField.placeholder
                    if (formField.type == "text" || formField.type == "textarea" || formField.type == "number" || formField.type == "email") {
                        if (formField.type == "textarea") {
                            etextInput.maxLines = 3
                        }
                        // The text is set before the watcher is attached, so the starting value
                        // does not pass through the watcher. The common block below sets the
                        // starting tag.
                        if (!TextUtils.isEmpty(formField.value)) {
                            etextInput.setText(formField.value.toString())
                        } else etextInput.setText("")
                        etextInput.addTextChangedListener(object : TextWatcher {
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

                            // The tag holds the trimmed text, or an empty string when the field is
                            // cleared.
                            override fun afterTextChanged(s: Editable) {
                                if (TextUtils.isEmpty(s)) childView?.tag = ""
                                else childView?.tag = s.toString().trim()
                            }
                        })
                        when (formField.type) {
                            "number" -> {
                                // The decimal flag lets number fields accept a fractional value.
                                etextInput.inputType = InputType.TYPE_CLASS_NUMBER or
                                        InputType.TYPE_NUMBER_FLAG_DECIMAL
                            }
                            "textarea" -> {
                                etextInput.inputType =
                                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
                            }
                            "text" -> {
                                etextInput.inputType =
                                    InputType.TYPE_CLASS_TEXT
                            }
                            "email" -> {
                                etextInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                            }
                        }
                    } else if (formField.type == "dropdown") {
                        // A dropdown field cannot take focus, so no keyboard opens. A tap opens
                        // OptionsBottomSheet; choosing an option shows its text but stores its key
                        // in the tag.
                        val formTypeList =
                            formField.typeValues as ArrayList<FormTypeValue>
                        etextInput.isFocusable = false
                        etextInput.isClickable = true
                        tInputLayout.setEndIconDrawable(R.drawable.ic_form_drop_down)
                        tInputLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
                        etextInput.setOnClickListener {
                            val optionsSheet = OptionsBottomSheet.newInstance(formTypeList)
                            optionsSheet.show(childFragmentManager, "dropdown")
                            optionsSheet.setListener(object : FormTypeListener {
                                override fun onFormTypeSelected(formTypeValue: FormTypeValue) {
                                    etextInput.setText(formTypeValue.value.toString())
                                    childView?.tag = formTypeValue.key?.trim()
                                }
                            })
                        }
                        // The option whose key equals the stored value supplies the display text.
                        // If no key matches, the field shows nothing, while the tag still holds
                        // the stored value.
                        if (!TextUtils.isEmpty(formField.value)) {
                            for (formTypeValue in formTypeList) {
                                if (formTypeValue.key.equals(formField.value)) {
                                    etextInput.setText(formTypeValue.value)
                                    break
                                }
                            }
                        }
                    } else if (formField.type == "date") {
                        // The stored date is shown as it is. A date picked later is shown through
                        // formatDate instead.
                        etextInput.isFocusable = false
                        etextInput.isClickable = true
                        if (!TextUtils.isEmpty(formField.value)) {
                            etextInput.setText(formField.value)
                        }
                        tInputLayout.setEndIconDrawable(R.drawable.ic_form_calendar)
                        tInputLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
                        etextInput.setOnClickListener {
                            var year = 0
                            var month = 0
                            var day = 0
                            // The picker starts at today. A stored value replaces that start and
                            // must have numeric year-month-day parts separated by "-", or the
                            // parsing below throws.
                            val calendar = Calendar.getInstance()
                            year = calendar[Calendar.YEAR]
                            month = calendar[Calendar.MONTH]
                            day = calendar[Calendar.DAY_OF_MONTH]
                            if (!TextUtils.isEmpty(formField.value)) {
                                val date = formField.value?.split("-")
                                if (date != null) {
                                    year = date[0].toInt()
                                    // Calendar months start at zero, so a stored month of 03
                                    // becomes 2.
                                    month = date[1].toInt() - 1
                                    day = date[2].toInt()
                                }
                            }

                            val datePickerDialog = SpinnerDatePickerDialogBuilder()
                                .context(requireContext())
                                .callback { _, selectedYear, monthOfYear, dayOfMonth ->
                                    val cal = Calendar.getInstance()
                                    cal[Calendar.YEAR] = selectedYear
                                    cal[Calendar.MONTH] = monthOfYear
                                    cal[Calendar.DATE] = dayOfMonth
                                    // The tag receives the padded date string, while the input
                                    // shows its formatted form.
                                    val date = DateFormatter.formatDatePadded(selectedYear, monthOfYear, dayOfMonth)
                                    etextInput.setText(formatDate(date))
                                    childView?.tag = date
                                    if (formField.key == "dob") {
                                        // The picked date is compared with the picker's starting
                                        // date, which is the stored value or today. Picking a
                                        // different day sets the flag, and picking the starting
                                        // day again clears it.
                                        dobChanged = !(year == selectedYear && month == monthOfYear && day == dayOfMonth)
                                    }

                                }
                                .spinnerTheme(R.style.NumberPickerStyle)
                                .dialogTheme(R.style.NumberPickerDialogStyle)
                                .showTitle(true)
                                .showDaySpinner(true)
                                .defaultDate(year, month, day)
                            // Birth and delivery dates cannot be set later than today.
                            if (formField.key == "dob" || formField.key == "date_of_delivery") {
                                datePickerDialog.maxDate(
                                    calendar[Calendar.YEAR],
                                    calendar[Calendar.MONTH],
                                    calendar[Calendar.DAY_OF_MONTH]
                                )
                            }
                            datePickerDialog.build().show()
                        }
                    } else if (formField.type == "time") {
                        // The picker always opens at the current time, not at the stored value.
                        // The final false argument asks for a 12-hour dial, but the stored text
                        // uses the 24-hour hour.
                        if (!TextUtils.isEmpty(formField.value)) {
                            etextInput.setText(formField.value)
                        }
                        etextInput.isFocusable = false
                        etextInput.isClickable = true
                        tInputLayout.setEndIconDrawable(R.drawable.ic_form_clock)
                        tInputLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
                        etextInput.setOnClickListener { v: View? ->
                            val calendar = Calendar.getInstance()
                            val hour = calendar[Calendar.HOUR_OF_DAY]
                            val minute = calendar[Calendar.MINUTE]
                            val mTimePicker =
                                TimePickerDialog(
                                    requireContext(),
                                    R.style.TimePickerDialogTheme,
                                    { view, selectedHour, selectedMinute ->
                                        var mHour = selectedHour.toString()
                                        // Hours and minutes are padded to two digits. Example: 9
                                        // hours 5 minutes becomes "09:05".
                                        if (selectedHour < 10) {
                                            mHour = "0$mHour"
                                        }
                                        var mMinute = selectedMinute.toString()
                                        if (selectedMinute < 10) {
                                            mMinute = "0$selectedMinute"
                                        }
                                        etextInput.setText("$mHour:$mMinute")
                                        childView?.tag = "$mHour:$mMinute"
                                    }, hour, minute, false
                                )
                            mTimePicker.show()
                        }
                    }
                }
            }
            // Common setup that runs for every row type after its own branch.
            if (childView != null) {
                val badge = childView.findViewById<AppCompatImageView>(R.id.img_badge)
                val badgeLayout = childView.findViewById<View>(R.id.lyt_badge)
                val info = childView.findViewById<AppCompatImageView>(R.id.img_info)
                val label = childView.findViewById<AppCompatTextView>(R.id.txt_label)
                // The label is limited to the screen width minus four vertical-margin dimensions.
                label?.maxWidth =
                    (resources.displayMetrics.widthPixels - 4 * resources.getDimension(R.dimen.activity_vertical_margin)).toInt()

                // toBoolean is true only for the text "true" in any letter case, so a value such
                // as "1" marks the field as optional.
                if (formField.required?.toBoolean() == true) {
                    label?.text = HtmlText.requiredLabel(formField.label)
                } else {
                    label?.text = HtmlText.optionalLabel(formField.label)
                }
                if (TextUtils.isEmpty(formField.helpText) && info != null) {
                    info.visibility = View.GONE
                }
                // The FormFields object under this second key is how submitForm recognises field
                // rows; header rows lack it and are skipped. The plain tag is then set again for
                // every type to the trimmed stored value, or to an empty string when none is
                // stored, replacing what the branches above set.
                childView.setTag(R.string.pb_hashtags, formField)
                if (TextUtils.isEmpty(formField.value)) {
                    childView.tag = ""
                } else {
                    if (formField.type == "image") {
                        if (formField.value == null) {
                            childView.tag = ""
                        } else {
                            childView.tag = formField.value?.trim()
                        }
                    } else {
                        childView.tag = formField.value?.trim()
                    }
                }
                // Closing the open tooltips first means each tap shows only this field's help
                // text.
                info?.setOnClickListener {
                    dismissTooltips()
                    tooltips.add(
                        TooltipUtil.showTooltip(
                            info,
                            text = formField.helpText
                        )
                    )
                }
                containerLayout?.addView(childView)
                // The badge shows the field's image url, cropped to a circle. Without a url, both
                // the badge and its layout are hidden.
                if (badge != null) {
                    if (!TextUtils.isEmpty(formField.imageUrl)) {
                        Glide.with(this)
                            .load(formField.imageUrl)
                            .apply(
                                RequestOptions.circleCropTransform().error(R.drawable.ic_placeholder_circle)
                                    .placeholder(R.drawable.ic_placeholder_circle)
                            )
                            .into(badge)
                    } else {
                        badge.visibility = View.GONE
                        badgeLayout?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Closes each open tooltip and then empties the list, so closed tooltips are not closed a
     * second time.
     */
    private fun dismissTooltips() {
        if (tooltips.isNotEmpty()) {
            for (view in tooltips) {
                view.close()
            }
            tooltips.clear()
        }
    }

    /**
     * Display error message below the input field.
     */
    private fun showFieldError(view: View, message: String?) {
        // Rows with a txt_error view show the message there. Every other row must contain
        // til_input, because that lookup is used without a null check. An empty message hides the
        // error in both cases.
        val txtError =
            view.findViewById<AppCompatTextView>(R.id.txt_error)
        if (txtError != null) {
            if (TextUtils.isEmpty(message)) txtError.visibility =
                View.GONE
            else {
                txtError.text = message
                txtError.visibility = View.VISIBLE
            }
        } else {
            if (TextUtils.isEmpty(message)) {
                val til =
                    view.findViewById<TextInputLayout>(R.id.til_input)
                til.error = message
                til.isErrorEnabled = false
            } else {
                val til =
                    view.findViewById<TextInputLayout>(R.id.til_input)
                til.error = message
                til.isErrorEnabled = true
            }
        }
    }

    /**
     * Loads the baby image into the image row.
     *
     * @param imageFile The picked image path, used when not empty.
     * @param thumbnailUrl The image url used otherwise.
     */
    private fun loadImage(imageFile: String?, thumbnailUrl: String?) {
        // This does nothing until an image row has been rendered.
        if (imageRowView != null) {
            var path = thumbnailUrl
            // A blank picked path falls back to the url, or to an empty string when there is no
            // url.
            if (TextUtils.isEmpty(imageFile?.trim())) {
                path = thumbnailUrl ?: ""
            } else path = imageFile
            val imageBaby = imageRowView!!.findViewById<View>(R.id.img_baby) as AppCompatImageView
            // submitForm reads the picked path from these tags, so they must be updated together
            // with the image.
            imageBaby.tag = imageFile?.trim()
            imageRowView!!.tag = imageFile?.trim()
            Glide.with(this)
                .load(path)
                .apply(
                    RequestOptions.centerCropTransform().error(R.drawable.ic_placeholder_circle)
                        .placeholder(R.drawable.ic_placeholder_circle)
                )
                .into(imageBaby)
        }
    }

    /**
     * Uploads pending images, then submits the form.
     */
    private fun uploadPendingImages() {
        // Each early return leaves formValues unsent. The progress dialog is shown only once these
        // checks pass.
        if (isFragmentInvalid()) {
            return
        }
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            ToastHelper.showToast(
                requireContext(),
                getString(R.string.recycler_internet_msg),
                1
            )
            return
        }
        showProgress()
        // On success, the map built by the submitForm call that started this upload is sent.
        ImageUploader.upload(
            requireContext(),
            fileList,
            urlList,
            object : LoadCallback {
                override fun onSuccess() {
                    if (isFragmentInvalid()) {
                        return
                    }
                    hideProgress()
                    submitKid(formValues)
                }

                override fun onError(exception: Exception) {
                    if (isFragmentInvalid()) {
                        return
                    }
                    // On error the progress dialog is hidden and a retry snackbar is shown, and the
                    // form stays as entered for another attempt.
                    hideProgress()
                    view?.let { fragmentView ->
                        SnackbarHelper.createErrorSnackbar(fragmentView) {
                            // The retry runs the full validation again, which also rebuilds the
                            // image lists.
                            submitForm()
                        }.show()
                    }
                }
            })
    }

    /**
     * Prepares the picked image for upload and returns the prepared urls joined by commas.
     */
    private fun uploadImage(imagePath: String): String {
        // An empty path yields an empty value and leaves both lists as they are.
        return if (TextUtils.isEmpty(imagePath)) {
            ""
        } else {
            val pictures = ArrayList<String>()
            pictures.add(imagePath)
            val items = ImagePreparer.prepareImages(requireContext(), pictures)
            // Each call replaces both lists with the prepared result for this one image. The
            // returned value, with urls joined by commas, becomes the form value for the image
            // key.
            urlList = items.pendingPages
            fileList = items.trackedPages
            urlList.joinToString(",")
        }
    }

    /**
     * Validates the form fields and submits the baby details.
     */
    fun submitForm() {
        // Each attempt starts from empty state, so a retry never sends values left from an earlier
        // attempt.
        formValues.clear()
        urlList.clear()
        fileList.clear()
        if (arguments?.getBoolean("babyBorn") == true) {
            formValues["babyBorn"] = "1"
        } else formValues["babyBorn"] = "0"
        if (containerLayout != null) {
            val childCount = containerLayout!!.childCount
            for (index in 0 until childCount) {
                // Rows are checked in layout order. Header rows and any view without FormFields
                // are skipped.
                val view = containerLayout?.getChildAt(index) ?: continue
                val formFields = view.getTag(R.string.pb_hashtags) as? FormFields ?: continue
                // Required rows must be non-empty, and when a pattern is given they must also
                // match it. A failure shows the field's error, scrolls to the row and ends the
                // submit.
                if (formFields.required?.toBoolean() == true) {
                    val validationRegex = formFields.validationRegex
                    if (validationRegex != null) {
                        if (TextUtils.isEmpty(view.tag.toString()) || !matchesRegex(
                                validationRegex, view.tag.toString()
                            )
                        ) {
                            showFieldError(view, formFields.errorMessage)
                            scrollView?.scrollTo(0, view.y.toInt())
                            return
                        } else {
                            formFields.key?.let {
                                // An image value is read from imageRowView rather than from this
                                // row's tag, and runs through uploadImage. When the image tag is
                                // empty, the key is left out of the map.
                                if (formFields.type == "image") {
                                    val imageBaby = imageRowView?.findViewById<View>(R.id.img_baby) as AppCompatImageView
                                    if (!TextUtils.isEmpty(imageBaby.tag.toString())) {
                                        formValues[it] = uploadImage(
                                            (imageRowView?.findViewById<View>(R.id.img_baby) as AppCompatImageView).tag.toString()
                                        )
                                    }
                                } else {
                                    formValues[it] = view.tag.toString()
                                    // The submitted value is also written back into the field
                                    // object.
                                    formFields.value = view.tag.toString()
                                }
                                // Only rows that pass the required checks have their error cleared
                                // here.
                                showFieldError(view, "")
                            }
                        }
                    } else {
                        if (TextUtils.isEmpty(view.tag.toString())) {
                            showFieldError(view, formFields.errorMessage)
                            scrollView?.scrollTo(0, view.y.toInt())
                            return
                        } else {
                            formFields.key?.let {
                                if (formFields.type == "image") {
                                    val imageBaby = imageRowView?.findViewById<View>(R.id.img_baby) as AppCompatImageView
                                    if (!TextUtils.isEmpty(imageBaby.tag.toString())) {
                                        formValues[it] = uploadImage(
                                            (imageRowView?.findViewById<View>(R.id.img_baby) as AppCompatImageView).tag.toString()
                                        )
                                    }
                                } else {
                                    formValues[it] = view.tag.toString()
                                    formFields.value = view.tag.toString()
                                }
                                showFieldError(view, "")
                            }
                        }
                    }
                } else {
                    // An optional row with a value is checked against its pattern when one is
                    // given. A mismatch shows the error and stops the submit, but does not scroll
                    // to the row.
                    if (!TextUtils.isEmpty(view.tag.toString())) {
                        val validationRegex = formFields.validationRegex
                        if (validationRegex != null) {
                            if (matchesRegex(validationRegex, view.tag.toString())) {
                                formFields.key?.let {
                                    if (formFields.type == "image") {
                                        val imageBaby = imageRowView?.findViewById<View>(R.id.img_baby) as AppCompatImageView
                                        if (!TextUtils.isEmpty(imageBaby.tag.toString())) {
                                            formValues[it] = uploadImage(
                                                (imageRowView?.findViewById<View>(R.id.img_baby) as AppCompatImageView).tag.toString()
                                            )
                                        }
                                    } else {
                                        formValues[it] = view.tag.toString()
                                        formFields.value = view.tag.toString()
                                    }
                                }
                            } else {
                                showFieldError(view, formFields.errorMessage)
                                return
                            }
                        } else {
                            if (TextUtils.isEmpty(view.tag.toString())) {
                                showFieldError(view, formFields.errorMessage)
                                return
                            } else {
                                formFields.key?.let {
                                    if (formFields.type == "image") {
                                        val imageBaby = imageRowView?.findViewById<View>(R.id.img_baby) as AppCompatImageView
                                        if (!TextUtils.isEmpty(imageBaby.tag.toString())) {
                                            formValues[it] = uploadImage(
                                                (imageRowView?.findViewById<View>(R.id.img_baby) as AppCompatImageView).tag.toString()
                                            )
                                        }
                                    } else {
                                        formValues[it] = view.tag.toString()
                                        formFields.value = view.tag.toString()
                                    }
                                }
                            }
                        }
                    } else formFields.key?.let { formValues.put(it, "") }
                }
            }
            // urlList is filled only when uploadImage prepared an image. When its first entry
            // starts with "http", the image is taken as already remote and the form goes straight
            // to submitKid; otherwise the files are uploaded first.
            if (urlList.isNotEmpty()) {
                val path = urlList[0]
                if (!path.startsWith("http")) {
                    uploadPendingImages()
                } else {
                    submitKid(formValues)
                }
            } else {
                submitKid(formValues)
            }

            // This logs once the request has started; the results arrive later through the
            // observers in submitKid.
            Logger.log("AddEditKidFragment", "data -$formValues")
        }
    }

    /**
     * Makes the API call to save baby details.
     */
    private fun submitKid(formValues: HashMap<String, String>) {
        // A positive kid_id sends an update, with "kidId" added to the map and the dobChanged
        // flag. Any other id sends an add.
        hideKeyboard()
        val args = arguments
        if (args != null) {
            val kidId = args.getInt("kid_id")
            if(kidId > 0){
                showProgress()
                formValues["kidId"] = kidId.toString()
                viewModel?.updateKid(
                    formValues,
                    dobChanged,
                    TrackerHelper.getTrackerActivity(requireContext())
                )?.observe(
                    viewLifecycleOwner
                ) {
                    // Observing with viewLifecycleOwner stops delivery once the view is destroyed,
                    // and this check also skips results when isFragmentInvalid reports true.
                    if (isFragmentInvalid()) {
                        return@observe
                    }
                    hideProgress()
                    when (it) {
                        is Success<*> -> {
                            // The first child of the response is returned to the activity under
                            // "id", together with "kb" set to false. This call to get(0) needs a
                            // non-empty child list.
                            val response = it.data as Response<ParentTownChildInfoList>
                            if (response.data != null) {
                                CymeVioAnalytics.trackCymeVioUpdated(arguments?.getString("event_name"))
                                val intent = Intent()
                                val info =
                                    response.data?.childInfoList()?.get(0)
                                intent.putExtra("id", info)
                                intent.putExtra("kb", false)
                                activity?.setResult(Activity.RESULT_OK, intent)
                                activity?.finish()
                            } else {
                                view?.let { fragmentView ->
                                    SnackbarHelper.createErrorSnackbar(fragmentView) {
                                        submitForm()
                                    }.show()
                                }
                            }
                        }
                        is Error<*> -> {
                            // An Error shows the server message as a toast and keeps the screen
                            // open.
                            val error = it.data as Response<*>?
                            ToastHelper.showToast(requireContext(), error?.message, 2)
                        }
                        is Failure<*> -> {
                            // A Failure offers a retry, which validates the whole form again
                            // before sending.
                            view?.let { fragmentView ->
                                SnackbarHelper.createErrorSnackbar(fragmentView) {
                                    submitForm()
                                }.show()
                            }
                        }
                    }
                }
            }else{
                showProgress()
                viewModel?.addKid(formValues, TrackerHelper.getTrackerActivity(requireContext()))
                    ?.observe(viewLifecycleOwner) {
                        // In the add path, a Success closes the screen only when the response
                        // carries data with kids. Any other response shows the retry snackbar. The
                        // added-profile event is tracked on every Success.
                        hideProgress()
                        when (it) {
                            is Success<*> -> {
                                val response = it.data as Response<AddKidResponse>?
                                if (response != null) {
                                    if (response.data != null && response.data?.kids != null) {
                                        activity?.setResult(Activity.RESULT_OK)
                                        activity?.finish()
                                    } else {
                                        view?.let { fragmentView ->
                                            SnackbarHelper.createErrorSnackbar(fragmentView) {
                                                submitForm()
                                            }.show()
                                        }
                                    }
                                } else {
                                    view?.let { fragmentView ->
                                        SnackbarHelper.createErrorSnackbar(fragmentView) {
                                            submitForm()
                                        }.show()
                                    }
                                }
                                CymeVioAnalytics.trackCymeVioAdded(arguments?.getString("event_name"))
                            }

                            is Error<*> -> {
                                val error = it.data as Response<*>?
                                ToastHelper.showToast(
                                    requireContext(),
                                    error?.message,
                                    2
                                )
                            }

                            is Failure<*> -> {
                                view?.let { fragmentView ->
                                    SnackbarHelper.createErrorSnackbar(fragmentView) {
                                        submitForm()
                                    }.show()
                                }
                            }
                        }
                    }
            }
        }
    }

    private fun hideKeyboard() {
        if (isFragmentInvalid()) return
        // When nothing has focus, a new View stands in, so there is always a view to read a window
        // token from.
        val view = requireActivity().currentFocus ?: View(activity)
        val inputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            view.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS,
        )
    }

    /**
     * One non-cancelable dialog is created on first use and then reused. It is shown only when not
     * already showing, so repeated calls do not stack dialogs.
     */
    private fun showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(requireContext())
            progressDialog?.setCancelable(false)
            progressDialog?.setMessage(getString(StringIds.activities_please_wait))
        }
        if (progressDialog?.isShowing != true) progressDialog?.show()
    }

    /**
     * Does nothing when no dialog exists yet or it is already hidden.
     */
    private fun hideProgress() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.dismiss()
        }
    }

    /**
     * Converts a yyyy-MM-dd string to dd MMM yyyy, with month names taken from the default locale.
     * A value that does not parse yields an empty string.
     */
    private fun formatDate(date: String?): String {
        try {
            val isoDate = isoDateFormat.parse(date)
            return displayDateFormat.format(isoDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 1000 with a "path" extra is handled, and any result code is accepted.
        // The picked path is drawn into the image row, with the stored imageUrl as its fallback.
        if (requestCode == 1000 && data != null) {
            val bundle = data.extras
            if (bundle != null && bundle.containsKey("path")) {
                val path = data.getStringExtra("path")!!
                loadImage(path, imageUrl)
            }
        }
    }

    /**
     * matches() requires the whole value to fit the pattern. Example: "\\d+" rejects "12a" even
     * though it starts with digits. The pattern is compiled on each call, and an invalid pattern
     * throws PatternSyntaxException.
     */
    private fun matchesRegex(regex: String, value: String): Boolean {
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(value)
        return matcher.matches()
    }

    companion object {
        /**
         * Stores the values the fragment reads later. "data" builds the form, a kid_id of 0 or
         * less means a new profile, "babyBorn" controls the first container and is sent as a
         * value, and "event_name" goes to the analytics calls.
         */
        fun newInstance(
            data: ArrayList<FormStepData>,
            kidId: Int,
            babyBorn: Boolean,
            eventName: String?
        ): AddEditKidFragment {
            val fragment = AddEditKidFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("data", data)
            bundle.putInt("kid_id", kidId)
            bundle.putBoolean("babyBorn", babyBorn)
            bundle.putString("event_name", eventName)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Implemented by the host activity, which receives a bundle holding "kid_id" once deletion is
     * confirmed.
     */
    interface DeleteBabyListener {
        fun onDeleteBaby(data: Bundle)
    }
}
