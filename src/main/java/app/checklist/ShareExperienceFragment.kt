/*
 * Shows a feedback form described by the server, collects the user's answers and posts them back.
 * The flow starts in onViewCreated. loadForm fetches the form from url through the activity-scoped
 * TrackerViewModel, and handleFormResult fills in the header, then has renderField build one row
 * per field inside formContainer. Each row keeps its FormFields under the R.string.pb_hashtags tag
 * and its current answer in its plain tag, which that row's listeners keep up to date. Pressing
 * save runs validateAndSubmit, which reads those tags back into formValues, uploads any picked
 * image first and then posts through submitForm; success finishes the host activity with
 * RESULT_OK.
 */
package app.checklist

import android.app.Activity
import android.app.ProgressDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base3.BaseFragment
import callback.LoadCallback
import core.CoreApp
import app.databinding.FragmentShareExperienceBinding
import dynamicform.fragment.OptionsBottomSheet
import animation.loadImageWithTransitionName
import animation.setGone
import animation.setVisible
import forms.FormHelper
import app.tracker.repository.TrackerViewModel
import app.text.HtmlText
import app.calderix.FormTypeListener
import app.log.Logger
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import viewmodel.BaseErrorViewModel
import app.popup.TooltipUtil
import tracker.R
import app.common2.DateFormatter
import app.common2.ImagePreparer
import app.common2.ImageUploader
import app.common2.NetworkUtils
import app.common2.ToastHelper
import animation.setActivityStatusBarColor

import com.bumptech.glide.Glide
import com.github.florent37.viewtooltip.ViewTooltip
import com.google.android.material.textfield.TextInputLayout
import com.nex3z.flowlayout.FlowLayout
import com.dallenia.dynamicform.data.models.FormFields
import com.dallenia.dynamicform.data.models.FormStepData
import com.dallenia.dynamicform.data.models.FormSteps
import com.dallenia.dynamicform.data.models.FormTypeValue
import com.dallenia.utils.network.Response
import com.dallenia.utils.network.ResponseModel
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

/**
 * Serves as its own click listener only for the retry button of the error layout.
 */
class ShareExperienceFragment : BaseFragment(), View.OnClickListener {
    /**
     * Resolved from the host activity in onAttach, so this fragment shares the activity's
     * TrackerViewModel instance, which supplies both the form fetch and the submit call.
     */
    internal lateinit var kidInteractor: TrackerViewModel
    /**
     * Address of the form to fetch, read from the "URL" argument; it stays empty when the fragment
     * has no arguments.
     */
    var url: String = ""
    /**
     * Most recently rendered image row. setImage, picker results and validateAndSubmit all go
     * through its img_baby view.
     */
    var imageRow: View? = null
    var binding: FragmentShareExperienceBinding? = null
    var statusViewModel: BaseErrorViewModel? = null
    /**
     * Filled by resolveImagePath during validation and handed to ImageUploader; when non-empty,
     * the post waits for the upload.
     */
    var imagePaths: ArrayList<String> = ArrayList()
    /**
     * Names reported alongside imagePaths by ImagePreparer, passed to the uploader in the same
     * call.
     */
    var imageNames: ArrayList<String> = ArrayList()
    /**
     * Post target copied from the loaded form; while it is null, submitForm sends nothing.
     */
    var submitUrl: String? = null
    /**
     * Maps field keys to answers; rebuilt from scratch on every save press and posted as the
     * request parameters.
     */
    val formValues = HashMap<String, String>()
    /**
     * Created lazily by showProgress and reused for both the image upload and the form post.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * Format of date answers as stored in row tags and sent to the server; formatDate turns it
     * into displayDateFormat for the button label.
     */
    val serverDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val displayDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
    /**
     * Open help tooltips; showHelpTooltip closes all of them before adding a new one, so at most
     * one stays open.
     */
    val tooltips = ArrayList<ViewTooltip.TooltipView>()

