/*
 * Base screen for entering and checking a mobile number, with subclasses supplying the analytics
 * names, the flow source and what happens on navigation and confirmed back. onAttach reads the
 * fragment arguments, onCreate pushes them into the view model, and onCreateView builds the view,
 * wires input and clicks, and starts observing. From then on the view model owns the state: its
 * flows toggle the buttons, the inline spinner, the verified icon, the ISD code and a blocking
 * dialog, and its events trigger errors or navigation. User input goes back through
 * onMobileChanged, selectCountryCode, validateMobile and requestOtp.
 */
package app.emailverify.ui

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.common.DisplayText
import app.common.ResourceText
import app.common.StringText
import app.common2.KeyboardHelper
import app.common2.TapAlertFragment
import app.common2.ToastHelper
import app.config.BaseConfig
import app.userverification.VerificationTracker
import app.userverification.PhoneUtils
import app.userverification.R
import app.userverification.databinding.ValidateMobileBinding
import com.google.android.material.snackbar.Snackbar
import com.dallenia.userverification.dtos.CountryCode
import com.dallenia.userverification.dtos.MobileAuthData
import com.dallenia.userverification.ui.viewmodels.ValidateMobileEvent
import com.dallenia.userverification.ui.viewmodels.ValidateMobileViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class ValidateMobileFragment : BaseFragment(),
    View.OnClickListener,
    CountryCodePicker.OnCountryCodeSelectedListener {
    /**
     * Filled from the arguments in onAttach; onCreate throws IllegalArgumentException if it is
     * still null.
     */
    var mobileAuthData: MobileAuthData? = null
    private var canSelectCountryCode: Boolean = false
    /**
     * Stays true when there are no arguments or the key is absent, so the input is editable by
     * default.
     */
    private var isEditable: Boolean = true
    private var snackbar: Snackbar? = null
    /**
     * Held so that a later onCreateView can remove the previous watcher from the reused input
     * before adding a new one.
     */
    private var mobileWatcher: TextWatcher? = null
    private val defaultCountryCodeProvider: BaseConfig = PhoneUtils.phoneCountryHelper
    abstract fun getFlowSource(): String

    abstract fun getScreenName(): String

    abstract fun getAnalyticsSource(): String

    abstract fun onNavigateNext()

    abstract fun onBackConfirmed()

    /**
     * Used both to check whether the picker may open and to list the country codes for the initial
     * match in onCreateView.
     */
    open fun getCountryCodeProvider(): BaseConfig = defaultCountryCodeProvider
    /**
     * Created on first show and not cancelable, so the user cannot dismiss it with back while a
     * check runs.
     */
    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(context).apply {
            setCancelable(false)
            setMessage(requireContext().getString(R.string.activities_please_wait))
        }
    }
    /**
     * Lazy on the fragment, not the view, so a second onCreateView for the same instance gets the
     * same binding and views.
     */
    private val binding: ValidateMobileBinding by lazy {
        ValidateMobileBinding.inflate(
            layoutInflater,
        )
    }

    protected val viewModel: ValidateMobileViewModel by viewModels()

    /**
     * Only updates the view model; the ISD field changes later when countryCodeFlow emits the new
     * code.
     */
    override fun onCountryCodeSelected(countryCode: CountryCode) {
        viewModel.selectCountryCode(countryCode)
    }

    private fun handleEvent(event: ValidateMobileEvent) {
        when (event) {
            is ValidateMobileEvent.ShowError -> showErrorMessage(event.error)
            is ValidateMobileEvent.NavigateNext -> onNavigateNext()
            is ValidateMobileEvent.NoInternet ->
                ToastHelper.showToast(
                    requireContext(),
                    getString(R.string.recycler_internet_msg),
                    1,
                )
        }
    }

    /**
     * A null toolbar makes this a no-op. The navigation icon leads to the same confirmation as the
     * system back press.
     */
    fun setupToolbar(toolbar: Toolbar?) {
        if (toolbar == null) {
            return
        }

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow)
        supportActionBar?.title = getString(R.string.uv_update_verify_mobile)
        toolbar.setNavigationOnClickListener { showBackConfirmation() }
    }

    /**
     * The listener treats only the exact secondary-button id as cancel. Any other value, the
     * primary button included, is tracked as confirmed and calls onBackConfirmed.
     */
    private fun showBackConfirmation() {
        val picture = R.drawable.ic_email_logo
        TapAlertFragment
            .newInstance(
                message = getString(R.string.uv_back_confirmation),
                secondary = getString(R.string.community_btn_cancel),
                primary = getString(R.string.community_btn_ok),
                image = picture,
                listener = { which, _ ->
                    if (which == "button_secondary_secondary") {
                        VerificationTracker.tracker.trackBackCancelled((getAnalyticsSource()))
                    } else {
                        VerificationTracker.tracker.trackBackConfirmed((getAnalyticsSource()))
                        onBackConfirmed()
                    }
                },
            ).show(childFragmentManager, "")
    }

    private fun setClearVisible(clearVisible: Boolean) {
        binding.btnClear.visibility = if (clearVisible) View.VISIBLE else View.GONE
    }

    private fun setSendOtpVisible(sendOtpVisible: Boolean) {
        binding.btnSendOtp.visibility = if (sendOtpVisible) View.VISIBLE else View.GONE
    }

    /**
     * Activated and enabled are set together, so the button's look and its clickability always
     * match.
     */
    private fun setValidateButtonEnabled(enabled: Boolean) {
        binding.btnValidate.let {
            it.isActivated = enabled
            it.isEnabled = enabled
        }
    }

    /**
     * Gives the text field a wider right padding while the spinner is shown and restores the
     * normal margin after. Each dimension is truncated to an int.
     */
    private fun setProgressVisible(checking: Boolean) {
        binding.progress.visibility = if (checking) {
            View.VISIBLE
        } else {
            View.GONE
        }
        val rightPadding = if (checking) {
            resources.getDimension(R.dimen.activity_vertical_margin_48).toInt()
        } else {
            resources.getDimension(R.dimen.activity_vertical_margin).toInt()
        }
        with(binding.mobileInput.txtMobile) {
            setPadding(
                paddingLeft,
                paddingTop,
                rightPadding,
                paddingBottom,
            )
        }
    }

    /**
     * The verified drawable goes in the end (right) slot. The not-verified branch passes 0 for
     * every slot, which clears all compound drawables on the field.
     */
    private fun setVerifiedIcon(verified: Boolean) {
        if (verified) {
            binding.mobileInput.txtMobile.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_verified,
                0,
            )
        } else {
            binding.mobileInput.txtMobile.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0,
            )
        }
    }

    /**
     * A null code leaves whatever ISD text is already shown.
     */
    private fun showIsdCode(countryCode: CountryCode?) {
        countryCode?.let {
            binding.mobileInput.txtIsdCode.setText(it.isdCode)
        }
    }

    fun showCountryCodePicker() {
        // The keyboard is hidden first so it does not cover the picker dialog.
        hideKeyboard(binding.mobileInput.txtMobile)
        val picker = createCountryCodePicker()
        picker.show(childFragmentManager, "CountryCodePickerFragment")
    }

    open fun createCountryCodePicker(): CountryCodePicker = CountryCodePicker.create()

    /**
     * Returns early when the view is gone. A text that resolves to an empty string falls back to
     * the generic error message.
     */
    fun showErrorMessage(error: DisplayText) {
        if (isViewUnavailable()) return
        val message = when (error) {
            is StringText -> error.string
            is ResourceText -> requireContext().getString(error.resId)
        }
        if (TextUtils.isEmpty(message)) {
            ToastHelper.showToast(
                requireContext(),
                getString(R.string.recycler_something_went_wrong),
                2,
            )
        } else {
            ToastHelper.showToast(requireContext(), message, 2)
        }
    }

    /**
     * If the dialog is already showing, it is dismissed before show, so repeated true values from
     * isCheckingFlow do not stack.
     */
    private fun showProgressDialog() {
        if (progressDialog.isShowing) {
            dismissProgressDialog()
        }
        progressDialog.show()
    }

    private fun dismissProgressDialog() {
        progressDialog.dismiss()
    }

    /**
     * Collection runs only while the view lifecycle is at least STARTED. It is cancelled on stop
     * and restarted on start, with every flow replayed. Each flow is launched as its own child
     * coroutine, so a slow collector cannot block the others.
     */
    fun subscribeObservers() {
        viewModel.run {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.checkingMobileFlow
                        .onEach { setProgressVisible(it) }
                        .launchIn(this)
                    viewModel.canRequestOtpFlow
                        .onEach { setSendOtpVisible(it) }
                        .launchIn(this)
                    viewModel.canClearMobileFlow
                        .onEach { setClearVisible(it) }
                        .launchIn(this)
                    viewModel.canValidateMobileFlow
                        .onEach { setValidateButtonEnabled(it) }
                        .launchIn(this)
                    viewModel.isValidMobileFlow
                        .onEach { setVerifiedIcon(it) }
                        .launchIn(this)
                    viewModel.countryCodeFlow
                        .onEach { showIsdCode(it) }
                        .launchIn(this)
                    viewModel.eventFlow
                        .onEach { handleEvent(it) }
                        .launchIn(this)
                    // Drives the modal dialog. This is separate from checkingMobileFlow, which
                    // only drives the inline spinner.
                    viewModel.isCheckingFlow
                        .onEach {
                            if (it) {
                                showProgressDialog()
                            } else {
                                dismissProgressDialog()
                            }
                        }
                        .launchIn(this)
                }
            }
        }
    }

    /**
     * Runs before onCreate, so these fields are set by the time onCreate hands them to the view
     * model. The argument keys are string resources.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mobileAuthData = arguments?.getParcelable(resources.getString(R.string.args_uv_mobile))
        isEditable =
            arguments?.getBoolean(resources.getString(R.string.args_uv_is_editable), true) ?: true
        canSelectCountryCode = arguments?.getBoolean(
            resources.getString(R.string.args_uv_can_select_country_code),
        ) ?: false
    }

    /**
     * Clicks that arrive after the view is unavailable are ignored.
     */
    override fun onClick(v: View) {
        if (isViewUnavailable()) return
        when {
            v == binding.btnValidate -> {
                viewModel.validateMobile()
            }
            v == binding.btnSendOtp -> {
                viewModel.requestOtp(getAnalyticsSource())
            }
            v == binding.mobileInput.countryCodeLayout -> {
                // The picker opens only when both the provider allows it and the view model still
                // lets the country change.
                if (getCountryCodeProvider().isPickerEnabled() &&
                    viewModel.canChangeCountry()
                ) {
                    showCountryCodePicker()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setFlowSource(getFlowSource())
        viewModel.setEditable(isEditable)
        // A missing mobile argument fails fragment creation here instead of later in the view
        // model.
        viewModel.setMobileAuthData(mobileAuthData ?: throw IllegalArgumentException("Mobile data can't be null"))
        viewModel.setCanSelectCountryCode(canSelectCountryCode)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed. While
        // the view exists, every back press shows the confirmation instead of the default back
        // action.
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) { // default to enabled
                override fun handleOnBackPressed() {
                    showBackConfirmation()
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        // The old watcher is removed before setText. Otherwise restoring the view model's value
        // would echo back through onMobileChanged. The new watcher is only added after the text is
        // set.
        mobileWatcher?.let { binding.mobileInput.txtMobile.removeTextChangedListener(it) }
        binding.mobileInput.txtMobile.setText(viewModel.mobileState.value)

        // Picks the entry whose countryCode equals the one in mobileAuthData. If there is no match
        // or no data, nothing is selected.
        getCountryCodeProvider()
            .countryCodes(requireContext())
            .firstOrNull { it.countryCode == mobileAuthData?.countryCode }
            ?.let {
                onCountryCodeSelected(it)
            }
        subscribeObservers()
        // Read once here; later changes in the view model are not reflected unless the view is
        // created again.
        binding.mobileInput.txtMobile.isEnabled = viewModel.isMobileInputEnabled()
        mobileWatcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.onMobileChanged(editable.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }.also { binding.mobileInput.txtMobile.addTextChangedListener(it) }
        setupToolbar(binding.appBar.toolbar)
        // Both buttons start enabled and activated. Emissions from canValidateMobileFlow and
        // canRequestOtpFlow then override this once collection begins at STARTED.
        binding.apply {
            btnValidate.isEnabled = true
            btnValidate.isActivated = true
            btnSendOtp.isEnabled = true
            btnSendOtp.isActivated = true
            mobileInput.imgFlag.visibility = View.GONE
            mobileInput.countryCodeLayout.setOnClickListener(this@ValidateMobileFragment)
            btnValidate.setOnClickListener(this@ValidateMobileFragment)
            btnSendOtp.setOnClickListener(this@ValidateMobileFragment)
            // Focus is requested before showing the keyboard, so the keyboard targets the mobile
            // field.
            binding.mobileInput.txtMobile.requestFocus()
            KeyboardHelper.showKeyboard(binding.mobileInput.txtMobile)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning from the picker or another screen counts as a new
        // view.
        VerificationTracker.tracker.trackScreenView(getScreenName())
    }

    /**
     * Observers stop collecting at this point, so a later false from isCheckingFlow would not
     * arrive. The dialog and snackbar are closed here instead of staying on screen.
     */
    override fun onStop() {
        if (snackbar != null && snackbar!!.isShown) {
            snackbar?.dismiss()
        }
        if (progressDialog.isShowing) {
            dismissProgressDialog()
        }
        super.onStop()
    }
}
