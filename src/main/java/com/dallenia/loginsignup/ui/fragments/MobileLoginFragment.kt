/*
 * Runs a phone-number login screen. The user types a number and picks a country code, the view
 * model checks the number, and the screen then shows either a password path for known numbers or
 * an OTP path for unknown ones. subscribeObservers maps the view model's flows to view visibility
 * and enabled state, while the text watchers and click handlers push input and actions back into
 * the view model. Events from uiEvents become toasts, navigation to OTP verification or forgot
 * password, or a hand-off to the parent fragment on success. The binding is inflated once per
 * fragment instance and reused across view recreations, so textWatchersAdded keeps watchers from
 * being attached twice.
 */
package com.dallenia.loginsignup.ui.fragments

import android.app.ProgressDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.dallenia.core.utils.InputValidationResponse
import com.dallenia.core.utils.ResourceErrorMessage
import com.dallenia.core.utils.StringError
import com.dallenia.core.utils.TAPText
import com.dallenia.loginsignup.LoginSignupAnalytics
import com.dallenia.loginsignup.R
import com.dallenia.loginsignup.databinding.FragmentMobileLoginBinding
import com.dallenia.loginsignup.viewmodels.MobileLoginEvent
import com.dallenia.loginsignup.viewmodels.MobileLoginViewModel
import com.dallenia.profile.data.dtos.ParentTownUser
import com.dallenia.userverification.dtos.CountryCode
import com.dallenia.userverification.dtos.MobileAuthData
import countrycode.CountryCodePicker
import dagger.hilt.android.AndroidEntryPoint
import imageloading.ImageLoader
import imageloading.ImageRequest
import imageloading.ImageShape
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.common2.NetworkUtils
import utilities.KeyboardUtils
import utilities.ToastUtils
import utilities.TrackerUtils
import viewextensions.hide
import viewextensions.show

/**
 * Must be hosted as a child fragment whose parent implements LoginSuccessListener, because
 * goToNextScreen casts requireParentFragment() to it and the cast throws ClassCastException
 * otherwise.
 */
@AndroidEntryPoint
class MobileLoginFragment : BaseCallbackFragment(), View.OnClickListener, CountryCodePicker.OnCountryCodePickedListener {


    private var mSnackbar: Snackbar? = null
    /**
     * Set true after the first onCreateView. The binding survives view recreation, so without this
     * flag each recreation would add another pair of watchers and every keystroke would reach the
     * view model several times.
     */
    private var textWatchersAdded = false