    /**
     * Resolves the shared view model and the form address before any view exists, because
     * onViewCreated starts loading with both.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        kidInteractor = ViewModelProvider(requireActivity()).get(TrackerViewModel::class.java)
        if (arguments != null) {
            url = requireArguments().getString("URL") ?: ""
        }
    }

    /**
     * Inflates the data-bound layout, connects the error layout to a fragment-scoped
     * BaseErrorViewModel with its retry button routed to onClick, and sets up the toolbar and the
     * options menu that carries the save action.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_share_experience, container, false)

        statusViewModel = ViewModelProvider(this).get(BaseErrorViewModel::class.java)
        statusViewModel?.setState(requireContext(), 0)
        binding?.errorLayout?.setViewModel(statusViewModel)
        val btRetry = binding?.errorLayout?.btnRetry
        btRetry?.setOnClickListener(this)

        // Needed so the fragment's onCreateOptionsMenu runs and the save item appears.
        setHasOptionsMenu(true)
        setupToolbar()
        binding?.executePendingBindings()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts here rather than in onCreateView because loadForm observes with
        // viewLifecycleOwner, which is only available once the view has been created.
        loadForm()
    }

    /**
     * Recolours the save item's title by wrapping its whole text in a ForegroundColorSpan.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.form_feedback, menu)
        val menuItem = menu.findItem(R.id.action_save)
        val s = SpannableString(getString(R.string.tracker_save_settings))
        val activeColor = ContextCompat.getColor(requireContext(), R.color.tracker_white_txt)
        s.setSpan(ForegroundColorSpan(activeColor), 0, s.length, 0)
        menuItem?.title = s
    }

    /**
     * The back arrow defers to the activity's back handling. Save first checks connectivity and
     * stops with a toast when offline; otherwise it runs validation, which may upload and post.
     * Both cases still return the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
            }
            R.id.action_save -> {
                if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                    ToastHelper.showToast(requireContext(), getString(R.string.recycler_internet_msg), 1)
                    return true
                }
                validateAndSubmit()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_retry -> loadForm()
        }
    }

    fun loadForm() {
        // Stops when the fragment is no longer usable, since the calls below need a context and a
        // view lifecycle.
        if (isFragmentInactive()) return
        // When offline, it shows the error layout in state 0 in place of the content; the retry
        // button calls this method again.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            binding?.progressBar?.setGone()
            statusViewModel?.setState(requireContext(), 0)
            binding?.errorLayout?.errorContainer?.visibility = View.VISIBLE
            binding?.contentLayout?.visibility = View.GONE
            return
        }

        // Each call registers a new observer tied to the view lifecycle; results arrive in
        // handleFormResult.
        kidInteractor.getHealingFeedbackForm(url).observe(viewLifecycleOwner) { result -> handleFormResult(result) }
    }

    /**
     * On Success it shows the content, the optional header image and title, and the submit
     * address, then renders the first onboarding step. Failure and Error both switch to the error
     * layout in state 1, and a null result is ignored.
     */
    fun handleFormResult(result: Resource<*>?) {
        when (result) {
            is Success<*> -> {
                binding?.progressBar?.setGone()
                binding?.contentLayout?.visibility = View.VISIBLE
                binding?.errorLayout?.errorContainer?.visibility = View.GONE
                // The cast assumes the success payload is FormSteps; any other type throws
                // ClassCastException.
                val formStepsResponse = result.data as FormSteps
                if (formStepsResponse.headerInfo != null) {
                    if (!formStepsResponse.headerInfo!!.image.isNullOrEmpty()) {
                        binding?.imgHeader?.setVisible()
                        binding?.imgHeader?.loadImageWithTransitionName(Glide.with(this), formStepsResponse.headerInfo!!.image)
                    }

                    if (!formStepsResponse.headerInfo!!.title.isNullOrEmpty()) {
                        binding?.txtTitle?.setVisible()
                        binding?.txtTitle?.text = formStepsResponse.headerInfo!!.title
                    }
                }
                // Kept for submitForm; a form without a target address can be filled in but never
                // posted.
                submitUrl = formStepsResponse.targetFormSubmitUrl

                // Only step 0 is rendered; each FormStepData in it becomes one section with a
                // header and its field rows.
                val onBoardingList = FormHelper.getOnBoardingSteps(formStepsResponse)
                if (onBoardingList != null) {
                    val stepData = onBoardingList[0]?.data
                    if (stepData != null) {
                        for (data: FormStepData? in stepData) {
                            renderField(data)
                        }
                    }
                }
            }
            is Failure<*> -> {
                binding?.progressBar?.setGone()
                statusViewModel?.setState(requireContext(), 1)
                binding?.errorLayout?.errorContainer?.visibility = View.VISIBLE
                binding?.contentLayout?.visibility = View.GONE
            }
            is Error<*> -> {
                binding?.progressBar?.setGone()
                statusViewModel?.setState(requireContext(), 1)
                binding?.errorLayout?.errorContainer?.visibility = View.VISIBLE
                binding?.contentLayout?.visibility = View.GONE
            }
            null -> {}
        }
    }

