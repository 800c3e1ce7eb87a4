/*
 * Drives an email sign-in screen. Each edit of the email or password is sent to the view model,
 * and the view model's flows decide what is shown: a password field with sign-in and
 * forgot-password buttons, or an OTP button with unregistered-user text. Flows are collected only
 * while the view is at least STARTED, and each one toggles the visibility, error state, progress
 * or icons of the bound views. One-off events from uiEvents produce toasts, navigation to OTP
 * verification, or a login success that is passed to the parent fragment. Every navigation first
 * checks that the nav controller is still on loginFragment.
 */
package com.dallenia.loginsignupv2.ui.fragments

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
import app.common.InputValidationResponse
import app.common.ResourceText as ResourceErrorMessage
import app.common.StringText as StringError
import app.common.DisplayText
import com.dallenia.loginsignup.R
import app.databinding4.FragmentEmailLoginBinding
import app.di.GenericHiltFragment
import com.dallenia.loginsignupv2.LoginSignupAnalytics
import com.dallenia.loginsignupv2.viewmodels.EmailLoginEvent
import com.dallenia.loginsignupv2.viewmodels.EmailLoginViewModel
import com.dallenia.profile.data.dtos.ParentTownUser
import dagger.hilt.android.AndroidEntryPoint
import animation.setGone
import animation.setVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.common2.KeyboardHelper as KeyboardUtils
import app.common2.ToastHelper as ToastUtils
import app.common2.TrackerHelper as TrackerUtils

/**
 * A single OnClickListener serves all four clickable views, and onClick tells them apart by
 * comparing the clicked view with the binding's fields.
 */
@AndroidEntryPoint
class EmailLoginFragment : GenericHiltFragment(), View.OnClickListener {

    companion object {
        private const val TAG = "EmailLoginFragment"
    }

    private var mSnackbar: Snackbar? = null
    /**
     * Stops the two text watchers from being registered again when onCreateView runs more than
     * once; once set, it is never reset.
     */
    private var textWatchersAdded = false

    /**
     * Inflated on first access and kept for the fragment's lifetime, so every onCreateView call
     * returns the same view tree.
     */
    val binding by lazy { FragmentEmailLoginBinding.inflate(layoutInflater) }
    internal val viewModel: EmailLoginViewModel by viewModels()

    /**
     * The dialog cannot be cancelled, so only dismissProgressDialog removes it; it is built from
     * the context available at its first use.
     */
    private val progressDialog by lazy {
        ProgressDialog(context).apply {
            setCancelable(false)
            setMessage(requireContext().getString(R.string.activities_please_wait))
        }
    }

