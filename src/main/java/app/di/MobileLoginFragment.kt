/*
 * A phone-number login screen that sends what is typed in the mobile and password fields to the
 * view model and redraws itself from the view model's flows. The flows are collected while the
 * view is at least STARTED. A single onClick routes every button either to a view model action or
 * to the forgot-password screen. One-off events from the view model show toasts, finish login by
 * notifying the parent fragment, or open OTP verification. The binding is inflated once and kept
 * for the fragment's lifetime, so a flag stops the text watchers from being added twice. onStop
 * closes any open snackbar and the progress dialog.
 */
package app.di

import android.app.ProgressDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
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
import com.dallenia.loginsignup.viewmodels.MobileLoginEvent
import com.dallenia.loginsignup.viewmodels.MobileLoginViewModel
import com.dallenia.profile.data.dtos.ParentTownUser
import com.dallenia.userverification.dtos.CountryCode
import com.dallenia.userverification.dtos.MobileAuthData

import animation.setGone
import animation.setVisible

import app.common.InputValidationResponse
import app.common.ResourceText
import app.common.StringText
import app.common.TAPText
import app.common2.KeyboardHelper
import app.common2.ToastHelper
import app.common2.TrackerHelper
import app.databinding4.FragmentMobileLoginBinding
import app.emailverify.ui.CountryCodePicker
import app.image.ImageLoader
import app.image.ImageRequest
import app.image.ImageShape
import app.phone.PhoneUtils
import app.res2.Analytics
import app.res2.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Implements the picker's selection callback, so a country chosen in the picker dialog goes
 * straight to the view model.
 */
class MobileLoginFragment : PlainHiltFragment(), View.OnClickListener, CountryCodePicker.OnCountryCodeSelectedListener {
    /**
     * The dialog is built on first use. It is not cancelable, so only progressVisible turning
     * false or onStop closes it.
     */
    private val progressDialog by lazy {
        ProgressDialog(context).apply {
            setCancelable(false)
            setMessage(requireContext().getString(R.string.activities_please_wait))
        }
    }
    private var snackbar: Snackbar? = null
    /**
     * Lazy and held by the fragment rather than the view, so every call to onCreateView returns
     * the same view tree with any listeners already attached to it.
     */
    private val binding by lazy { FragmentMobileLoginBinding.inflate(layoutInflater) }
    /**
     * Set after both text watchers are attached, so a second onCreateView on the same binding does
     * not add duplicate watchers.
     */
    private var textWatchersAdded = false
    private val viewModel by viewModels<MobileLoginViewModel>()

