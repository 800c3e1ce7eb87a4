/*
 * Loads a screening form definition from the URL passed in the arguments, builds its field views
 * at runtime, and on submit validates them, uploads any pending images and posts the values to the
 * submit URL named by the loaded form. Setup runs in lifecycle order: onAttach reads the
 * arguments, onCreate creates the interactor, onCreateView inflates the binding and the error view
 * model, and onViewCreated sets up the toolbar and starts the load. Submitting follows
 * onSubmitClick, validateForm, submitWithValidation, then either uploadFilesThenSubmit or
 * submitForm, and ends in handleSubmitResult. These steps share state through fields rather than
 * parameters: formValues, formValidationReturnParam, targetFormSubmitUrl and the progress dialog.
 */
package vip.fragments

import android.app.Application
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import vip.VipAnalytics
import animation.loadImageWithTransitionName
import animation.setGone
import animation.setVisible
import app.base3.BaseFragment
import dynamicform.fragment.OptionsBottomSheet
import callback.LoadCallback
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.dallenia.dynamicform.data.models.FormFields
import com.dallenia.dynamicform.data.models.FormStepData
import com.dallenia.dynamicform.data.models.FormSteps
import com.dallenia.dynamicform.data.models.FormTypeValue
import com.dallenia.dynamicform.data.models.OnBoardingSteps
import com.dallenia.utils.network.Response
import app.common2.ImageUploader
import app.common2.NetworkUtils
import app.common2.SnackbarHelper
import app.common2.TapAlertFragment
import app.common2.ToastHelper
import dao2.TrackerDao
import app.util.storage.DatabaseProvider
import databinding.FragmentScreeningFormBinding
import viewmodel.BaseErrorViewModel
import app.calderix.FormTypeListener
import app.log.Logger
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import ui.EmptyFieldFactory
import ui.FormValidator
import ui.ImageFormBuilder
import repository.VIPInteractorViewModel as VipInteractorViewModel
import vip.R

class CampaignScreeningFormFragment : BaseFragment(), View.OnClickListener {

    private lateinit var binding: FragmentScreeningFormBinding
    private var progressDialog: ProgressDialog? = null
    private lateinit var interactor: VipInteractorViewModel
    private lateinit var baseErrorViewModel: BaseErrorViewModel
    private lateinit var requestManager: TrackerDao
    /**
     * Both values stay empty when the argument is missing, and loadForm does nothing at all for an
     * empty formUrl.
     */
    private var campaignId: String = ""
    private var formUrl: String = ""
    /**
     * Stays null until a successful load assigns it, and a load that returns no FormSteps sets it
     * back to null; submitForm will not post while it is null.
     */
    private var targetFormSubmitUrl: String? = null
    /**
     * Holds the last image field rendered, so with several image fields only the final one is kept
     * here.
     */
    private var pendingView: View? = null
    /**
     * Assigned only in validateForm, just before submitWithValidation reads it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var formValidationReturnParam: FormValidator.FormStore
    /**
     * Replaced on each validation; the upload success callback reads whatever it holds when the
     * uploads finish.
     */
    private var formValues = HashMap<String, String>()