    private fun subscribeObservers() {
        viewModel.run {
            // repeatOnLifecycle cancels every collector below when the view drops under STARTED
            // and starts them again on the next start, so each flow is collected anew after every
            // stop. Each launchIn(this) starts its own child coroutine, so the collectors run side
            // by side and a flow that never completes does not block the ones after it.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    allowPasswordInput.onEach {
                        onAllowPasswordInputChanged(it)
                    }.launchIn(this)

                    allowPasswordReset.onEach {
                        onAllowPasswordReset(it)
                    }.launchIn(this)

                    isCheckingEmail.onEach {
                        onIsCheckingEmailChanged(it)
                    }.launchIn(this)

                    shouldSignIn.onEach {
                        onShouldSignInChanged(it)
                    }.launchIn(this)

                    shouldVerifyEmail.onEach {
                        onShouldVerifyEmailChanged(it)
                    }.launchIn(this)

                    passwordError.onEach {
                        onPasswordErrorChanged(it)
                    }.launchIn(this)

                    emailError.onEach {
                        onEmailErrorChanged(it)
                    }.launchIn(this)

                    allowSignIn.onEach {
                        onAllowSignInChanged(it)
                    }.launchIn(this)

                    isExistingEmail.onEach {
                        onExistingEmailChanged(it)
                    }.launchIn(this)

                    uiEvents.onEach {
                        handleEvent(it)
                    }.launchIn(this)

                    // true shows the dialog and false dismisses it, so the view model alone
                    // decides when the progress dialog is visible.
                    showProgress.onEach {
                        if (it) showProgressDialog() else dismissProgressDialog()
                    }.launchIn(this)
                }
            }
        }

    }

    /**
     * Translates each one-off event into a UI action: a toast for errors or for no internet,
     * navigation for OTP, or a hand-off for a successful login.
     */
    private fun handleEvent(event: EmailLoginEvent) {
        when (event) {
            is EmailLoginEvent.ShowError -> showError(event.text)
            is EmailLoginEvent.LoginSuccess -> onLoginSuccess(event.user)
            is EmailLoginEvent.StartOTPVerification -> startOTPValidation()
            is EmailLoginEvent.NoInternetError -> ToastUtils.show(requireContext(),
                getString(R.string.recycler_internet_msg),
                1)
        }
    }

    private fun onAllowPasswordInputChanged(showInput: Boolean) {
        binding.lytPassword.visibility = if (showInput) View.VISIBLE else View.GONE
    }

    private fun onAllowPasswordReset(isAllowed: Boolean) {
        binding.btnForgotPassword.visibility = if (isAllowed) View.VISIBLE else View.GONE
    }

    /**
     * While the email is being checked, a progress indicator appears at the end of the email
     * field. Only the right padding changes, widening to the 48 dimension so typed text stays
     * clear of the indicator, and it returns to the normal margin afterwards.
     */
    private fun onIsCheckingEmailChanged(isChecking: Boolean) {
        binding.progress.visibility = if (isChecking) View.VISIBLE else View.GONE
        val padding = if (isChecking) resources.getDimension(R.dimen.activity_vertical_margin_48)
        else resources.getDimension(R.dimen.activity_vertical_margin)
        binding.txtEmail.setPadding(binding.txtEmail.paddingLeft,
            binding.txtEmail.paddingTop,
            padding.toInt(),
            binding.txtEmail.paddingBottom)
    }

    private fun onShouldSignInChanged(shouldShow: Boolean) {
        binding.btnSignIn.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * All four views of the unregistered-user block are shown or hidden together.
     */
    private fun onShouldVerifyEmailChanged(shouldShow: Boolean) {
        binding.btnSendOtp.visibility = if (shouldShow) View.VISIBLE else View.GONE
        binding.imgApp.visibility = if (shouldShow) View.VISIBLE else View.GONE
        binding.lblUnregisteredUserTitle.visibility =
            if (shouldShow) View.VISIBLE else View.GONE
        binding.lblUnregisteredUserSubTitle.visibility =
            if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * The when has no else branch, so StringText and ResourceText are the only kinds it resolves:
     * the first carries its text and the second is looked up by resource id. When an error is
     * present, focus moves to the password field and the keyboard opens. A null error clears the
     * message and turns off the error state.
     */
    private fun onPasswordErrorChanged(error: DisplayText?) {
        if (error != null) {
            val errorText = when (error) {
                is StringError -> error.text
                is ResourceErrorMessage -> requireContext().getString(error.resId)
            }

            binding.lytPassword.error = errorText
            binding.lytPassword.isErrorEnabled = true
            binding.txtPassword.requestFocus()
            binding.lytPassword.editText?.let { KeyboardUtils.showKeyboard(it) }
        } else {
            binding.lytPassword.error = ""
            binding.lytPassword.isErrorEnabled = false
        }
    }

    /**
     * The error indicator appears only when there is an error and the email field is not empty, so
     * an empty field always hides it. The response's content is not shown here; tapping the
     * indicator opens the info bottom sheet.
     */
    private fun onEmailErrorChanged(error: InputValidationResponse?) {
        if (error != null && !TextUtils.isEmpty(binding.txtEmail.text)) {
            if (!TextUtils.isEmpty(binding.txtEmail.text))
                binding.lytEmailError.setVisible()
        } else {
            binding.lytEmailError.setGone()
        }
    }

    /**
     * isActivated and isEnabled both follow the same flag, so appearance and clickability change
     * together.
     */
    private fun onAllowSignInChanged(isSignInAllowed: Boolean) {
        binding.btnSignIn.isActivated = isSignInAllowed
        binding.btnSignIn.isEnabled = isSignInAllowed
    }

    /**
     * In setCompoundDrawablesWithIntrinsicBounds a 0 means no drawable in that slot. An existing
     * email gets a verified icon at the end, and either way the email icon stays at the start.
     */
    private fun onExistingEmailChanged(isExisting: Boolean) {
        if (isExisting) {
            binding.txtEmail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_email_black_24dp,
                0,
                R.drawable.ic_verified,
                0)
        } else {
            binding.txtEmail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_email_black_24dp,
                0,
                0,
                0)
        }
    }

    override fun onClick(view: View) {
        // When consumeCallback() returns true the click is dropped before any branch runs.
        if (consumeCallback()) return

        when (view) {
            binding.btnSignIn -> {
                hideKeyPad()
                viewModel.signIn()
            }
            binding.lytEmailError -> {
                openEmailInfoBottomSheet()
            }
            binding.btnSendOtp -> {
                viewModel.sendOtp()
            }
            binding.btnForgotPassword -> {
                LoginSignupAnalytics.trackEmailForgotPasswordClick()
                // The arguments carry the auth type "email" and the current email value, under
                // keys read from string resources.
                val args = bundleOf(resources.getString(R.string.args_uv_auth_type) to "email",
                    resources.getString(R.string.args_uv_email) to viewModel.email.value)
                // Navigation happens only from loginFragment, so a second fast tap after the first
                // navigation finds a different destination and is ignored instead of failing on an
                // action that destination lacks.
                if (findNavController().currentDestination?.id == R.id.loginFragment) {
                    findNavController().navigate(R.id.action_loginFragment_to_forgotPasswordFragment,
                        args)
                }
            }
        }
    }

    /**
     * A null user is ignored: no tracker info is applied and no navigation happens.
     */
    private fun onLoginSuccess(user: ParentTownUser?) {
        user?.run {
            TrackerUtils.applyTrackerInfo(requireContext(), this.trackerInfo)
            goToNextScreen()
        }
    }

    /**
     * The parent fragment must implement LoginSuccessListener. requireParentFragment throws if
     * there is no parent, and the cast throws if the parent has another type.
     */
    private fun goToNextScreen() {
        (requireParentFragment() as LoginSuccessListener).onLoginSuccess()
    }

    private fun startOTPValidation() {
        // These are the same arguments as for forgot-password, plus an is-new-user flag set to
        // true, because this path is reached for an unregistered email.
        val args = bundleOf(resources.getString(R.string.args_uv_auth_type) to "email",
            resources.getString(R.string.args_uv_email) to viewModel.email.value,
            resources.getString(R.string.args_uv_is_new_user) to true)
        if (findNavController().currentDestination?.id == R.id.loginFragment) {
            findNavController().navigate(R.id.action_loginFragment_to_loginOtpVerificationFragment,
                args)
        }
    }

    private fun openEmailInfoBottomSheet() {
        hideKeyPad(binding.txtEmail)
        if (findNavController().currentDestination?.id == R.id.loginFragment) {
            findNavController().navigate(R.id.action_loginFragment_to_emailValidationInfoBottomSheet)
        }
    }

    /**
     * Nothing is shown when consumeCallback() returns true. A message that resolves to an empty
     * string is replaced with the generic something-went-wrong text.
     */
    private fun showError(error: DisplayText) {
        if (!consumeCallback()) {
            val errorMsg = when (error) {
                is StringError -> error.text
                is ResourceErrorMessage -> requireContext().getString(error.resId)
            }
            if (TextUtils.isEmpty(errorMsg)) {
                ToastUtils.show(requireContext(),
                    getString(R.string.recycler_something_went_wrong),
                    2)
            } else {
                ToastUtils.show(requireContext(), errorMsg, 2)
            }
        }
    }

    /**
     * hasFocus on a layout is true when its child edit text holds focus. When neither field has
     * focus, a new, unattached View is passed instead.
     */
    private fun hideKeyPad() {
        val focusView = when {
            binding.lytEmailId.hasFocus() -> binding.lytEmailId
            binding.lytPassword.hasFocus() -> binding.lytPassword
            else -> {
                View(requireContext())
            }
        }
        KeyboardUtils.hideKeyboard(focusView)
    }

    /**
     * Every resume focuses the visible input, password if its layout is visible and email
     * otherwise, and opens the keyboard. A screen view is tracked on every resume, not just the
     * first.
     */
    override fun onResume() {
        super.onResume()

        if (binding.lytPassword.isVisible) {
            binding.txtPassword.requestFocus()
            binding.lytPassword.editText?.let { KeyboardUtils.showKeyboard(it) }
        } else {
            binding.txtEmail.requestFocus()
            binding.lytEmailId.editText?.let { KeyboardUtils.showKeyboard(it) }
        }
        LoginSignupAnalytics.trackEmailLoginScreenView()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Observers start here, bound to the view's lifecycle, so they end with this view.
        subscribeObservers()

        // Each email edit forwards the text and then clears the password, so a password typed for
        // one address is not sent with another. Clearing it fires the password watcher, which
        // forwards "" to the view model.
        if (!textWatchersAdded) binding.txtEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                viewModel.onEmailInputChanged(editable.toString())
                binding.txtPassword.setText("")
            }
        })
        if (!textWatchersAdded) binding.txtPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                viewModel.onPasswordInputChanged(editable.toString())
            }
        })
        textWatchersAdded = true

        // Send-OTP is enabled and activated as soon as the view is created; whether it is visible
        // depends only on shouldVerifyEmail.
        binding.btnSendOtp.isEnabled = true
        binding.btnSendOtp.isActivated = true
        binding.btnSignIn.setOnClickListener(this)
        binding.btnForgotPassword.setOnClickListener(this)
        binding.btnSendOtp.setOnClickListener(this)
        binding.lytEmailError.setOnClickListener(this)
        return binding.root
    }

    /**
     * The snackbar and progress dialog are dismissed before super.onStop(), so neither is left on
     * screen once the fragment stops.
     */
    override fun onStop() {
        if (null != mSnackbar && mSnackbar!!.isShown) {
            mSnackbar?.dismiss()
        }
        dismissProgressDialog()

        super.onStop()
    }

    fun dismissProgressDialog() {
        progressDialog.dismiss()
    }

    /**
     * A dialog that is already showing is dismissed first and then shown again.
     */
    fun showProgressDialog() {
        if (progressDialog.isShowing) {
            dismissProgressDialog()
        }
        progressDialog.show()
    }

}