    private fun subscribeObservers() {
        with(viewModel) {
            // Bound to the view's lifecycle, so collection ends when the view is destroyed.
            // repeatOnLifecycle cancels every launchIn job below STARTED and starts them again on
            // the next start, which re-applies whatever the flows emit then.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    passwordVisible.onEach { setPasswordVisible(it) }.launchIn(this)
                    forgotPasswordVisible.onEach { setForgotPasswordVisible(it) }.launchIn(this)
                    // isCheckingMobile drives the spinner inside the field, while progressVisible
                    // drives the modal dialog. Both showProgress and setContinueEnabled write
                    // btnContinue's enabled state, so whichever flow emits last decides it.
                    isCheckingMobile.onEach { showProgress(it) }.launchIn(this)
                    shouldSignIn.onEach { setSignInVisible(it) }.launchIn(this)
                    shouldVerifyMobile.onEach { setSendOtpVisible(it) }.launchIn(this)
                    passwordError.onEach { updatePasswordError(it) }.launchIn(this)
                    mobileError.onEach { updateMobileError(it) }.launchIn(this)
                    allowSignIn.onEach { setSignInEnabled(it) }.launchIn(this)
                    existingMobile.onEach { showMobileVerified(it) }.launchIn(this)
                    events.onEach { handleEvent(it) }.launchIn(this)
                    shouldValidateMobile.onEach { setContinueVisible(it) }.launchIn(this)
                    canValidateMobile.onEach { setContinueEnabled(it) }.launchIn(this)
                    countryCode.onEach { showCountryCode(it) }.launchIn(this)
                    progressVisible.onEach { if (it) showProgressDialog() else dismissProgressDialog() }.launchIn(this)
                }
            }
        }
    }

    /**
     * Other event types fall to the empty else and are ignored. Dismissed is the event that opens
     * OTP verification.
     */
    private fun handleEvent(loginState: MobileLoginEvent) {
        when (loginState) {
            is MobileLoginEvent.ShowError -> showMessage(loginState.text)
            is MobileLoginEvent.LoginSuccess -> onLoginSuccess(loginState.user)
            is MobileLoginEvent.Dismissed -> navigateToOtp()
            is MobileLoginEvent.Loading -> ToastHelper.showToast(requireContext(), getString(R.string.recycler_internet_msg), 1)
            else -> {}
        }
    }

    /**
     * Requires mobile to hold a String and countryCode to hold a CountryCode, or the casts throw.
     * The new-user flag set to true is what sets this bundle apart from the forgot-password one.
     */
    private fun navigateToOtp() {
        val bundle = bundleOf(
            resources.getString(R.string.args_uv_auth_type) to "phone",
            resources.getString(R.string.args_uv_mobile) to MobileAuthData(
                viewModel.mobile.value as String,
                (viewModel.countryCode.value as CountryCode).countryCode,
                (viewModel.countryCode.value as CountryCode).isdCode
            ),
            resources.getString(R.string.args_uv_is_new_user) to true
        )

        // Navigation runs only while the graph is still on loginFragment, so a repeated event
        // after the first navigation does nothing instead of trying an action that the new
        // destination lacks.
        if (findNavController().currentDestination?.id == R.id.loginFragment)
            findNavController().navigate(
                R.id.action_loginFragment_to_loginOtpVerificationFragment,
                bundle
            )
    }

    private fun showProgressDialog() {
        // A dialog that is already showing is dismissed first, so show always starts from a closed
        // dialog.
        if (progressDialog.isShowing) dismissProgressDialog()
        progressDialog.show()
    }

    private fun dismissProgressDialog() {
        progressDialog.dismiss()
    }

    /**
     * A null user is ignored. Tracker info is applied before the parent is told that login
     * succeeded.
     */
    private fun onLoginSuccess(user: ParentTownUser?) {
        user?.run {
            TrackerHelper.applyTrackerInfo(requireContext(), trackerInfo)
            notifyParentLoginSuccess()
        }
    }

    private fun showMobileVerified(existingMobile: Boolean) {
        // The verified icon goes in the end drawable slot. All zeros removes every compound
        // drawable.
        if (existingMobile)
            binding.lytMobile.txtMobile.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_verified, 0)
        else binding.lytMobile.txtMobile.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    private fun setSignInEnabled(allowSignIn: Boolean) {
        // Enabled and activated are set together, so drawables keyed to either state stay in step.
        binding.btnSignIn.isActivated = allowSignIn
        binding.btnSignIn.isEnabled = allowSignIn
    }

    private fun setContinueEnabled(allowSignIn: Boolean) {
        binding.btnContinue.isEnabled = allowSignIn
        binding.btnContinue.isActivated = allowSignIn
    }

    private fun setPasswordVisible(visible: Boolean) {
        binding.lytPassword.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setForgotPasswordVisible(visible: Boolean) {
        binding.btnForgotPassword.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setSignInVisible(visible: Boolean) {
        binding.btnSignIn.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setContinueVisible(visible: Boolean) {
        binding.btnContinue.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * One flag shows or hides the send-OTP button together with the unregistered-user image, title
     * and subtitle.
     */
    private fun setSendOtpVisible(visible: Boolean) {
        binding.btnSendOtp.visibility = if (visible) View.VISIBLE else View.GONE
        binding.imgApp.visibility = if (visible) View.VISIBLE else View.GONE
        binding.lblUnregisteredUserTitle.visibility = if (visible) View.VISIBLE else View.GONE
        binding.lblUnregisteredUserSubTitle.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * A null country leaves the ISD code and flag as they were. Otherwise the code text is set and
     * the flag URL is loaded into a circular image.
     */
    private fun showCountryCode(countryCode: CountryCode?) {
        countryCode?.let {
            binding.lytMobile.txtIsdCode.setText(it.isdCode)
            val request = ImageRequest.Builder()
                .context(requireContext())
                .target(binding.lytMobile.imgFlag)
                .shape(ImageShape.CIRCULAR)
                .url(it.flagUrl)
                .build()

            ImageLoader.load(request)
        }
    }

    private fun openCountryPicker() {
        clearFocus(binding.lytMobile.txtMobile)
        // Shown as a child dialog under a fixed tag, after focus has been taken off the mobile
        // field.
        CountryCodePicker.newInstance().show(
            childFragmentManager, "CountryCodePickerFragment"
        )
    }

    private fun hideKeyboard() {
        // KeyboardHelper.hide is given the focused field. When neither field has focus, it gets a
        // new View that is not attached to any window.
        val view: View = when {
            binding.lytMobile.txtMobile.hasFocus() -> {
                binding.lytMobile.txtMobile
            }
            binding.lytPassword.hasFocus() -> {
                binding.lytPassword
            }
            else -> {
                View(requireContext())
            }
        }

        KeyboardHelper.hide(view)
    }

    /**
     * While checking, the inline spinner shows and Continue is disabled. The field's right padding
     * grows from activity_vertical_margin to activity_vertical_margin_48, so the text does not run
     * under the spinner.
     */
    private fun showProgress(show: Boolean) {
        binding.progress.visibility = if (show) View.VISIBLE else View.GONE
        binding.btnContinue.isEnabled = !show
        binding.btnContinue.isActivated = !show

        val padding = if (show) resources.getDimension(R.dimen.activity_vertical_margin_48) else resources.getDimension(R.dimen.activity_vertical_margin)
        binding.lytMobile.txtMobile.setPadding(
            binding.lytMobile.txtMobile.paddingLeft,
            binding.lytMobile.txtMobile.paddingTop,
            padding.toInt(),
            binding.lytMobile.txtMobile.paddingBottom
        )
    }

    /**
     * Only whether the response exists matters, not what it holds. The error layout shows when
     * there is a response and the field has text, and hides when the response is null or the field
     * is empty.
     */
    private fun updateMobileError(log: InputValidationResponse?) {
        if (log == null || TextUtils.isEmpty(binding.lytMobile.txtMobile.text)) {
            binding.lytMobileError.setGone()
        } else {
            if (TextUtils.isEmpty(binding.lytMobile.txtMobile.text))
                return

            binding.lytMobileError.setVisible()
        }
    }

    /**
     * A null value clears the text and turns off error display. Otherwise the message is resolved,
     * shown, and focus and the keyboard move to the password field.
     */
    private fun updatePasswordError(log: TAPText?) {
        if (log == null) {
            binding.lytPassword.error = ""
            binding.lytPassword.isErrorEnabled = false
        } else {
            // The when has no else branch, so it compiles only because StringText and ResourceText
            // cover every TAPText.
            val message = when (log) {
                is StringText -> {
                    log.string
                }
                is ResourceText -> {
                    requireContext().getString(log.resId)
                }
            }
            binding.lytPassword.error = message
            binding.lytPassword.isErrorEnabled = true
            binding.txtPassword.requestFocus()

            // If the layout has no edit text, the return skips showing the keyboard.
            KeyboardHelper.show(binding.lytPassword.editText ?: return)
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus goes to the password field when its layout is visible, and to the mobile field
        // otherwise. The keyboard is opened for whichever field gets focus.
        if (binding.lytPassword.isVisible) {
            binding.txtPassword.requestFocus()
            binding.lytPassword.editText?.let { KeyboardHelper.show(it) }
        } else {
            binding.lytMobile.txtMobile.requestFocus()
            KeyboardHelper.show(binding.lytMobile.txtMobile)
        }

        Analytics.trackScreenView()
    }

    override fun onClick(view: View) {
        // Clicks are dropped while isBusy is true.
        if (isBusy) return

        when (view) {
            binding.btnSignIn -> {
                hideKeyboard()
                viewModel.signIn()
            }
            binding.btnSendOtp -> {
                viewModel.sendOtp()
            }
            binding.btnForgotPassword -> {
                Analytics.trackForgotPasswordClick()
                // Same mobile and country arguments as the OTP route, with the same cast
                // requirements, but without the new-user flag.
                val bundle = bundleOf(
                    resources.getString(R.string.args_uv_auth_type) to "phone",
                    resources.getString(R.string.args_uv_mobile) to MobileAuthData(
                        viewModel.mobile.value as String,
                        (viewModel.countryCode.value as CountryCode).countryCode,
                        (viewModel.countryCode.value as CountryCode).isdCode
                    )
                )

                if (findNavController().currentDestination?.id == R.id.loginFragment)
                    findNavController().navigate(
                        R.id.action_loginFragment_to_forgotPasswordFragment,
                        bundle
                    )
            }
            binding.btnContinue -> {
                viewModel.onContinue()
            }
            binding.lytMobile.lytCountryCode -> {
                // The country row opens the picker only when PhoneUtils.isPickerEnabled() returns
                // true.
                if (PhoneUtils.isPickerEnabled()) openCountryPicker()
            }
        }
    }

    override fun onCountryCodeSelected(countryCode: CountryCode) {
        viewModel.setCountryCode(countryCode)
    }

    private fun showMessage(message: TAPText) {
        // Messages are dropped while isBusy is true. Text that resolves to empty falls back to the
        // generic something-went-wrong string.
        if (isBusy) return
        val text = when (message) {
            is StringText -> {
                message.string
            }
            is ResourceText -> {
                requireContext().getString(message.resId)
            }
        }

        if (TextUtils.isEmpty(text))
            ToastHelper.showToast(requireContext(), getString(R.string.recycler_something_went_wrong), 2)
        else
            ToastHelper.showToast(requireContext(), text, 2)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Collection is set up before the watchers are attached and before the view is returned.
        subscribeObservers()

        if (!textWatchersAdded) binding.lytMobile.txtMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Any edit to the mobile number also clears the password. That clear fires the
                // password watcher, which sends an empty password to the view model.
                viewModel.setMobile(s.toString())
                binding.txtPassword.setText("")
            }
        })

        if (!textWatchersAdded) binding.txtPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.setPassword(s.toString())
            }
        })
        textWatchersAdded = true

        // Send-OTP is always enabled and activated. Only its visibility, driven by
        // shouldVerifyMobile, changes.
        binding.btnSendOtp.isEnabled = true
        binding.btnSendOtp.isActivated = true

        binding.btnSignIn.setOnClickListener(this)
        binding.btnForgotPassword.setOnClickListener(this)
        binding.btnSendOtp.setOnClickListener(this)
        binding.lytMobileError.setOnClickListener(this)
        binding.btnContinue.setOnClickListener(this)
        // Every clickable view uses this fragment as its listener, so a view with no onClick
        // branch does nothing when clicked.
        binding.lytMobile.lytCountryCode.setOnClickListener(this)

        return binding.root
    }

    /**
     * requireParentFragment throws if this fragment is not nested. The cast throws if the parent
     * does not implement LoginSuccessListener.
     */
    private fun notifyParentLoginSuccess() {
        (requireParentFragment() as LoginSuccessListener).onLoginSuccess()
    }

    /**
     * The dialog is dismissed before super.onStop, so it does not stay up while the screen is
     * stopped. When the collectors restart at STARTED, the next progressVisible value decides
     * whether it shows again.
     */
    override fun onStop() {
        if (snackbar?.isShown == true) snackbar?.dismiss()
        dismissProgressDialog()
        super.onStop()
    }
}
