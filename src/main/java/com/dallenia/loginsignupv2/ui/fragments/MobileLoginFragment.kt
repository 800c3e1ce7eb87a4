/*
 * Runs a mobile-number login screen that hands the user's input to MobileLoginViewModel and
 * mirrors the model's state back onto the views. Text watchers and click handlers feed the number,
 * the password and button actions into the view model. subscribeObservers collects the model's
 * flows and turns each value into visibility, enabled state, error, drawable or progress changes
 * on the binding. One-off uiEvents end in a toast, navigation to the OTP or forgot-password
 * screen, or a call to the parent fragment after login. A country picked in
 * CountryCodePickerFragment comes back through the Listener into the view model, and its
 * countryCode flow then updates the ISD code and flag.
 */
package com.dallenia.loginsignupv2.ui.fragments

import android.app.ProgressDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.dallenia.loginsignup.R
import app.databinding4.FragmentMobileLoginBinding
import app.di.PlainHiltFragment
import com.dallenia.loginsignupv2.LoginSignupAnalytics
import com.dallenia.loginsignupv2.viewmodels.MobileLoginEvent
import com.dallenia.loginsignupv2.viewmodels.MobileLoginViewModel
import com.dallenia.profile.data.dtos.ParentTownUser
import com.dallenia.userverification.dtos.CountryCode
import com.dallenia.userverification.dtos.MobileAuthData
import app.common2.NetworkUtils
import countrypicker.CountryCodePickerFragment
import dagger.hilt.android.AndroidEntryPoint
import extensions.hide
import extensions.show
import imageloader.ImageLoader
import imageloader.ImageRequest
import imageloader.ImageTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.common2.KeyboardHelper as KeyboardUtils
import app.common2.ToastHelper as ToastUtils
import app.common2.TrackerHelper as TrackerUtils
import app.common.DisplayText
import app.common.InputValidationResponse
import app.common.ResourceText as ResourceErrorMessage
import app.common.StringText as StringError

/**
 * Acts as the click listener for every wired button and as the picker's listener, so both clicks
 * and picked countries come back into this fragment.
 */