    /**
     * Created on first use with the fragment's context. It is not cancelable, so only a false
     * showProgress emission or onStop can close it.
     */
    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(context).apply {
            this.setCancelable(false)
            this.setMessage(requireContext().getString(R.string.activities_please_wait))
        }
    }

    /**
     * Inflated lazily once per fragment instance, not once per view, so every onCreateView call
     * returns the same root and the same child views.
     */
    val binding by lazy {
        FragmentMobileLoginBinding.inflate(layoutInflater)
    }

    val viewModel by viewModels<MobileLoginViewModel>()

    /**
     * Collectors run in the view lifecycle's scope. repeatOnLifecycle(STARTED) cancels every
     * collector when the view drops below STARTED and relaunches them all when it returns. Each
     * launchIn(this) starts a sibling coroutine, so all flows are collected concurrently and are
     * cancelled together.
     */
    private fun subscribeObservers() {
        with(viewModel) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    allowPasswordInput.onEach {
                        onAllowPasswordInputChanged(it)
                    }.launchIn(this)

                    allowPasswordReset.onEach {
                        onAllowPasswordReset(it)
                    }.launchIn(this)

                    isCheckingMobile.onEach {
                        onIsCheckingMobileChanged(it)
                    }.launchIn(this)

                    shouldSignIn.onEach {
                        onShouldSignInChanged(it)
                    }.launchIn(this)

                    shouldVerifyMobile.onEach {
                        onShouldVerifyMobileChanged(it)
                    }.launchIn(this)

                    passwordError.onEach {
                        onPasswordErrorChanged(it)
                    }.launchIn(this)

                    mobileError.onEach {
                        onMobileErrorChanged(it)
                    }.launchIn(this)

                    allowSignIn.onEach {
                        onAllowSignInChanged(it)
                    }.launchIn(this)

                    isExistingMobile.onEach {
                        onExistingMobileChanged(it)
                    }.launchIn(this)

                    // One-off screen events such as errors, login success and the OTP start are
                    // routed through handleEvent in the same lifecycle-bound block.
                    uiEvents.onEach {
                        handleEvent(it)
                    }.launchIn(this)

                    shouldValidateMobile.onEach {
                        onShouldValidateMobileChanged(it)
                    }.launchIn(this)

                    canValidateMobile.onEach {
                        onCanValidateMobileChanged(it)
                    }.launchIn(this)

                    countryCode.onEach {
                        onCountryCodeChanged(it)
                    }.launchIn(this)

                    showProgress.onEach {
                        if (it) {
                            showProgressDialog()
                        } else {
                            dismissProgressDialog()
                        }
                    }.launchIn(this)
                }
            }
        }

    }

    /**
     * Only controls whether the continue button is shown; whether it can be pressed comes from
     * canValidateMobile and isCheckingMobile.
     */
    private fun onShouldValidateMobileChanged(shouldValidateMobile: Boolean) {
        binding.btnContinue.visibility = if (shouldValidateMobile) View.VISIBLE else View.GONE
    }

    /**
     * Enabled and activated are set together, so the button's enabled and activated states always
     * match. onIsCheckingMobileChanged also writes both flags, and whichever flow emits last wins.
     */
    private fun onCanValidateMobileChanged(canValidateMobile: Boolean) {
        binding.btnContinue.isEnabled = canValidateMobile
        binding.btnContinue.isActivated = canValidateMobile
    }

    /**
     * A null code is ignored, leaving the previous ISD text and flag image in place. Otherwise the
     * ISD code is shown and the flag is loaded as a circular image into imgFlag.
     */
    private fun onCountryCodeChanged(countryCode: CountryCode?) {
        countryCode?.let { data ->
            binding.lytMobile.txtIsdCode.text = data.isdCode

            val request = ImageRequest.Builder()
                .context(requireContext())
                .target(binding.lytMobile.imgFlag)
                .shape(ImageShape.CIRCULAR)
                .url(data.flagUrl)
                .build()

            ImageLoader.load(request)
        }
    }

    private fun onAllowPasswordInputChanged(enable: Boolean) {
        binding.lytPassword.visibility = if (enable) View.VISIBLE else View.GONE
    }

    private fun onAllowSignInChanged(enable: Boolean) {
        binding.btnSignIn.apply {
            this.isActivated = enable
            this.isEnabled = enable
        }
    }

    private fun onAllowPasswordReset(enable: Boolean) {
        binding.btnForgotPassword.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * While a check runs, the inline progress view is shown and the continue button is disabled.
     * Only the right padding of the mobile field changes, from activity_vertical_margin to
     * activity_vertical_margin_48, and back when the check ends. The left, top and bottom paddings
     * are copied from the view, so they stay as they are.
     */
    private fun onIsCheckingMobileChanged(checkingMobile: Boolean) {
        binding.progress.visibility = if (checkingMobile) View.VISIBLE else View.GONE
        binding.btnContinue.apply {
            this.isEnabled = !checkingMobile
            this.isActivated = !checkingMobile
        }
        val padding: Float = if (checkingMobile) {
            resources.getDimension(R.dimen.activity_vertical_margin_48)
        } else {
            resources.getDimension(R.dimen.activity_vertical_margin)
        }
        binding.lytMobile.txtMobile.setPadding(
            binding.lytMobile.txtMobile.paddingLeft,
            binding.lytMobile.txtMobile.paddingTop,
            padding.toInt(),
            binding.lytMobile.txtMobile.paddingBottom
        )
    }

    /**
     * A known number gets the ic_verified drawable at the right edge of the mobile field. Passing
     * all zeros removes every compound drawable.
     */
    private fun onExistingMobileChanged(existingMobile: Boolean) {
        if (existingMobile) {
            binding.lytMobile.txtMobile.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_verified,
                0
            )
        } else {
            binding.lytMobile.txtMobile.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    private fun onShouldSignInChanged(shouldSignIn: Boolean) {
        binding.btnSignIn.visibility = if (shouldSignIn) View.VISIBLE else View.GONE
    }

    /**
     * The send-OTP button, app image and both unregistered-user labels are toggled together, so
     * they always share one visibility.
     */
    private fun onShouldVerifyMobileChanged(shouldVerifyMobile: Boolean) {
        binding.btnSendOtp.visibility = if (shouldVerifyMobile) View.VISIBLE else View.GONE
        binding.imgApp.visibility = if (shouldVerifyMobile) View.VISIBLE else View.GONE
        binding.lblUnregisteredUserTitle.visibility =
            if (shouldVerifyMobile) View.VISIBLE else View.GONE
        binding.lblUnregisteredUserSubTitle.visibility =
            if (shouldVerifyMobile) View.VISIBLE else View.GONE
    }

    private fun showKeyPad(view: TextInputLayout) {
        view.editText?.let { KeyboardUtils.show(it) }
    }

    /**
     * Hides the keyboard from whichever input has focus. hasFocus on the TextInputLayout is also
     * true when its inner edit text has focus. If neither input is focused, a new View that is not
     * attached to any layout is passed instead.
     */
    private fun hideKeyPad() {
        val view = if (binding.lytMobile.txtMobile.hasFocus()) {
            binding.lytMobile.txtMobile
        } else if (binding.lytPassword.hasFocus()) {
            binding.lytPassword
        } else {
            View(requireContext())
        }
        KeyboardUtils.hide(view)
    }

    /**
     * A null error clears and disables the error line. Otherwise the message is shown, focus moves
     * to the password field and the keyboard is raised. The when has no else branch, so it
     * compiles only because these two cases cover every TAPText.
     */
    private fun onPasswordErrorChanged(error: TAPText?) {
        if (error == null) {
            binding.lytPassword.error = ""
            binding.lytPassword.isErrorEnabled = false
        } else {
            val message = when(error) {
                is StringError -> error.text
                is ResourceErrorMessage -> getString(error.resId)
            }
            binding.lytPassword.error = message
            binding.lytPassword.isErrorEnabled = true
            binding.txtPassword.requestFocus()
            showKeyPad(binding.lytPassword)
        }
    }

    /**
     * Only the visibility of the error container changes here; the error value itself is not
     * displayed. The container is shown only when an error exists and the mobile field is not
     * empty, so clearing the field always hides it.
     */
    private fun onMobileErrorChanged(error: InputValidationResponse?) {
        if (error == null || binding.lytMobile.txtMobile.text.isNullOrEmpty()) {
            binding.lytMobileError.hide()
        } else if (binding.lytMobile.txtMobile.text.isNullOrEmpty().not()) {
            binding.lytMobileError.show()
        }
    }

    /**
     * Each MobileLoginEvent type maps to one UI action. NoInternetError shows a fixed
     * internet-connection toast rather than a message carried by the event.
     */
    private fun handleEvent(event: MobileLoginEvent) {
        when (event) {
            is MobileLoginEvent.ShowError -> showError(event.text)
            is MobileLoginEvent.LoginSuccess -> onLoginSuccess(event.user)
            is MobileLoginEvent.StartOTPVerification -> startOTPValidation()
            is MobileLoginEvent.NoInternetError -> {
                ToastUtils.showToast(requireContext(), getString(R.string.recycler_internet_msg), 1)
            }
        }
    }

    /**
     * Nothing is shown when consumeCallback() returns true. An empty message, either from a
     * StringError or a resource that resolves to "", falls back to the generic
     * something-went-wrong string.
     */
    private fun showError(error: TAPText) {
        if (!consumeCallback()) {
            val message = when (error) {
                is StringError -> error.text
                is ResourceErrorMessage -> getString(error.resId)
            }
            if (TextUtils.isEmpty(message)) {
                ToastUtils.showToast(
                    requireContext(),
                    getString(R.string.recycler_something_went_wrong),
                    2
                )
            } else {
                ToastUtils.showToast(requireContext(), message, 2)
            }
        }
    }

    /**
     * A null user stops here, so there is neither tracking nor navigation. Otherwise the user's
     * tracker info is recorded before control passes to the parent.
     */
    private fun onLoginSuccess(user: ParentTownUser?) {
        if (user == null) {
            return
        }
        TrackerUtils.track(requireContext(), user.trackerInfo)
        goToNextScreen()
    }

    private fun goToNextScreen() {
        (requireParentFragment() as LoginSuccessListener).apply {
            onLoginSuccess()
        }
    }

    /**
     * The arguments carry auth type "phone", a MobileAuthData built from the current mobile and
     * country-code values, and an is-new-user flag of true. Navigation happens only while the
     * current destination is loginFragment. A repeated event after the move, where the action
     * would not be valid from the new destination, therefore does nothing.
     */
    private fun startOTPValidation() {
        val args = bundleOf(
            resources.getString(R.string.args_uv_auth_type) to "phone",
            resources.getString(R.string.args_uv_mobile) to MobileAuthData(
                viewModel.mobile.value,
                viewModel.countryCode.value.countryCode,
                viewModel.countryCode.value.isdCode
            ),
            resources.getString(R.string.args_uv_is_new_user) to true
        )
        if (findNavController().currentDestination?.id == R.id.loginFragment) {
            findNavController().navigate(R.id.action_loginFragment_to_loginOtpVerificationFragment, args)
        }
    }

    /**
     * Every click is dropped when consumeCallback() returns true. Views are matched by identity
     * against the binding's fields, and a view with no branch does nothing.
     */
    override fun onClick(view: View) {
        if (consumeCallback()) {
            return
        }
        when (view) {
            binding.btnSignIn -> {
                hideKeyPad()
                viewModel.signIn()
            }
            binding.btnSendOtp -> {
                viewModel.sendOtp()
            }
            // Builds the same arguments as startOTPValidation but without the is-new-user flag,
            // and uses the same loginFragment destination guard.
            binding.btnForgotPassword -> {
                LoginSignupAnalytics.trackMobileForgotPasswordClick()

                val args = bundleOf(
                    resources.getString(R.string.args_uv_auth_type) to "phone",
                    resources.getString(R.string.args_uv_mobile) to MobileAuthData(
                        viewModel.mobile.value,
                        viewModel.countryCode.value.countryCode,
                        viewModel.countryCode.value.isdCode
                    )
                )
                if (findNavController().currentDestination?.id == R.id.loginFragment) {
                    findNavController().navigate(R.id.action_loginFragment_to_forgotPasswordFragment, args)
                }
            }
            // With no network connection the click is silently ignored and no picker opens.
            binding.lytMobile.btnCountryCode -> {
                if (NetworkUtils.isConnected(requireContext())) {
                    openCountryCodePicker()
                }
            }
            binding.btnContinue -> {
                viewModel.checkMobile()
            }
        }
    }

    private fun openCountryCodePicker() {
        hideKeyPad()
        // The picker is shown in childFragmentManager, tagged "CountryCodePickerFragment".
        CountryCodePicker.newInstance().also {
            it.show(childFragmentManager, "CountryCodePickerFragment")
        }
    }

    /**
     * The picked code goes only to the view model. The screen updates when the countryCode flow
     * emits and onCountryCodeChanged redraws the ISD text and flag.
     */
    override fun onCountryCodePicked(countryCode: CountryCode) {
        viewModel.setCountryCode(countryCode)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Subscribes on every view creation. Collectors from an earlier view were bound to that
        // view's lifecycle and stop with it, so they do not pile up.
        subscribeObservers()

        // Each edit sends the full text to the view model and then clears the password field.
        // Clearing it fires the password watcher, so the view model receives the new number first
        // and then an empty password. A password typed for one number is therefore never kept for
        // another.
        if (!textWatchersAdded) binding.lytMobile.txtMobile.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    viewModel.onMobileInputChanged(p0.toString())
                    binding.txtPassword.setText("")
                }

                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }
            })

        if (!textWatchersAdded) binding.txtPassword.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                // Every password edit, including the programmatic clear above, sends the whole
                // current text to the view model.
                override fun afterTextChanged(p0: Editable?) {
                    viewModel.onPasswordInputChanged(p0.toString())
                }
            }
        )
        textWatchersAdded = true

        // The send-OTP button is always enabled here; whether it appears depends only on
        // shouldVerifyMobile.
        binding.btnSendOtp.isEnabled = true
        binding.btnSendOtp.isActivated = true

        binding.btnSignIn.setOnClickListener(this)
        binding.btnForgotPassword.setOnClickListener(this)
        binding.btnSendOtp.setOnClickListener(this)
        binding.lytMobileError.setOnClickListener(this)
        binding.btnContinue.setOnClickListener(this)

        binding.lytMobile.btnCountryCode.setOnClickListener(this)

        return binding.root
    }

    /**
     * Focus and the keyboard go to the password field when it is visible, otherwise to the mobile
     * field. A screen-view analytics event is logged on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        if (binding.lytPassword.visibility == View.VISIBLE) {
            binding.txtPassword.requestFocus()
            showKeyPad(binding.lytPassword)
        } else {
            binding.lytMobile.txtMobile.requestFocus()
            KeyboardUtils.show(binding.lytMobile.txtMobile)
        }
        LoginSignupAnalytics.trackMobileLoginScreenView()
    }

    /**
     * Runs before super.onStop. Collection of showProgress stops at this point, so the dialog is
     * dismissed here rather than left on screen with nothing left to close it.
     */
    override fun onStop() {
        if (mSnackbar != null && mSnackbar?.isShown == true) {
            mSnackbar?.dismiss()
        }
        dismissProgressDialog()
        super.onStop()
    }

    /**
     * An already-showing dialog is dismissed before being shown again, so repeated true emissions
     * still leave a single dialog.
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

    companion object {
        private const val TAG = "MobileLoginFragment"
    }

}
