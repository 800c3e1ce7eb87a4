/*
 * Drives an email sign-in screen by forwarding what the user types and taps to EmailLoginViewModel
 * and mirroring the view model's state flows onto the views. onCreateView starts collection of
 * every flow and wires text watchers and click handlers. Each state change then passes through a
 * matching on…Changed method that toggles visibility, enablement, errors or padding. One-shot
 * events show toasts, navigate to OTP verification, or report success to the parent fragment. All
 * navigation is guarded so it runs only while the current destination is the login fragment.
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
import animation.setGone
import animation.setVisible
import app.common.InputValidationResponse
import app.common.ResourceText
import app.common.StringText
import app.common.TAPText
import app.common2.KeyboardHelper
import app.common2.ToastHelper
import app.common2.TrackerHelper
import app.databinding4.FragmentEmailLoginBinding
import app.res2.LoginAnalytics
import app.res2.R
import com.google.android.material.snackbar.Snackbar
import com.dallenia.loginsignup.viewmodels.EmailLoginEvent
import com.dallenia.loginsignup.viewmodels.EmailLoginViewModel
import com.dallenia.profile.data.dtos.ParentTownUser
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EmailLoginFragment : GenericHiltFragment(), View.OnClickListener {
    /**
     * Dismissed in onStop when it is shown or queued, so it does not outlive the visible screen.
     */
    var snackbar: Snackbar? = null

    private val viewModel: EmailLoginViewModel by viewModels()

    /**
     * Created once per fragment instance rather than once per view, so every onCreateView call
     * returns the same root and the same child views.
     */
    private val binding: FragmentEmailLoginBinding by lazy { FragmentEmailLoginBinding.inflate(layoutInflater) }
    /**
     * Because the binding and its views persist across view recreations, this flag keeps the text
     * watchers from being attached a second time. Duplicate watchers would call the view model
     * twice for each keystroke.
     */
    private var textWatchersAdded = false
    /**
     * Built lazily on first use and made non-cancelable, so only the isLoading flow can close it,
     * through dismissProgressDialog.
     */
    private val progressDialog by lazy {
        ProgressDialog(context).apply {
            setCancelable(false)
            setMessage(requireContext().getString(R.string.activities_please_wait))
        }
    }

    /**
     * Handles one-shot events from the view model's events flow. These arrive only while the view
     * is at least STARTED, because subscribeObservers collects them inside repeatOnLifecycle.
     */
    private fun handleEvent(event: EmailLoginEvent) {
        when (event) {
            is EmailLoginEvent.ShowError -> showError(event.error)
            is EmailLoginEvent.LoginSuccess -> handleLoginSuccess(event.user)
            is EmailLoginEvent.NavigateToOtp -> navigateToOtpVerification()
            is EmailLoginEvent.NoInternet -> {
                ToastHelper.showToast(
                    requireContext(),
                    this.getString(R.string.recycler_internet_msg),
                    1
                )
            }
        }
    }

    /**
     * A null user is ignored: no tracker info is applied and the parent is not notified.
     */
    private fun handleLoginSuccess(user: ParentTownUser?) {
        user?.let {
            TrackerHelper.applyTrackerInfo(requireContext(), it.trackerInfo)
            notifyLoginSuccess()
        }

    }

    /**
     * Requires the parent fragment to implement ActionListener; otherwise the cast throws
     * ClassCastException.
     */
    private fun notifyLoginSuccess() {
        (this.requireParentFragment() as ActionListener).onAction()
    }

    /**
     * Does nothing while isActionBlocked() is true. Otherwise it resolves the TAPText to a string,
     * reading the string directly or looking up the resource id.
     */
    private fun showError(error: TAPText) {
        if (!isActionBlocked()) {
            val message = when (error) {
                is StringText -> error.string
                is ResourceText -> requireContext().getString(error.resId)
            }

            // An empty resolved message, such as a StringText holding "", falls back to a generic
            // error toast rather than showing a blank one.
            if (TextUtils.isEmpty(message)) {
                ToastHelper.showToast(
                    requireContext(),
                    this.getString(R.string.recycler_something_went_wrong),
                    2
                )
            } else {
                ToastHelper.showToast(
                    requireContext(),
                    message,
                    2
                )
            }
        }
    }

    private fun onAllowPasswordInputChanged(visible: Boolean) {
        binding.lytPassword.isVisible = visible
    }

    private fun onAllowPasswordReset(visible: Boolean) {
        binding.btnForgotPassword.isVisible = visible
    }

    /**
     * Sets both flags together so the button's activated styling always matches whether it can be
     * clicked.
     */
    private fun onAllowSignInChanged(enabled: Boolean) {
        binding.btnSignIn.apply {
            isActivated = enabled
            isEnabled = enabled
        }
    }

    private fun onShouldSignInChanged(visible: Boolean) {
        binding.btnSignIn.isVisible = visible
    }

    /**
     * A single flag toggles the send-OTP button, the image and both unregistered-user labels as
     * one group.
     */
    private fun onShouldVerifyEmailChanged(visible: Boolean) {
        binding.btnSendOtp.isVisible = visible
        binding.imgApp.isVisible = visible
        binding.lblUnregisteredUserTitle.isVisible = visible
        binding.lblUnregisteredUserSubTitle.isVisible = visible
    }

    /**
     * Keeps the leading email icon in both cases and adds or removes only the trailing verified
     * icon. A zero means no drawable in that position.
     */
    private fun onExistingEmailChanged(valid: Boolean) {
        if (valid) {
            binding.txtEmail.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_email_black_24dp, 0, R.drawable.ic_verified, 0
            )
        } else {
            binding.txtEmail.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_email_black_24dp, 0, 0, 0
            )
        }
    }

    /**
     * Shows the progress indicator while the email is being checked. It also widens the field's
     * right padding to the 48 dimension, and restores the normal margin once the check ends.
     */
    private fun onIsCheckingEmailChanged(loading: Boolean) {
        binding.progress.isVisible = loading
        val paddingRight = if (loading) {
            resources.getDimension(R.dimen.activity_vertical_margin_48)
        } else {
            resources.getDimension(R.dimen.activity_vertical_margin)
        }
        binding.txtEmail.setPadding(
            binding.txtEmail.paddingLeft,
            binding.txtEmail.paddingTop,
            paddingRight.toInt(),
            binding.txtEmail.paddingBottom
        )
    }

    /**
     * A null error clears and disables the password error. A non-null error is shown, and focus
     * plus the keyboard move to the password field.
     */
    private fun onPasswordErrorChanged(error: TAPText?) {
        if (error == null) {
            binding.lytPassword.error = ""
            binding.lytPassword.isErrorEnabled = false
        } else {
            val errorMessage = when (error) {
                is StringText -> error.string
                is ResourceText -> requireContext().getString(error.resId)
            }
            binding.lytPassword.error = errorMessage
            binding.lytPassword.isErrorEnabled = true
            binding.txtPassword.requestFocus()
            binding.lytPassword.editText?.let { editText ->
                KeyboardHelper.show(editText)
            }
        }
    }

    /**
     * The error view appears only when the error is non-null and the email field is non-empty. For
     * example, a non-null error with an empty field still hides it.
     */
    private fun onEmailErrorChanged(error: InputValidationResponse?) {
        if (error == null || TextUtils.isEmpty(binding.txtEmail.text)) {
            binding.lytEmailError.setGone()
        } else {
            if (!TextUtils.isEmpty(binding.txtEmail.text)) {
                binding.lytEmailError.setVisible()
            }
        }
    }

    private fun hideKeyboard() {
        // Hides the keyboard from whichever input layout has focus. If neither has focus, it uses
        // a fresh unattached View.
        val view = when {
            binding.lytEmailId.hasFocus() -> binding.lytEmailId
            binding.lytPassword.hasFocus() -> binding.lytPassword
            else -> View(requireContext())
        }
        KeyboardHelper.hide(view)
    }

    /**
     * Passes the auth type "email", the view model's current email and a new-user flag of true as
     * arguments to the OTP screen.
     */
    private fun navigateToOtpVerification() {
        val bundle = bundleOf(
            resources.getString(R.string.args_uv_auth_type) to "email",
            resources.getString(R.string.args_uv_email) to viewModel.email().value,
            resources.getString(R.string.args_uv_is_new_user) to true
        )
        // Navigating from any other destination would fail to resolve the action. The check also
        // blocks a second navigation if the event arrives after the screen has already moved on.
        if (findNavController().currentDestination?.id == R.id.loginFragment) {
            findNavController().navigate(
                R.id.action_loginFragment_to_loginOtpVerificationFragment,
                bundle
            )
        }
    }

    /**
     * Every collector is launched as a child of the repeatOnLifecycle block. They are all
     * cancelled together when the view drops below STARTED and relaunched together when it
     * returns.
     */
    private fun subscribeObservers() {
        with(viewModel) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    allowPasswordInput().onEach { onAllowPasswordInputChanged(it) }.launchIn(this)
                    allowPasswordReset().onEach { onAllowPasswordReset(it) }.launchIn(this)
                    isCheckingEmail().onEach { onIsCheckingEmailChanged(it) }.launchIn(this)
                    shouldSignIn().onEach { onShouldSignInChanged(it) }.launchIn(this)
                    shouldVerifyEmail().onEach { onShouldVerifyEmailChanged(it) }.launchIn(this)
                    passwordError().onEach { onPasswordErrorChanged(it) }.launchIn(this)
                    emailError().onEach { onEmailErrorChanged(it) }.launchIn(this)
                    allowSignIn().onEach { onAllowSignInChanged(it) }.launchIn(this)
                    existingEmail().onEach { onExistingEmailChanged(it) }.launchIn(this)
                    events().onEach { handleEvent(it) }.launchIn(this)
                    // The same dialog instance is shown or dismissed according to the latest
                    // loading value.
                    isLoading().onEach { if (it) showProgressDialog() else dismissProgressDialog() }
                        .launchIn(this)
                }
            }

        }
    }

    private fun showProgressDialog() {
        // Dismisses the dialog before showing it again if it is already visible.
        if (progressDialog.isShowing)
            dismissProgressDialog()
        progressDialog.show()
    }

    private fun dismissProgressDialog() {
        progressDialog.dismiss()
    }

    override fun onClick(view: View) {
        // While actions are blocked, every click is ignored, including navigation.
        if (isActionBlocked()) return
        when (view) {
            binding.btnSignIn -> {
                hideKeyboard()
                viewModel.signIn()
            }
            binding.lytEmailError -> showEmailValidationInfo()
            binding.btnSendOtp -> viewModel.sendOtp()
            binding.btnForgotPassword -> {
                LoginAnalytics.trackForgotPasswordClick()
                val bundle = bundleOf(
                    resources.getString(R.string.args_uv_auth_type) to "email",
                    resources.getString(R.string.args_uv_email) to viewModel.email().value
                )
                if (findNavController().currentDestination?.id == R.id.loginFragment) {
                    findNavController().navigate(
                        R.id.action_loginFragment_to_forgotPasswordFragment,
                        bundle
                    )
                }
            }
        }
    }

    private fun showEmailValidationInfo() {
        // Closes the keyboard first so it does not stay open over the validation-info bottom
        // sheet.
        binding.txtEmail.hideSoftInput()
        if (findNavController().currentDestination?.id == R.id.loginFragment) {
            findNavController().navigate(
                R.id.action_loginFragment_to_emailValidationInfoBottomSheet
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The flows are collected on the view's lifecycleScope, so collection stops at onStop
        // and restarts at onStart.
        subscribeObservers()

        // Setup listeners
        if (!textWatchersAdded) {
            // Set before the watchers are added, so later onCreateView calls on the same binding
            // skip this block.
            textWatchersAdded = true
            binding.txtEmail.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun afterTextChanged(p0: Editable?) {
                    viewModel.onEmailChanged(p0.toString())
                    // Any email edit clears the password. That in turn fires the password watcher,
                    // which calls onPasswordChanged with "".
                    binding.txtPassword.setText("")
                }

            })

            binding.txtPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun afterTextChanged(p0: Editable?) {
                    viewModel.onPasswordChanged(p0.toString())
                }

            })
        }

        // Reset to enabled and activated on every view creation. No state flow drives this
        // button's enablement.
        binding.btnSendOtp.apply {
            isEnabled = true
            isActivated = true
        }

        binding.btnSignIn.setOnClickListener(this)
        binding.btnForgotPassword.setOnClickListener(this)
        binding.btnSendOtp.setOnClickListener(this)
        binding.lytEmailError.setOnClickListener(this)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Focus goes to the password field if it is visible and to the email field otherwise, and
        // the keyboard opens for that field. The email-login view is then tracked.
        if (binding.lytPassword.visibility == View.VISIBLE) {
            binding.txtPassword.requestFocus()
            binding.lytPassword.editText?.let { editText ->
                KeyboardHelper.show(editText)
            }
        } else {
            binding.txtEmail.requestFocus()
            binding.lytEmailId.editText?.let { editText ->
                KeyboardHelper.show(editText)
            }
        }
        LoginAnalytics.trackEmailLoginView()
    }

    override fun onStop() {

        // The safe call also covers a snackbar that was never assigned.
        if (snackbar?.isShownOrQueued == true) {
            snackbar?.dismiss()
        }
        super.onStop()
    }

    companion object {
    }
}