@AndroidEntryPoint
class MobileLoginFragment : PlainHiltFragment(), View.OnClickListener,
    CountryCodePickerFragment.Listener {

    companion object {
        private const val TAG = "MobileLoginFragment"
    }

    /**
     * Built lazily on first show or dismiss, so it needs an attached context at that point; it
     * cannot be cancelled by the user and closes only through dismissProgressDialog.
     */
    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(context).apply {
            setCancelable(false)
            setMessage(requireContext().getString(R.string.activities_please_wait))
        }
    }

    /**
     * Scoped to this fragment, so the model and its flow values outlive view recreation and are
     * collected again by the new view.
     */
    internal val viewModel by viewModels<MobileLoginViewModel>()

    /**
     * Inflated once per fragment instance and kept, so each onCreateView returns the same root
     * view and the same widgets, with any listeners already on them.
     */
    val binding: FragmentMobileLoginBinding by lazy {
        FragmentMobileLoginBinding.inflate(layoutInflater)
    }

    private var mSnackbar: Snackbar? = null
    /**
     * Guards against stacking a second pair of text watchers on the reused binding, which would
     * call the view model twice per keystroke.
     */
    private var textWatchersAdded = false

    /**
     * Collection runs only while the view lifecycle is at least STARTED and restarts from each
     * flow's current value when it returns there. Every flow gets its own child job in the
     * repeatOnLifecycle scope, so a slow handler on one flow does not block the others.
     */
    private fun subscribeObservers() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.allowPasswordInput
                    .onEach { onAllowPasswordInputChanged(it) }
                    .launchIn(this)

                viewModel.allowPasswordReset
                    .onEach { onAllowPasswordReset(it) }
                    .launchIn(this)

                viewModel.isCheckingMobile
                    .onEach { onIsCheckingMobileChanged(it) }
                    .launchIn(this)

                viewModel.shouldSignIn
                    .onEach { onShouldSignInChanged(it) }
                    .launchIn(this)

                viewModel.shouldVerifyMobile
                    .onEach { onShouldVerifyMobileChanged(it) }
                    .launchIn(this)

                viewModel.passwordError
                    .onEach { onPasswordErrorChanged(it) }
                    .launchIn(this)

                viewModel.mobileError
                    .onEach { onMobileErrorChanged(it) }
                    .launchIn(this)

                viewModel.allowSignIn
                    .onEach { onAllowSignInChanged(it) }
                    .launchIn(this)

                viewModel.isExistingMobile
                    .onEach { onExistingMobileChanged(it) }
                    .launchIn(this)

                viewModel.uiEvents
                    .onEach { handleEvent(it) }
                    .launchIn(this)

                viewModel.shouldValidateMobile
                    .onEach { onShouldValidateMobileChanged(it) }
                    .launchIn(this)

                viewModel.canValidateMobile
                    .onEach { onCanValidateMobileChanged(it) }
                    .launchIn(this)

                viewModel.countryCode
                    .onEach { onCountryCodeChanged(it) }
                    .launchIn(this)

                // Shows or dismisses the blocking dialog; onStop also dismisses it, so a true
                // value shows it again once collection restarts.
                viewModel.showProgress
                    .onEach { isVisible -> if(isVisible) {showProgressDialog()} else { dismissProgressDialog()} }
                    .launchIn(this)
            }
        }
    }

    /**
     * Starts observers before wiring listeners; the watchers and the flag are skipped on later
     * calls because the lazy binding keeps its earlier watchers.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        subscribeObservers()
        if (!textWatchersAdded) binding.lytMobile.txtMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                viewModel.onMobileInputChanged(s.toString())
                // Any change to the number clears the password, which in turn fires the password
                // watcher with an empty string, so the model never pairs an old password with a
                // new number.
                binding.txtPassword.setText("")
            }
        })

        if (!textWatchersAdded) binding.txtPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.onPasswordInputChanged(s.toString())
            }
        })
        textWatchersAdded = true
        // The send-OTP button is always enabled here; whether it appears at all is controlled by
        // shouldVerifyMobile.
        binding.btnSendOtp.isEnabled = true
        binding.btnSendOtp.isActivated = true
        binding.btnSignIn.setOnClickListener(this)
        binding.btnForgotPassword.setOnClickListener(this)
        binding.btnSendOtp.setOnClickListener(this)
        binding.lytMobileError.setOnClickListener(this)
        binding.btnContinue.setOnClickListener(this)
        binding.lytMobile.lytCountryCode.setOnClickListener(this)
        return binding.root
    }

    /**
     * A single flag toggles the send-OTP button, the app image and both unregistered-user labels
     * together.
     */
    private fun onShouldVerifyMobileChanged(shouldVerify: Boolean) {
        binding.btnSendOtp.isVisible = shouldVerify
        binding.imgApp.isVisible = shouldVerify
        binding.lblUnregisteredUserTitle.isVisible = shouldVerify
        binding.lblUnregisteredUserSubTitle.isVisible = shouldVerify
    }

    private fun onShouldValidateMobileChanged(shouldValidate: Boolean) {
        binding.btnContinue.isVisible = shouldValidate
    }

    private fun onCanValidateMobileChanged(allowed: Boolean) {
        binding.btnContinue.isEnabled = allowed
        binding.btnContinue.isActivated = allowed
    }

    /**
     * While a check runs, the continue button is disabled and the field's right padding grows from
     * activity_vertical_margin to activity_vertical_margin_48; left, top and bottom padding are
     * kept as they are.
     */
    private fun onIsCheckingMobileChanged(isChecking: Boolean) {
        binding.progress.isVisible = isChecking
        binding.btnContinue.isEnabled = !isChecking
        binding.btnContinue.isActivated = !isChecking
        val endPadding =
            resources.getDimension(if (isChecking) R.dimen.activity_vertical_margin_48 else R.dimen.activity_vertical_margin)
        binding.lytMobile.txtMobile.setPadding(
            binding.lytMobile.txtMobile.paddingLeft,
            binding.lytMobile.txtMobile.paddingTop,
            endPadding.toInt(),
            binding.lytMobile.txtMobile.paddingBottom
        )
    }

    private fun onAllowSignInChanged(allowed: Boolean) {
        binding.btnSignIn.isActivated = allowed
        binding.btnSignIn.isEnabled = allowed
    }

    /**
     * Passing 0 for the right drawable removes the verified icon, so the field shows it only while
     * isExisting is true.
     */
    private fun onExistingMobileChanged(isExisting: Boolean) {
        if (isExisting) {
            binding.lytMobile.txtMobile.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.ic_verified ,0)
        } else {
            binding.lytMobile.txtMobile.setCompoundDrawablesWithIntrinsicBounds(0,0,0 ,0)
        }
    }


    /**
     * Network failures get a fixed message, while other errors go through showError, which may
     * suppress them.
     */
    private fun handleEvent(event: MobileLoginEvent) {
        when (event) {
            is MobileLoginEvent.ShowError -> showError(event.text)
            is MobileLoginEvent.LoginSuccess -> onLoginSuccess(event.user)
            is MobileLoginEvent.StartOTPVerification -> startOTPValidation()
            is MobileLoginEvent.NoInternetError -> ToastUtils.show(
                requireContext(),
                getString(R.string.recycler_internet_msg),
                1
            )
        }
    }

    /**
     * Returns early without a toast when consumeCallback() is true. Otherwise the text is resolved
     * from a literal or a string resource, and an empty result falls back to the generic
     * something-went-wrong message.
     */
    private fun showError(text: DisplayText) {

        if (consumeCallback()) return
        val errMsg = when (text) {
            is StringError -> text.text
            is ResourceErrorMessage -> requireContext().getString(text.resId)
        }

        if (errMsg.isEmpty()) {
            ToastUtils.show(requireContext(), getString(R.string.recycler_something_went_wrong), 2)
        } else {
            ToastUtils.show(requireContext(), errMsg, 2)
        }
    }

    /**
     * A null user produces no tracker update and no navigation, so the screen stays as it is.
     */
    private fun onLoginSuccess(user: ParentTownUser?) {
        user?.let {
            TrackerUtils.applyTrackerInfo(
                requireContext(),
                it.trackerInfo
            )
            goToNextScreen()
        }
    }

    /**
     * The parent fragment must implement LoginSuccessListener, or this cast throws
     * ClassCastException.
     */
    private fun goToNextScreen() {
        (requireParentFragment() as LoginSuccessListener).onLoginSuccess()
    }


    // Hides the keyboard from whichever input currently has focus
    private fun hideKeyPad() {
        // When neither the mobile field nor the password layout has focus, a new, unattached View
        // is passed instead.
        KeyboardUtils.hide(when {
            binding.lytMobile.txtMobile.hasFocus() -> binding.lytMobile.txtMobile
            binding.lytPassword.hasFocus() -> binding.lytPassword
            else -> View(requireContext())
        })
    }

    override fun onClick(view: View) {
        // All clicks return early when consumeCallback() is true. Buttons are told apart by
        // reference equality with the binding's views.
        if (consumeCallback()) return
        when {
            view === binding.btnSignIn -> {
                hideKeyPad()
                viewModel.signIn()
            }
            view === binding.btnSendOtp -> viewModel.sendOtp()

            view === binding.btnForgotPassword -> {
                LoginSignupAnalytics.trackMobileForgotPasswordClick()

                // The arguments carry the auth type "phone" and a MobileAuthData built from the
                // model's current mobile and country code values at the moment of the click.
                val bundle = bundleOf(
                    resources.getString(R.string.args_uv_auth_type) to "phone",
                    resources.getString(R.string.args_uv_mobile) to MobileAuthData(
                        mobile = viewModel.mobile.value,
                        countryCode = viewModel.countryCode.value.countryCode,
                        isdCode = viewModel.countryCode.value.isdCode
                    )
                )

                // Navigates only while the current destination is loginFragment; the action id
                // belongs to that destination, and navigating with it from elsewhere, for example
                // after a fast double tap, would throw.
                findNavController().currentDestination?.let { currentDestination ->
                    if (currentDestination.id == R.id.loginFragment) {
                        findNavController().navigate(
                            R.id.action_loginFragment_to_forgotPasswordFragment,
                            bundle
                        )
                    }
                }
            }
            view === binding.lytMobile.lytCountryCode -> {
               // Without a connection the tap does nothing, with no message.
               if(NetworkUtils.isConnected(requireContext())){
                    openCountryCodePicker()
                }
            }
            view === binding.btnContinue -> viewModel.checkMobile()
        }
    }

    private fun openCountryCodePicker() {
        hideKeyPad(binding.lytMobile.txtMobile)
        val countryPickerFragment = CountryCodePickerFragment
            .newInstance()
        countryPickerFragment.show(childFragmentManager, "CountryCodePickerFragment")
    }

    /**
     * Focus and keyboard go to the password input when its layout is visible, otherwise to the
     * mobile field; the screen view is tracked on every resume, not only the first.
     */
    override fun onResume() {
        super.onResume()
        if(binding.lytPassword.isVisible){
            binding.txtPassword.requestFocus()
            binding.lytPassword.editText?.let { KeyboardUtils.show(it) }
        }else{
            binding.lytMobile.txtMobile.requestFocus()
            KeyboardUtils.show(binding.lytMobile.txtMobile)
        }
        LoginSignupAnalytics.trackMobileLoginScreenView()
    }

    /**
     * Dismisses a snackbar that is showing and the progress dialog before the view stops.
     */
    override fun onStop() {
        mSnackbar?.let { if (it.isShown) it.dismiss() }
        dismissProgressDialog()
        super.onStop()
    }

    /**
     * Same arguments as the forgot-password path plus the new-user flag set to true, with the same
     * loginFragment guard before navigating.
     */
    private fun startOTPValidation() {
        val bundle = bundleOf(
            resources.getString(R.string.args_uv_auth_type) to "phone",
            resources.getString(R.string.args_uv_mobile) to MobileAuthData(
                mobile = viewModel.mobile.value,
                countryCode = viewModel.countryCode.value.countryCode,
                isdCode = viewModel.countryCode.value.isdCode
            ),
            resources.getString(R.string.args_uv_is_new_user) to true
        )

        findNavController().currentDestination?.let { currentDestination ->
            if (currentDestination.id == R.id.loginFragment) {
                findNavController().navigate(
                    R.id.action_loginFragment_to_loginOtpVerificationFragment,
                    bundle
                )
            }
        }
    }

    /**
     * Null clears and hides the error; a message sets the error, then moves focus to the password
     * field and opens the keyboard so the user can correct it.
     */
    private fun onPasswordErrorChanged(error: DisplayText?) {
        if (error == null) {
            binding.lytPassword.error = ""
            binding.lytPassword.isErrorEnabled = false
        } else {
            val msg = when (error) {
                is StringError -> error.text
                is ResourceErrorMessage -> requireContext().getString(error.resId)
            }
            binding.lytPassword.error = msg
            binding.lytPassword.isErrorEnabled = true

            binding.txtPassword.requestFocus()
            binding.lytPassword.editText?.let { KeyboardUtils.show(it) }
        }
    }

    private fun showKeyPad(inputLayout: TextInputLayout) {
        inputLayout.editText?.let { KeyboardUtils.show(it) }
    }

    /**
     * Only whether an error exists is used, not its contents. The error view stays hidden while
     * the mobile field is empty, even when the model reports an error, so a blank field shows no
     * error.
     */
    private fun onMobileErrorChanged(error: InputValidationResponse?) {

        if (error == null || binding.lytMobile.txtMobile.text.isNullOrEmpty()) {
            binding.lytMobileError.hide()
        } else {
            if(!binding.lytMobile.txtMobile.text.isNullOrEmpty()){
                binding.lytMobileError.show()
            }
        }
    }

    private fun onShouldSignInChanged(shouldSignIn: Boolean) {
        binding.btnSignIn.isVisible = shouldSignIn
    }

    private fun onAllowPasswordReset(allowed: Boolean) {
        binding.btnForgotPassword.isVisible = allowed
    }

    private fun onAllowPasswordInputChanged(allowed: Boolean) {
        binding.lytPassword.isVisible = allowed
    }

    /**
     * A null code leaves the previous ISD text and flag in place; otherwise the ISD text is set
     * and the flag URL is loaded into a circular image.
     */
    private fun onCountryCodeChanged(code: CountryCode?) {
        code?.let {
            binding.lytMobile.txtIsdCode.text = it.isdCode

            ImageLoader.load(
                ImageRequest.Builder()
                    .context(requireContext())
                    .target(binding.lytMobile.imgFlag)
                    .transformation(ImageTransformation.CIRCULAR)
                    .url(it.flagUrl)
                    .build()
            )
        }
    }

    internal fun dismissProgressDialog() {
        progressDialog.dismiss()
    }

    /**
     * An open dialog is dismissed before show is called again, so repeated true values leave a
     * single visible dialog.
     */
    internal fun showProgressDialog() {
        if (progressDialog.isShowing) {
            dismissProgressDialog()
        }
        progressDialog.show()
    }

    /**
     * Only stores the choice; the visible ISD code and flag change when the countryCode flow emits
     * the new value.
     */
    override fun onCountryCodePicked(countryCode: CountryCode) {
        viewModel.setCountryCode(countryCode)
    }

}