    companion object {
        fun createInstance(
            campaignId: String,
            formUrl: String
        ): CampaignScreeningFormFragment {
            val fragment = CampaignScreeningFormFragment()
            val bundle = Bundle()
            // These keys must match the ones onAttach reads, or the fragment starts with empty
            // values.
            bundle.putString("campaign_id", campaignId)
            bundle.putString("screening_form_url", formUrl)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Reading the arguments in onAttach makes them available before onCreate and before the
        // load in onViewCreated.
        arguments?.let { bundle ->
            campaignId = bundle.getString("campaign_id") ?: ""
            formUrl = bundle.getString("screening_form_url") ?: ""
        }
        requestManager =
            DatabaseProvider.buildDatabase(requireContext()).trackerDao()
    }

    private fun showDropdown(
        field: FormFields,
        etInput: TextInputEditText,
        childView: View
    ) {
        val list = field.typeValues as ArrayList<FormTypeValue>

        val dropdown = OptionsBottomSheet.newInstance(list)
        dropdown.show(childFragmentManager, "dropdown")

        // The listener is attached after show; a selection puts the visible value in the input and
        // the trimmed key in the child view's tag, so the displayed text and the stored key can
        // differ.
        dropdown.setListener(object : FormTypeListener {
            override fun onFormTypeSelected(value: FormTypeValue) {
                etInput.setText(value.value.toString())
                childView.setTag(value.key?.trim())
            }

        })
    }

    private fun handleFormLoadState(result: Resource<*>) {
        when (result) {
            is Success<*> -> {
                // The result can arrive after the fragment is gone, and the binding must not be
                // touched then.
                if (isFragmentDestroyed()) {
                    return
                }
                // Success carries a Response whose data is treated as a nullable FormSteps; a null
                // payload hides the header container and renders no fields.
                val response = result.data as Response<*>
                binding.errorLayout.errorContainer.visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE
                val formSteps = response.data as FormSteps?
                val headerInfo = formSteps?.headerInfo

                // The header block needs both the steps and headerInfo; each of the image, title
                // and subtitle is hidden on its own when null or empty.
                if (formSteps != null && headerInfo != null) {

                    actionBar()?.title = headerInfo.pageTitle
                    setVisible(binding.lytFirstContainer)
                    val image = headerInfo.image

                    if (!image.isNullOrEmpty()) {
                        setVisible(binding.imgHeader)
                        loadImageWithTransitionName(binding.imgHeader, Glide.with(this), image)
                    } else {
                        setGone(binding.imgHeader)
                    }

                    val pageTitle = headerInfo.title

                    if (!pageTitle.isNullOrEmpty()) {
                        setVisible(binding.txtHeaderTitle)
                        binding.txtHeaderTitle.text = pageTitle
                    } else {
                        setGone(binding.txtHeaderTitle)
                    }

                    val pageSubTitle = headerInfo.subTitle

                    if (!pageSubTitle.isNullOrEmpty()) {
                        setVisible(binding.txtSubTitle)
                        binding.txtSubTitle.text = pageSubTitle
                    } else {
                        setGone(binding.txtSubTitle)
                    }
                } else {
                    setGone(binding.lytFirstContainer)
                }

                targetFormSubmitUrl = formSteps?.targetFormSubmitUrl
                formSteps?.let {
                    val onBoardingSteps = EmptyFieldFactory.getSteps(formSteps)

                    if (onBoardingSteps != null) {
                        // Only the step at index 0 is rendered, even when getSteps returns more
                        // than one.
                        val step = onBoardingSteps[0]
                        if (null != step) {
                            renderOnBoardingSteps(step)
                        }
                    }
                }
                setGone(binding.progressBar)
            }

            is Error -> {
                // This logging runs before the destroyed check, so failures are logged even after
                // the fragment is gone.
                Logger.error(
                    "CampaignScreenFormFrag",
                    "Failure: ${(result.data as Response<*>?)?.message}"
                )
                if (isFragmentDestroyed()) {
                    return
                }
                setGone(binding.progressBar)
                // The load failure paths pass code 1, while the offline path in loadForm passes 0.
                baseErrorViewModel.setError(requireContext(), 1)
                binding.errorLayout.errorContainer.visibility = View.VISIBLE
                binding.contentLayout.visibility = View.GONE
            }

            is Failure -> {
                // Same screen state as Error, but the message comes from the exception instead of
                // the response.
                Logger.error("CampaignScreenFormFrag", "Failure: ${result.exception.message}")
                if (isFragmentDestroyed()) {
                    return
                }
                setGone(binding.progressBar)
                baseErrorViewModel.setError(requireContext(), 1)
                binding.errorLayout.errorContainer.visibility = View.VISIBLE
                binding.contentLayout.visibility = View.GONE
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_retry -> {
                // Retry reruns the whole load, including the network check.
                loadForm()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val applicationContext = requireContext().applicationContext
        // Built with the application and this fragment as saved-state owner, so the interactor is
        // scoped to this fragment.
        interactor = ViewModelProvider(
            this,
            SavedStateViewModelFactory(applicationContext as Application, this)
        )[VipInteractorViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_screening_form,
            container,
            false
        )
        // Executes any pending bindings right away.
        binding.executePendingBindings()
        // Created here with initial code 0 and bound to the error layout before any load can call
        // setError.
        baseErrorViewModel = ViewModelProvider(this)[BaseErrorViewModel::class.java]
        baseErrorViewModel.setError(requireContext(), 0)
        binding.errorLayout.viewModel = baseErrorViewModel
        binding.errorLayout.btnRetry.setOnClickListener(this)
        // The button starts both activated and clickable; disableSubmitButton and
        // enableSubmitButton switch both flags together.
        binding.btnSubmit.isActivated = true
        binding.btnSubmit.setOnClickListener { view: View ->
            onSubmitClick(view)
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the reference makes showProgressDialog build a new dialog if it is ever called
        // again.
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Home is mapped to back, and the superclass result is still returned.
                activity?.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen records the event again.
        VipAnalytics.trackVipCampaignStartScreening("CampaignScreeningFormFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        // The toolbar must be in place before the load, since a successful load writes the page
        // title into the action bar.
        setupToolbar()
        loadForm()
    }

    private fun onSubmitClick(view: View) {
        // The connectivity check comes before disabling the button, so the button stays usable
        // while offline.
        if (!NetworkUtils.isNetworkConnected(requireContext())) {
            ToastHelper.showToast(
                requireContext(),
                getString(R.string.recycler_internet_msg),
                1
            )
            return
        }
        disableSubmitButton()
        validateForm()
    }

    private fun disableSubmitButton() {
        binding.btnSubmit.isEnabled = false
        binding.btnSubmit.isActivated = false
    }

    private fun handleSubmitResult(result: Resource<*>) {
        // The dialog is dismissed for every outcome, and each branch below re-enables the button.
        dismissProgressDialog()
        when (result) {
            is Success<*> -> {
                enableSubmitButton()
                VipAnalytics.trackCampaignScreeningSubmit(campaignId)
                val alert = TapAlertFragment.newInstance(
                    getString(R.string.vip_screening_popup_success_title),
                    getString(R.string.vip_screening_popup_success_desc),
                    getString(R.string.vip_screening_popup_success_cta),
                    icon = R.drawable.ic_screening_complete
                ) { whichButton: String, _: Bundle? ->
                    if (whichButton == "button_primary_primary") {
                        requireActivity().finish()
                    }
                }
                alert.isCancelable = false
                alert.show(childFragmentManager, "CampaignScreenFormFrag")
            }

            is Error -> {
                enableSubmitButton()
                VipAnalytics.trackCampaignScreeningFail(campaignId)
                // Error data may be null, and then the toast is shown with a null message.
                val response = result.data as Response<*>?
                val message = response?.message
                Logger.error("CampaignScreenFormFrag", "Error", Throwable(message))
                ToastHelper.showToast(
                    requireContext(),
                    message,
                    2
                )
            }

            is Failure -> {
                enableSubmitButton()
                VipAnalytics.trackCampaignScreeningFail(campaignId)
                Logger.error("CampaignScreenFormFrag", "Failure", result.exception)
                // view is null once the fragment's view is destroyed, and then no snackbar
                // appears; its retry repeats validation from the start, uploads included.
                view?.let {
                    SnackbarHelper.createSomethingWrongSnackbar(it,
                        View.OnClickListener {
                            retryValidation(it)
                        }).show()
                }

            }
        }
    }

    private fun renderOnBoardingSteps(step: OnBoardingSteps) {
        val data = step.data
        if (data.isEmpty()) {
            return
        }

        // Each FormStepData is rendered in order, appending to the same fields container.
        for (fields in data) {
            renderFormStep(fields)
        }

    }

    private fun setupToolbar() {
        val toolbar = binding.toolbarLayout.toolbar
        setToolbar(toolbar)
        val actionBar = actionBar()
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_arrow)
            // The title is blanked here; handleFormLoadState later sets it from the header info.
            actionBar.title = ""
        }
    }

    private fun showProgressDialog() {
        // The dialog is created once and reused, and show is skipped when it is already visible,
        // so repeated calls never stack dialogs.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(requireContext()).apply {
                setCancelable(false)
                setMessage(getString(R.string.activities_please_wait))
            }
        }
        if (progressDialog?.isShowing != true) {
            progressDialog?.show()
        }
    }

    private fun uploadFilesThenSubmit(
        selectedImages: ArrayList<String>,
        keys: ArrayList<String>
    ) {
        // The checks are repeated here because this runs after validation, and the button was
        // disabled back in onSubmitClick.
        if (isFragmentDestroyed()) {
            return
        }

        if (!NetworkUtils.isNetworkConnected(requireContext())) {
            ToastHelper.showToast(
                requireContext(),
                getString(R.string.recycler_internet_msg),
                1
            )
            // Re-enabling is needed here, because onSubmitClick disabled the button before
            // validation.
            enableSubmitButton()
            return
        }
        showProgressDialog()
        Logger.debug(
            "CampaignScreenFormFrag",
            "uploadWithTransferUtility: uploading %s", keys
        )

        // selectedImages and keys are passed as the two lists from the pending uploads,
        // trackedPages and pendingPages.
        ImageUploader.uploadFiles(
            requireContext(),
            selectedImages,
            keys,
            object : LoadCallback {
                // The form is posted only after every file has uploaded. onError closes the
                // dialog, re-enables the button and sends nothing.
                override fun onSuccess() {
                    dismissProgressDialog()
                    // No destroyed check here; submitForm does that check itself.
                    submitForm(formValues)
                }

                override fun onError(ex: Exception) {
                    if (isFragmentDestroyed()) {
                        return
                    }
                    dismissProgressDialog()
                    enableSubmitButton()
                    Logger.error("CampaignScreenFormFrag", "Failure", ex)
                    ToastHelper.showToast(
                        requireContext(),
                        ex.message,
                        2
                    )
                }

            })
    }

    private fun loadForm() {
        if (isFragmentDestroyed()) {
            return
        }
        // An empty formUrl leaves the screen in its current state with no error shown.
        if (formUrl.isNotEmpty()) {
            if (!NetworkUtils.isNetworkConnected(requireContext())) {
                // Offline shows the error layout with code 0 and hides the content instead of
                // trying the request.
                baseErrorViewModel.setError(requireContext(), 0)
                binding.errorLayout.errorContainer.visibility = View.VISIBLE
                setGone(binding.progressBar)
                binding.contentLayout.visibility = View.GONE
            } else {
                setVisible(binding.progressBar)
                // Observing with viewLifecycleOwner means this must run only after the view
                // exists, as it does from onViewCreated and the retry button.
                interactor.fetchScreeningForm(formUrl)
                    .observe(viewLifecycleOwner) { result ->
                        handleFormLoadState(result)
                    }
            }
        }

    }

    private fun validateForm() {
        val contentLayout = binding.lytFieldsContainer
        val result =
            FormValidator.validateForm(contentLayout, null, binding.formFrame)
        // A null result means validation failed, so the button is re-enabled and nothing is sent.
        if (null == result) {
            enableSubmitButton()
            return
        }
        formValidationReturnParam = result
        // The values come from FormValidator.FormStore, not from the result object just returned.
        formValues = FormValidator.FormStore.getFormValues()
        submitWithValidation()
    }

    private fun enableSubmitButton() {
        binding.btnSubmit.isEnabled = true
        binding.btnSubmit.isActivated = true
    }

    private fun dismissProgressDialog() {
        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    private fun submitForm(formValues: HashMap<String, String>) {
        if (isFragmentDestroyed()) {
            return
        }
        // Without a submit URL from the loaded form, the button is re-enabled and nothing is sent.
        if (targetFormSubmitUrl == null) {
            enableSubmitButton()
            return
        }
        showProgressDialog()
        targetFormSubmitUrl?.let {
            interactor.submitForm(
                it,
                formValues
            ).observe(viewLifecycleOwner) { result ->
                handleSubmitResult(result)
            }
        }

    }

    private fun submitWithValidation() {
        // Pending uploads are decided by pendingPages alone; when it is empty the values are
        // posted straight away.
        if (formValidationReturnParam.getPendingUploads().pendingPages.isNotEmpty()) {
            val trackingLists = formValidationReturnParam.getPendingUploads()
            val selectedImages = trackingLists.trackedPages
            val keys = trackingLists.pendingPages
            uploadFilesThenSubmit(selectedImages, keys)
        } else {
            submitForm(formValues)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result counts only when its extras contain "path", its request code is 1000 and
        // pendingView has a tag.
        if (null == data) {
            return
        }
        if (null != data.extras) {
            if (!data.extras?.containsKey("path")!!) {
                return
            }
            if (requestCode == 1000) {
                pendingView?.let {
                    if (it.tag != null) {
                        val path = data.extras?.getString("path")
                        val key = data.extras?.getString("key")
                        // The picked path is recorded under the returned key through
                        // ImageFormBuilder, not stored on the view.
                        ImageFormBuilder.addImagePath(key!!, path!!)
                    }
                }
            }
        }
    }

    private fun renderFormStep(data: FormStepData) {
        val fieldData = data.fields
        // A step with no fields adds nothing, not even its title.
        if (fieldData.isNullOrEmpty()) {
            return
        }
        // first add title
        val formTitle = EmptyFieldFactory.createTitleView(requireContext(), data.label)
        binding.lytFieldsContainer.addView(formTitle)
        for (field in fieldData) {
            var childView: View
            // The field type picks the factory method; any type not matched below gets a text
            // input view.
            if (field.type == "checkbox") {
                val list = field.typeValues as ArrayList<FormTypeValue>
                val value = field.value.toString()
                childView =
                    EmptyFieldFactory.createCheckboxView(requireContext(), list, value)
                binding.lytFieldsContainer.addView(childView)
            } else if (field.type == "radio") {
                childView = EmptyFieldFactory.createRadioView(requireContext(), field)
                binding.lytFieldsContainer.addView(childView)
            } else if (field.type == "image") {
                childView = EmptyFieldFactory.createImageView(requireContext(), field)
                // The image field is the view whose picked image onActivityResult records.
                pendingView = childView
                binding.lytFieldsContainer.addView(childView)
            } else {
                childView = EmptyFieldFactory.createInputView(requireContext(), field, null)
                binding.lytFieldsContainer.addView(childView)
                // A dropdown is an input view whose text field opens the options sheet on each
                // click.
                if (field.type == "dropdown") {
                    val etInput = childView.findViewById<TextInputEditText>(R.id.et_input)
                    etInput.setOnClickListener {
                        showDropdown(field, etInput, childView)
                    }
                }
            }
            // Binding runs for every field type, after its view has been added to the container.
            EmptyFieldFactory.bindFieldView(this, childView, field)
        }
    }

    private fun retryValidation(v: View) {
        // The view argument is not used; this simply reruns the full validate and submit path.
        validateForm()
    }
}