    /**
     * Reads each field row's answer back from its tags, checks it and builds formValues. Any
     * failure marks that row and stops the post. Rows are recognised by the FormFields stored
     * under the R.string.pb_hashtags key, so section headers, which lack it, are skipped. If
     * everything passes and an image was collected, uploadImages runs first and posts afterwards;
     * otherwise submitForm posts at once.
     */
    fun validateAndSubmit() {
        // All three collections are rebuilt each time, so values from an earlier failed attempt
        // never carry into this one.
        formValues.clear()
        var hasError = false
        imagePaths.clear()
        imageNames.clear()
        val args = arguments
        // babyBorn is always sent: "1" only when the argument flag is true, and "0" otherwise,
        // including when there are no arguments.
        if (args != null && args.getBoolean("babyBorn")) {
            formValues["babyBorn"] = "1"
        } else {
            formValues["babyBorn"] = "0"
        }
        // A missing binding ends the method with nothing sent. An empty container also posts
        // nothing, because the loop and the submit both sit inside the childCount check.
        val childCount = binding?.formContainer?.childCount ?: return
        Logger.debug("ShareExperienceFragment", "childCount - $childCount")
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val childView = binding?.formContainer?.getChildAt(i) ?: continue
                val formFieldsObj = childView.getTag(R.string.pb_hashtags)
                if (formFieldsObj != null && formFieldsObj is FormFields) {
                    val formFields = formFieldsObj
                    if (formFields.required != null && formFields.required!!.toBoolean()) {
                        val pattern = formFields.validationRegex
                        if (pattern != null) {
                            // The !! on tag relies on renderField giving every field row a
                            // non-null tag. Radio rows may hold a Boolean whose toString is "true"
                            // or "false", so an unchecked radio still counts as non-empty.
                            if (!TextUtils.isEmpty(childView.tag!!.toString()) && matchesRegex(pattern, childView.tag!!.toString())) {
                                val key = formFields.key
                                if (key != null) {
                                    // Image answers come from img_baby on imageRow rather than
                                    // from the row tag. resolveImagePath also fills imagePaths and
                                    // imageNames as a side effect.
                                    if (formFields.type == "image") {
                                        if (!TextUtils.isEmpty(imageRow!!.findViewById<AppCompatImageView>(R.id.img_baby).tag.toString())) {
                                            formValues[key] = resolveImagePath(imageRow!!.findViewById<AppCompatImageView>(R.id.img_baby).tag.toString(), formFields)
                                        }
                                    } else {
                                        formValues[key] = childView.tag.toString()
                                        // Writing the answer back into FormFields.value means a
                                        // date row's picker opens on this submitted date on a
                                        // later attempt.
                                        formFields.value = childView.tag.toString()
                                    }
                                    // An empty message clears any error this row showed after an
                                    // earlier attempt.
                                    showFieldError(childView, "")
                                }
                            } else {
                                hasError = true
                                showFieldError(childView, formFields.errorMessage)
                            }
                        } else if (!TextUtils.isEmpty(childView.tag!!.toString())) {
                            val key = formFields.key
                            if (key != null) {
                                if (formFields.type == "image") {
                                    if (!TextUtils.isEmpty(imageRow!!.findViewById<AppCompatImageView>(R.id.img_baby).tag.toString())) {
                                        formValues[key] = resolveImagePath(imageRow!!.findViewById<AppCompatImageView>(R.id.img_baby).tag.toString(), formFields)
                                    }
                                } else {
                                    formValues[key] = childView.tag.toString()
                                    formFields.value = childView.tag.toString()
                                }
                                showFieldError(childView, "")
                            }
                        } else {
                            hasError = true
                            showFieldError(childView, formFields.errorMessage)
                        }
                    } else if (!TextUtils.isEmpty(childView.tag!!.toString())) {
                        val pattern = formFields.validationRegex
                        if (pattern != null) {
                            if (matchesRegex(pattern, childView.tag!!.toString())) {
                                val key = formFields.key
                                if (key != null) {
                                    if (formFields.type == "image") {
                                        if (!TextUtils.isEmpty(imageRow!!.findViewById<AppCompatImageView>(R.id.img_baby).tag.toString())) {
                                            formValues[key] = resolveImagePath(imageRow!!.findViewById<AppCompatImageView>(R.id.img_baby).tag.toString(), formFields)
                                        }
                                    } else {
                                        formValues[key] = childView.tag.toString()
                                        formFields.value = childView.tag.toString()
                                    }
                                }
                            } else {
                                hasError = true
                                showFieldError(childView, formFields.errorMessage)
                            }
                        } else if (!TextUtils.isEmpty(childView.tag!!.toString())) {
                            val key = formFields.key
                            if (key != null) {
                                if (formFields.type == "image") {
                                    if (!TextUtils.isEmpty(imageRow!!.findViewById<AppCompatImageView>(R.id.img_baby).tag.toString())) {
                                        formValues[key] = resolveImagePath(imageRow!!.findViewById<AppCompatImageView>(R.id.img_baby).tag.toString(), formFields)
                                    }
                                } else {
                                    formValues[key] = childView.tag.toString()
                                    formFields.value = childView.tag.toString()
                                }
                            }
                        } else {
                            hasError = true
                            showFieldError(childView, formFields.errorMessage)
                        }
                    } else {
                        // Optional rows left empty are still sent, with an empty string as their
                        // value.
                        val key = formFields.key
                        if (key != null) {
                            formValues[key] = ""
                        }
                    }
                }
            }
            // Any failed row stops the method here, so the rows' error messages stay visible and
            // nothing is sent.
            if (hasError) return
            if (imagePaths.isNotEmpty()) {
                uploadImages()
            } else {
                submitForm(formValues)
            }
        }
    }

    /**
     * Passes the picked image through ImagePreparer and returns the paths it reports as pending,
     * joined by commas, which become the field's posted value. For example, pending paths p1 and
     * p2 give "p1,p2". The method replaces imagePaths and imageNames rather than adding to them.
     * An empty input returns "" and leaves both lists unchanged.
     */
    fun resolveImagePath(result: String, formFields: FormFields): String {
        if (!TextUtils.isEmpty(result)) {
            val preparedImages = ImagePreparer.prepareImages(requireContext(), arrayListOf(result))
            imagePaths = preparedImages.pendingPages
            imageNames = preparedImages.trackedPages
            return imagePaths.joinToString(",")
        }
        return ""
    }

    /**
     * Uploads imageNames with imagePaths under a blocking progress dialog. Only after the upload
     * succeeds does it post formValues, which already hold the joined paths; an error shows a
     * toast and posts nothing.
     */
    fun uploadImages() {
        if (isFragmentInactive()) return
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            ToastHelper.showToast(requireContext(), getString(R.string.recycler_internet_msg), 1)
            return
        }

        showProgress()
        ImageUploader.upload(requireContext(), imageNames, imagePaths, object : LoadCallback {
            override fun onSuccess() {
                // The upload can finish after the user leaves. Success also needs the view,
                // because submitForm observes with viewLifecycleOwner.
                if (isFragmentInactive() || view == null) return
                hideProgress()
                submitForm(formValues)
            }

            override fun onError(e: Exception) {
                if (isFragmentInactive()) return
                hideProgress()
                ToastHelper.showToast(requireContext(), getString(R.string.recycler_something_went_wrong), 2)
            }
        })
    }

    /**
     * Hides the keyboard, posts params to submitUrl and routes the result to handleSubmitResult.
     * With a null submitUrl nothing is sent and no progress is shown, so the screen stays as it
     * was.
     */
    fun submitForm(params: HashMap<String, String>) {
        hideKeyboard()
        Logger.debug("ShareExperienceFragment", "post response - $params")
        if (submitUrl != null) {
            showProgress()
            kidInteractor.shareExperienceFeedback(submitUrl!!, params).observe(viewLifecycleOwner) { result -> handleSubmitResult(result) }
        }
    }

    /**
     * Dismisses the progress dialog for every outcome, including null. Success shows a toast, sets
     * RESULT_OK on the host activity and finishes it, so the caller can tell the feedback was
     * sent. Error shows the server's message from its Response payload when present, and the
     * generic text otherwise; Failure always shows the generic text.
     */
    fun handleSubmitResult(result: Resource<*>?) {
        if (isFragmentInactive()) return
        hideProgress()
        when (result) {
            is Success<*> -> {
                ToastHelper.showToast(requireContext(), getString(R.string.tracker_lbl_left_healing_mode), 3)
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
            is Error<*> -> {
                val responseData: ResponseModel? = result.data as Response<*>?
                ToastHelper.showToast(requireContext(), responseData?.message?.toString() ?: getString(R.string.recycler_something_went_wrong), 2)
            }
            is Failure<*> -> ToastHelper.showToast(requireContext(), getString(R.string.recycler_something_went_wrong), 2)
            null -> {}
        }
    }

    /**
     * Adds one section: a header with the step's label, then one row per field, built according to
     * the field's type; types not listed here produce no row. Every row then goes through the
     * shared step below, which sets the required or optional label markup, the keyed FormFields
     * tag, the initial answer in the plain tag, the help button and the badge. mField must be
     * non-null, and a section without fields adds nothing, not even its header.
     */
    fun renderField(mField: FormStepData?) {
        if (mField!!.fields == null || mField.fields!!.isEmpty()) {
            return
        }
        val header = layoutInflater.inflate(R.layout.row_sectionfield_header, null, false)
        val txtHeader = header.findViewById<AppCompatTextView>(R.id.txt_header)
        txtHeader.text = mField.label
        binding?.formContainer?.addView(header)
        for (field in mField.fields!!) {
            // Each field row keeps its current value in its tag, read back on submit
            var childView: View? = null
            when {
                field.type == "text"
                        || field.type == "textarea"
                        || field.type == "number"
                        || field.type == "email" -> {
                    // Text, textarea, number and email share one layout and differ only in
                    // maxLines and input type.
                    childView = layoutInflater.inflate(R.layout.layout_form_text_input_new, null, false)

                    val editText = childView!!.findViewById<AppCompatEditText>(R.id.et_input)
                    if (field.type == "textarea") {
                        editText.maxLines = 3
                    }
                    editText.hint = field.placeholder
                    if (!TextUtils.isEmpty(field.value)) {
                        val txt = field.value!!
                        editText.setText(txt)
                    } else {
                        editText.setText("")
                    }

                    // The watcher keeps the row tag equal to the trimmed text after every edit.
                    // For example, typing " abc " stores "abc", and an emptied field stores "".
                    editText.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        }

                        override fun afterTextChanged(s: Editable) {
                            if (TextUtils.isEmpty(s)) {
                                childView?.tag = ""
                            } else {
                                childView?.tag = s.toString().trim()
                            }
                        }
                    })

                    when (field.type) {
                        "text" -> editText.inputType = InputType.TYPE_CLASS_TEXT
                        "textarea" -> editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
                        "number" -> editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                        "email" -> editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    }
                }

                field.type == "dropdown" -> {
                    // The options list is reused by showDropdown. The initial label is the option
                    // whose key equals the saved value; when no key matches, the label is left as
                    // the layout has it.
                    val formTypeList = field.typeValues as ArrayList<FormTypeValue>
                    childView = layoutInflater.inflate(R.layout.layout_form_select_input_new, null, false)
                    val button = childView!!.findViewById<AppCompatButton>(R.id.btn_selector)
                    button.setOnClickListener { v -> showDropdown(formTypeList, button, childView, v) }

                    button.hint = field.placeholder

                    if (!TextUtils.isEmpty(field.value)) {
                        var formType: FormTypeValue? = null
                        for (formTypeValue in formTypeList) {
                            if (formTypeValue.key.equals(field.value)) {
                                formType = formTypeValue
                                break
                            }

                        }
                        if (formType != null) {
                            button.text = formType.value
                        }
                    } else {
                        button.text = ""
                    }

                }

                field.type == "checkbox" -> {
                    // Adds one checkbox per option. The row tag holds the checked keys as a
                    // comma-separated list, which onCheckboxChanged keeps up to date.
                    childView = layoutInflater.inflate(R.layout.layout_form_checkbox_new, null, false)
                    val container = childView!!.findViewById<LinearLayoutCompat>(R.id.container)
                    for (formTypeValue in field.typeValues as ArrayList<FormTypeValue>) {
                        val rowView = layoutInflater.inflate(R.layout.row_custom_checkbox_new, null, false)
                        val checkBox = rowView.findViewById<CheckBox>(R.id.cbx)
                        checkBox.text = formTypeValue.value

                        // Pre-checks each option whose key is one of the comma-separated keys of
                        // the saved value.
                        if (field.value?.split(",")?.any { it.trim() == formTypeValue.key?.trim() } == true) {
                            checkBox.isChecked = true
                        }
                        checkBox.setOnCheckedChangeListener { compoundButton, isChecked -> onCheckboxChanged(childView, formTypeValue, compoundButton, isChecked) }
                        container.addView(rowView)
                    }

                }

                field.type == "radio" -> {
                    // A single checkbox stands for the answer. The Boolean tag set here is
                    // replaced by the shared step below with the saved value as a trimmed string,
                    // and onRadioChanged stores a Boolean again once the user toggles the box.
                    childView = layoutInflater.inflate(R.layout.layout_form_radiobutton_new, null, false)
                    val txtLabel = childView!!.findViewById<TextView>(R.id.txt_label)
                    val txtPlaceholder = childView!!.findViewById<TextView>(R.id.txt_placeholder)
                    txtLabel?.text = field.label
                    txtPlaceholder?.text = field.placeholder

                    val checkBox = childView!!.findViewById<CheckBox>(R.id.cbx)
                    if (field.value.equals("true", ignoreCase = true)) {
                        checkBox.isChecked = true
                        childView?.tag = true
                    } else if (field.value.equals(
                                    "false",
                                    ignoreCase = false
                            )
                    ) {
                        checkBox.isChecked = false
                        childView?.tag = false
                    }
                    checkBox.setOnCheckedChangeListener { compoundButton, isChecked -> onRadioChanged(childView, compoundButton, isChecked) }
                }

                field.type == "image" -> {
                    // The path is kept both on img_baby, which validation reads, and on the row
                    // tag. The row itself becomes imageRow and opens the picker when clicked.
                    childView = layoutInflater.inflate(R.layout.row_add_baby_image, null, false)
                    val cameraLabel = childView!!.findViewById<TextView>(R.id.txt_label)
                    cameraLabel?.text = field.label
                    if (field.value != null) {
                        childView!!.findViewById<AppCompatImageView>(R.id.img_baby).tag = field.value
                        childView!!.tag = field.value!!.trim()
                    } else {
                        childView!!.findViewById<AppCompatImageView>(R.id.img_baby).tag = ""
                        childView!!.tag = ""
                    }
                    childView!!.setTag(R.string.pb_hashtags, field)
                    imageRow = childView
                    imageRow?.setOnClickListener { view -> openGallery(view) }

                    if (field.value != null) {
                        // An existing value is loaded into the preview right away through
                        // setImage.
                        setImage(field.value!!)
                    }
                }

                field.type == "date" -> {
                    // The row tag holds the date in serverDateFormat, and the button shows the
                    // saved value unchanged until a pick reformats it. The close icon is visible
                    // only when a value exists and clears the answer through clearImage.
                    childView = layoutInflater.inflate(R.layout.layout_form_date_input_new, null, false)
                    childView!!.tag = ""
                    val button = childView!!.findViewById<AppCompatButton>(R.id.btn_selector)
                    val discard = childView!!.findViewById<AppCompatImageView>(R.id.img_close)

                    button.hint = field.placeholder

                    if (!TextUtils.isEmpty(field.value)) {
                        button.text = field.value
                        discard.setVisible()
                    }

                    discard.setOnClickListener { view -> clearImage(button, childView, discard, view) }
                    button.setOnClickListener { view -> showDatePicker(field, button, discard, childView, view) }
                }

                field.type == "time" -> {
                    // The button shows the saved time; onTimeSet writes a picked time to both the
                    // label and the tag.
                    childView = layoutInflater.inflate(R.layout.layout_form_time_input_new, null, false)
                    val button = childView!!.findViewById<AppCompatButton>(R.id.btn_selector)
                    button.hint = field.placeholder

                    if (!TextUtils.isEmpty(field.value)) {
                        button.text = field.value
                    }

                    button.setOnClickListener { view -> showTimePicker(button, childView, view) }
                }

                field.type == "tag" -> {
                    // Each option becomes a chip in a FlowLayout. All chips of the field share one
                    // tags list, so their LoginSuccessListener instances see each other's
                    // selections.
                    childView = layoutInflater.inflate(R.layout.layout_form_tag_input, null, false)
                    val flowLayout = childView!!.findViewById<FlowLayout>(R.id.flow_layout)
                    val tags = ArrayList<String>()
                    if (field.typeValues != null) {
                        for (tagValue in field.typeValues!!) {
                            val row = layoutInflater.inflate(R.layout.row_form_tag, null, false) as AppCompatTextView
                            row.text = tagValue.value
                            flowLayout.addView(row)
                            row.setOnClickListener(LoginSuccessListener(field, tags, flowLayout, tagValue, childView))
                        }
                    }

                }
            }

            val formFields = field
            val fieldView = childView
            if (fieldView != null) {
                // The badge, help icon and label views exist only in some row layouts, so each
                // lookup may return null and is used only behind a null check.
                val badge = fieldView.findViewById<AppCompatImageView>(R.id.img_badge)
                val helpButton = fieldView.findViewById<AppCompatImageView>(R.id.img_info)
                val txtLabel = fieldView.findViewById<TextView>(R.id.txt_label)
                // Caps the label width at the screen width minus four vertical margins. For
                // example, a 1080 px screen with a 48 px margin gives 1080 − 192 = 888 px.
                txtLabel?.maxWidth = (resources.displayMetrics.widthPixels -
                        4 * resources.getDimension(R.dimen.activity_vertical_margin)).toInt()
                if (formFields.required != null && formFields.required!!.toBoolean()) {
                    txtLabel?.text = HtmlText.requiredLabel(formFields.label)
                } else {
                    txtLabel?.text = HtmlText.optionalLabel(formFields.label)
                }

                if (TextUtils.isEmpty(formFields.helpText) && helpButton != null) {
                    helpButton.visibility = View.GONE
                }
                // Validation finds rows only through this keyed FormFields tag, so a row without
                // it would be ignored on save.
                fieldView.setTag(R.string.pb_hashtags, formFields)
                // The plain tag starts as the trimmed saved value, or "" when there is none; this
                // overwrites any tag the type branches above set.
                if (TextUtils.isEmpty(formFields.value)) {
                    fieldView.tag = ""
                } else if (formFields.type == "image") {
                    if (formFields.value == null) {
                        fieldView.tag = ""
                    } else {
                        fieldView.tag = formFields.value!!.trim()
                    }
                } else {
                    fieldView.tag = formFields.value?.trim()
                }

                helpButton?.setOnClickListener { view -> showHelpTooltip(helpButton, formFields, view) }
                binding?.formContainer?.addView(fieldView)

                if (badge != null) {
                    // Loads the field's badge image with a circular crop, using the placeholder
                    // both while loading and on error.
                    Glide.with(this).load(formFields.imageUrl)
                            .apply((com.bumptech.glide.request.RequestOptions.circleCropTransform().error(R.drawable.ic_placeholder_circle) as com.bumptech.glide.request.RequestOptions).placeholder(R.drawable.ic_placeholder_circle))
                            .into(badge)
                }
            }
        }
    }

    /**
     * Asks the CoreApp application object for a launch intent and starts it with request code
     * 1000, which onActivityResult matches. Nothing happens if the application is not a CoreApp or
     * returns no intent.
     */
    fun openGallery(v: View) {
        val app = requireActivityContext().applicationContext as? CoreApp
        if (app != null) {
            val intent = app.getLaunchIntent(22)
            if (intent != null) {
                startActivityForResult(intent, 1000)
            }
        }
    }

    /**
     * Only request 1000 is handled. A returned "path" extra is shown through setImage, which also
     * sets imageRow's tags so validation picks up the new picture; a null path becomes an empty
     * string.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == 1000 -> if (data != null) {
                if (data.extras != null && data.extras!!.containsKey("path")) {
                    val mediaPath = data.getStringExtra("path")
                    setImage(mediaPath ?: "")
                }
            }
        }
    }

    /**
     * Click handler for one chip of a tag field. It updates the field's shared key list and the
     * chip styles, then writes the distinct keys, comma-joined, into the row tag that validation
     * reads.
     */
    inner class LoginSuccessListener constructor(
        private val mField: FormFields,
        private val mTagList: MutableList<String>,
        private val mFlowLayout: FlowLayout,
        private val tagValue: FormTypeValue,
        private val childView: View?
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            val validations = FormHelper.getImageValidations(mField)
            // A single-choice tag group behaves like a radio group
            if (validations?.minCount == 1 && validations?.maxCount == 1) {
                mTagList.clear()
                val childCount = mFlowLayout.childCount
                for (i in 0..childCount) {
                    if (mFlowLayout.getChildAt(i) is AppCompatTextView) {
                        mFlowLayout.getChildAt(i).background = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_tracker_question_radio)
                        (mFlowLayout.getChildAt(i) as AppCompatTextView).setTextColor(ContextCompat.getColor(requireActivity(), R.color.tertiary_text_color))
                    }
                }
                view.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_tracker_question_selected)
                (view as AppCompatTextView).setTextColor(ContextCompat.getColor(requireActivity(), R.color.accent))
                val key = tagValue.key
                if (key != null) {
                    mTagList.add(key)
                }
            } else {
                val key = tagValue.key
                if (key != null) {
                    if (!mTagList.contains(key)) {
                        mTagList.add(key)
                        view.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_tracker_question_selected))
                        (view as AppCompatTextView).setTextColor(ContextCompat.getColor(requireActivity(), R.color.accent))
                    } else {
                        mTagList.remove(key)
                        view.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_tracker_question_radio))
                        (view as AppCompatTextView).setTextColor(ContextCompat.getColor(requireActivity(), R.color.tertiary_text_color))
                    }
                }
            }
            // toSet drops duplicate keys and keeps the order in which they first appeared.
            childView?.tag = mTagList.toSet().joinToString(",")
        }
    }

    companion object {
        /**
         * Stores the form address under "URL", the argument onAttach reads back.
         */
        fun newInstance(url: String): ShareExperienceFragment {
            val fragment = ShareExperienceFragment()
            val args = Bundle()
            args.putString("URL", url)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Installs the binding's toolbar as the support action bar with a white back arrow and the
     * screen title. It then paints the app bar, the toolbar and the status bar the same colour.
     * Without a toolbar in the layout, nothing changes.
     */
    fun setupToolbar() {
        val toolbar = binding?.toolbarLayout?.toolbar
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            val actionBar = supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
                toolbar.setTitleTextColor(Color.WHITE)
                actionBar.setHomeAsUpIndicator(R.drawable.ic_back_white)
                actionBar.title = getString(R.string.tracker_share_experience)
            }
            val color = ContextCompat.getColor(requireContext(), R.color.tracker_healing_status_bar_color)
            binding?.toolbarLayout?.appBar?.setBackgroundColor(color)
            binding?.toolbarLayout?.toolbar?.setBackgroundColor(color)
            requireActivity().setActivityStatusBarColor(R.color.tracker_healing_status_bar_color)
        }
    }


    /**
     * Rows with a txt_error label show the message there. Other rows must contain a til_input
     * TextInputLayout, which receives the message and has its error state switched. An empty or
     * null message hides the error; a non-empty one also scrolls the form to the row's y position
     * in the container.
     */
    fun showFieldError(childView: View, errorMessage: String?) {
        val errorLabel = childView.findViewById<TextView>(R.id.txt_error)
        if (errorLabel != null) {
            if (TextUtils.isEmpty(errorMessage)) {
                errorLabel.visibility = View.GONE
            } else {
                errorLabel.text = errorMessage
                errorLabel.visibility = View.VISIBLE
                binding?.scrollView?.scrollTo(0, childView.y.toInt())
            }
        } else {
            if (TextUtils.isEmpty(errorMessage)) {
                val til = childView.findViewById<TextInputLayout>(R.id.til_input)
                til.error = errorMessage
                til.isErrorEnabled = false
            } else {
                val til = childView.findViewById<TextInputLayout>(R.id.til_input)
                til.error = errorMessage
                til.isErrorEnabled = true
                binding?.scrollView?.scrollTo(0, childView.y.toInt())
            }
        }
    }

    /**
     * Closes any open tooltip, then anchors the field's help text to its help icon and keeps the
     * new tooltip so it can be closed later.
     */
    fun showHelpTooltip(helpButton: AppCompatImageView, formFields: FormFields, v: View) {
        dismissTooltips()
        val tooltipView = TooltipUtil.showTooltip(helpButton, text = formFields.helpText)
        tooltips.add(tooltipView)
    }

    /**
     * Closes every stored tooltip and forgets them, so the list never holds tooltips that are
     * already closed.
     */
    fun dismissTooltips() {
        for (tooltip in tooltips) {
            tooltip.close()
        }
        tooltips.clear()
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so it can run on every result
     * path.
     */
    fun hideProgress() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * The dialog is built once and made non-cancelable, so the user cannot dismiss it while
     * waiting. It is shown only if not already showing, so consecutive calls from the upload and
     * the submit do not stack dialogs.
     */
    fun showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(requireContext())
            progressDialog!!.setCancelable(false)
            progressDialog!!.setMessage(getString(R.string.activities_please_wait))
        }

        if (progressDialog == null || !progressDialog!!.isShowing) {
            progressDialog?.show()
        }
    }

    /**
     * Records the trimmed path on both img_baby and the row, then loads the picture with a
     * circular crop and a placeholder. Without an image row it does nothing.
     */
    fun setImage(image: String) {
        if (imageRow != null) {
            val babyImage = imageRow!!.findViewById<AppCompatImageView>(R.id.img_baby)
            babyImage.tag = image.trim()
            imageRow!!.tag = image.trim()
            Glide.with(this).load(image)
                    .apply((com.bumptech.glide.request.RequestOptions.circleCropTransform().error(R.drawable.ic_placeholder_circle) as com.bumptech.glide.request.RequestOptions).placeholder(R.drawable.ic_placeholder_circle))
                    .into(babyImage)
        }
    }

    /**
     * Used by date rows: it empties the label and the tag so the field counts as unanswered, and
     * hides the close icon again.
     */
    fun clearImage(button: AppCompatButton, childView: View?, discard: AppCompatImageView, view: View) {
        button.text = ""
        childView?.tag = ""
        discard.setGone()
    }

    /**
     * Opens a spinner date dialog preset to today, or to the field's saved value split on "-" into
     * year, month and day. The month is reduced by one because Calendar months start at 0, so a
     * saved month of 03 presets index 2. The saved value must have three numeric parts, otherwise
     * parsing throws. It reads FormFields.value, not the row tag, so a date picked but not yet
     * submitted is not used as the preset.
     */
    fun showDatePicker(mField: FormFields, button: AppCompatButton, discard: AppCompatImageView, childView: View?, view: View) {
        val calendar = Calendar.getInstance()
        var year = calendar.get(Calendar.YEAR)
        var month = calendar.get(Calendar.MONTH)
        var day = calendar.get(Calendar.DATE)

        if (!TextUtils.isEmpty(mField.value)) {
            val separated = mField.value?.split("-")
            if (separated != null) {
                year = Integer.parseInt(separated[0])
                month = Integer.parseInt(separated[1]) - 1
                day = Integer.parseInt(separated[2])
            }
        }
        SpinnerDatePickerDialogBuilder()
                .context(requireContext())
                .callback { _, y, m, d -> onDateSet(button, discard, childView, y, m, d) }
                .spinnerTheme(R.style.NumberPickerStyleHealing).dialogTheme(R.style.HealingLossDatePickerDialogStyle)
                .showTitle(true)
                .showDaySpinner(true)
                .defaultDate(year, month, day).build()
                .show()
    }

    /**
     * Builds the padded date string with DateFormatter and stores it in the tag for the server. It
     * shows the same date on the button in displayDateFormat and reveals the close icon.
     */
    fun onDateSet(button: AppCompatButton, discard: AppCompatImageView, childView: View?, year: Int, month: Int, day: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        val date = DateFormatter.formatDatePadded(year, month, day)
        button.text = formatDate(date)
        discard.setVisible()
        childView?.tag = date
    }

    /**
     * Converts a serverDateFormat string into displayDateFormat. A string that doesn't parse is
     * logged and gives "", which leaves the button blank.
     */
    fun formatDate(strDate: String): String {
        try {
            val dtStart = serverDateFormat.parse(strDate)
            return displayDateFormat.format(dtStart)

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Opens a time dialog at the current time in 12-hour display; the callback still delivers the
     * hour as 0–23.
     */
    fun showTimePicker(button: AppCompatButton, childView: View?, view: View) {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        TimePickerDialog(
                requireContext()
                , { _, h, m -> onTimeSet(button, childView, h, m) },
                hour, minute, false
        ).show()
    }

    /**
     * Pads hour and minute to two digits and writes the same HH:mm text to the label and the tag.
     * For example, 7 and 5 give "07:05", and 14 and 30 give "14:30".
     */
    fun onTimeSet(button: AppCompatButton, childView: View?, hour: Int, minute: Int) {
        var hour = hour.toString()
        if (Integer.parseInt(hour) < 10) {
            hour = "0$hour"
        }

        var minutes = minute.toString()

        if (Integer.parseInt(minutes) < 10) {
            minutes = "0$minutes"
        }
        button.text = "$hour:$minutes"
        childView?.tag = "$hour:$minutes"
    }

    /**
     * Shows the options in a bottom sheet. Choosing one labels the button with the option's value
     * and stores its trimmed key in the row tag.
     */
    fun showDropdown(formTypeList: ArrayList<FormTypeValue>, button: AppCompatButton, childView: View?, view: View) {
        val fragment = OptionsBottomSheet.newInstance(formTypeList)

        fragment.show(childFragmentManager, "dropdown")
        fragment.setListener(object : FormTypeListener {
            override fun onFormTypeSelected(formType: FormTypeValue) {
                button.text = formType.value
                childView?.tag = formType.key?.trim()
            }
        })
    }

    /**
     * Keeps the row tag as the comma-separated keys of the checked boxes. Checking appends a key,
     * so "a" plus b gives "a,b". Unchecking removes every entry equal to the key, so "a,b" minus a
     * gives "b", and removing the last key gives "".
     */
    fun onCheckboxChanged(childView: View?, formTypeValue: FormTypeValue, compoundButton: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            if (TextUtils.isEmpty(childView?.tag.toString())) {
                childView?.tag = formTypeValue.key?.trim()
            } else {
                childView?.tag = "${childView?.tag},${formTypeValue.key}".trim()
            }
        } else {
            if (TextUtils.isEmpty(childView?.tag.toString())) {
                childView?.tag = ""
            } else {
                var keyTag = childView?.tag.toString().trim()
                keyTag = keyTag.split(",").filter { it.trim() != formTypeValue.key?.trim() }.joinToString(",")
                childView?.tag = keyTag.trim()
            }
        }
    }

    /**
     * Stores a Boolean, which validation reads through toString as "true" or "false".
     */
    fun onRadioChanged(childView: View?, compoundButton: CompoundButton, isChecked: Boolean) {
        childView?.tag = isChecked
    }

    /**
     * Uses the focused view's window token, or a new detached View when nothing has focus, so the
     * call always has a view to work with.
     */
    fun hideKeyboard() {
        var view = requireActivity().currentFocus
        if (view == null) {
            view = View(requireActivity())
        }
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * The whole value must match, not just part of it: the pattern "\d+" accepts "123" but rejects
     * "12a". The pattern is compiled on every call, and an invalid one throws
     * PatternSyntaxException.
     */
    fun matchesRegex(pattern: String, valueToMatch: String): Boolean {
        return Pattern.compile(pattern).matcher(valueToMatch).matches()
    }
}
