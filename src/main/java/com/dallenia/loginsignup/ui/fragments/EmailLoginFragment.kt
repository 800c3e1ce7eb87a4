/*
 * Drives an email sign-in screen whose state lives in EmailLoginViewModel. Text watchers feed
 * every email and password edit into the view model, and button clicks call signIn or sendOtp or
 * navigate from the login destination. While the view is started, the fragment collects the view
 * model's state flows and turns them into visibility, enabled state, padding and error changes.
 * One-off uiEvents show toasts, open OTP verification or finish the login. A successful login is
 * tracked and then reported to the parent fragment through LoginSuccessListener.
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
import com.dallenia.core.utils.InputValidationResponse
import com.dallenia.core.utils.ResourceErrorMessage
import com.dallenia.core.utils.StringError
import com.dallenia.core.utils.TAPText
import com.dallenia.loginsignup.LoginSignupAnalytics
import com.dallenia.loginsignup.R
import com.dallenia.loginsignup.databinding.FragmentEmailLoginBinding
import com.dallenia.loginsignup.viewmodels.EmailLoginEvent
import com.dallenia.loginsignup.viewmodels.EmailLoginViewModel
import com.dallenia.profile.data.dtos.ParentTownUser
import dagger.hilt.android.AndroidEntryPoint
import extensions.hide
import extensions.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import utils.KeyboardUtils
import utils.ToastUtils
import utils.TrackerUtils

@AndroidEntryPoint
class EmailLoginFragment : BaseFragment(), View.OnClickListener {
    companion object {
        private val TAG = "EmailLoginFragment"
    }

    /**
     * Lazy and held by the fragment instance, so the same views are returned each time
     * onCreateView runs again for this fragment.
     */
    val binding: FragmentEmailLoginBinding by lazy { FragmentEmailLoginBinding.inflate(layoutInflater) }
    val viewModel by viewModels<EmailLoginViewModel>()
    private var mSnackbar: Snackbar? = null
    /**
     * Because the binding outlives a view recreation, this flag stops a second set of watchers
     * being added. Duplicate watchers would call the view model twice per edit.
     */
    private var textWatchersAdded = false
    /**
     * Not cancelable, so back presses and outside touches cannot close it. It closes only when
     * showProgress emits false.
     */
    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(context).apply {
            setCancelable(false)
            setMessage(requireContext().getString(R.string.activities_please_wait))
        }
    }

    private fun hideKeyPad() {
        // Picks whichever input layout holds focus. If neither does, a new detached View is passed
        // instead.
        val view = if (binding.lytEmailId.hasFocus()) binding.lytEmailId
        else if (binding.lytPassword.hasFocus()) binding.lytPassword
        else View(requireContext())
        KeyboardUtils.hideKeyboard(view)
    }

    private fun onAllowPasswordInputChanged(allow: Boolean) {
        binding.lytPassword.visibility = if (allow) View.VISIBLE else View.GONE
    }

    private fun onAllowPasswordReset(allow: Boolean) {
        binding.btnForgotPassword.visibility = if (allow) View.VISIBLE else View.GONE
    }

    private fun onAllowSignInChanged(allow: Boolean) {
        binding.btnSignIn.isActivated = allow
        binding.btnSignIn.isEnabled = allow
    }

    private fun onEmailErrorChanged(error: InputValidationResponse?) {
        // An empty email field never shows the error row, even when the view model reports an
        // error. Text must be present and the error must be non-null.
        if (error == null || TextUtils.isEmpty(binding.txtEmail.text)) binding.lytEmailError.hide()
        else if (!TextUtils.isEmpty(binding.txtEmail.text)) {
            binding.lytEmailError.show()
        }
    }

    private fun onExistingEmailChanged(exists: Boolean) {
        if (exists) {
            binding.txtEmail.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_email_black_24dp,
                0,
                R.drawable.ic_verified,
                0
            )
        } else {
            binding.txtEmail.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_email_black_24dp,
                0,
                0,
                0
            )
        }
    }

    private fun onIsCheckingEmailChanged(isChecking: Boolean) {
        binding.progress.visibility = if (isChecking) View.VISIBLE else View.GONE
        // The end padding widens while the progress indicator is visible and returns to the normal
        // margin afterwards. The other three paddings keep their current values.
        val endPadding = if (isChecking) resources.getDimension(R.dimen.activity_vertical_margin_48)
        else resources.getDimension(R.dimen.activity_vertical_margin)
        binding.txtEmail.setPadding(
            binding.txtEmail.paddingLeft,
            binding.txtEmail.paddingTop,
            endPadding.toInt(),
            binding.txtEmail.paddingBottom
        )
    }

    private fun onLoginSuccess(data: ParentTownUser?) {
        // A null user is ignored, so nothing is tracked and the screen does not navigate.
        data?.let {
            TrackerUtils.trackLogin(requireContext(), it.getTrackerInfo())
            goToNextScreen()
        }
    }

    private fun onPasswordErrorChanged(error: TAPText?) {
        if (error == null) {
            // The error text is cleared and error mode is switched off, so the layout drops its
            // error.
            binding.lytPassword.error = ""
            binding.lytPassword.isErrorEnabled = false
        } else {
            // This when has no else branch and is used as a value, so it must cover every TAPText
            // subtype. Here that means StringError and ResourceErrorMessage.
            val errorText = when (error) {
                is StringError -> error.text
                is ResourceErrorMessage -> requireContext().getString(error.resId)
            }
            binding.lytPassword.error = errorText
            binding.lytPassword.isErrorEnabled = true
            // Focus moves to the password field and the keyboard opens so the user can correct the
            // input at once.
            binding.txtPassword.requestFocus()
            binding.lytPassword.editText?.let { KeyboardUtils.showKeyboard(it) }
        }
    }

    private fun onShouldSignInChanged(shouldSignIn: Boolean) {
        binding.btnSignIn.visibility = if (shouldSignIn) View.VISIBLE else View.GONE
    }

    private fun onShouldVerifyEmailChanged(shouldVerify: Boolean) {
        binding.btnSendOtp.visibility = if (shouldVerify) View.VISIBLE else View.GONE
        binding.imgApp.visibility = if (shouldVerify) View.VISIBLE else View.GONE
        binding.lblUnregisteredUserTitle.visibility = if (shouldVerify) View.VISIBLE else View.GONE
        binding.lblUnregisteredUserSubTitle.visibility = if (shouldVerify) View.VISIBLE else View.GONE
    }

    private fun openEmailInfoBottomSheet() {
        hideKeyPad(binding.txtEmail)
        val currentDestination = findNavController().currentDestination
        // An action can only be followed from its source destination. The check skips navigation
        // once the graph has already left loginFragment, for example after a second quick tap.
        if (currentDestination != null && currentDestination.id == R.id.loginFragment) {
            findNavController().navigate(R.id.action_loginFragment_to_emailValidationInfoBottomSheet)
        }
    }

    private fun showError(error: TAPText) {
        // When consumeCallback() returns true, no toast is shown.
        if (!consumeCallback()) {
            val errorText = when (error) {
                is StringError -> error.text
                is ResourceErrorMessage -> requireContext().getString(error.resId)
            }
            // A blank message, such as a StringError with empty text, falls back to the generic
            // something-went-wrong string.
            if (TextUtils.isEmpty(errorText)) {
                ToastUtils.showToast(
                    requireContext(),
                    getString(R.string.recycler_something_went_wrong),
                    2
                )
            } else {
                ToastUtils.showToast(
                    requireContext(),
                    errorText,
                    2
                )
            }
        }
    }

    private fun showProgressDialog() {
        // An already visible dialog is dismissed before show is called again.
        if (progressDialog.isShowing)
            dismissProgressDialog()
        progressDialog.show()
    }

    private fun startOTPValidation() {
        // The OTP screen receives the auth type "email", the view model's current email and the
        // new-user flag set to true.
        val extras = bundleOf(
            resources.getString(R.string.args_uv_auth_type) to "email",
            resources.getString(R.string.args_uv_email) to viewModel.email.value,
            resources.getString(R.string.args_uv_is_new_user) to true
        )
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.loginFragment) {
            findNavController().navigate(R.id.action_loginFragment_to_loginOtpVerificationFragment,extras)
        }
    }

    private fun subscribeObservers() {
        with(viewModel) {
            // repeatOnLifecycle cancels all these collectors when the view drops below STARTED and
            // relaunches them when it starts again. No UI updates arrive while the view is
            // stopped.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each flow gets its own child coroutine through launchIn, so a flow that
                    // never completes does not block the collectors after it.
                    allowPasswordInput.onEach(::onAllowPasswordInputChanged).launchIn(this)
                    allowPasswordReset.onEach(::onAllowPasswordReset).launchIn(this)
                    isCheckingEmail.onEach(::onIsCheckingEmailChanged).launchIn(this)
                    shouldSignIn.onEach(::onShouldSignInChanged).launchIn(this)
                    shouldVerifyEmail.onEach(::onShouldVerifyEmailChanged).launchIn(this)
                    passwordError.onEach(::onPasswordErrorChanged).launchIn(this)
                    emailError.onEach(::onEmailErrorChanged).launchIn(this)
                    allowSignIn.onEach(::onAllowSignInChanged).launchIn(this)
                    isExistingEmail.onEach(::onExistingEmailChanged).launchIn(this)
                    uiEvents.onEach(::handleEvent).launchIn(this)
                    showProgress.onEach {
                        if (it) showProgressDialog() else dismissProgressDialog()
                    }.launchIn(this)
                }
            }
        }
    }

    private fun handleEvent(event: EmailLoginEvent) {
        // Events other than these four fall into the empty else branch and are ignored.
        when (event) {
            is EmailLoginEvent.ShowError -> showError(event.text)
            is EmailLoginEvent.LoginSuccess -> onLoginSuccess(event.user)
            is EmailLoginEvent.StartOTPVerification -> startOTPValidation()
            is EmailLoginEvent.NoInternetError -> ToastUtils.showToast(
                requireContext(), getString(R.string.recycler_internet_msg),
                1
            )

            else -> {}
        }
    }

    override fun onClick(view: View) {
        // When consumeCallback() returns true, the click does nothing.
        if (consumeCallback())
            return
        // Matches by the exact view instance held in the binding. Clicks from any other view fall
        // through without effect.
        when (view) {
            binding.btnSignIn -> {
                // The keyboard is hidden before signIn so it is closed while the request runs.
                hideKeyPad()
                viewModel.signIn()
            }
            binding.lytEmailError -> openEmailInfoBottomSheet()
            binding.btnSendOtp -> viewModel.sendOtp()
            binding.btnForgotPassword -> {
                LoginSignupAnalytics.trackEmailForgotPasswordClick()
                // Unlike the OTP route, these extras carry no new-user flag, only the auth type
                // and the current email.
                val extras = bundleOf(
                    resources.getString(R.string.args_uv_auth_type) to "email",
                    resources.getString(R.string.args_uv_email) to viewModel.email.value
                )
                val currentDestination = findNavController().currentDestination
                if (currentDestination != null && currentDestination.id == R.id.loginFragment) {
                    findNavController().navigate(R.id.action_loginFragment_to_forgotPasswordFragment,extras)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Collectors are registered on each onCreateView call. They are tied to
        // viewLifecycleOwner, so ones from an earlier view end with that view.
        subscribeObservers()
        if (!textWatchersAdded) binding.txtEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.onEmailInputChanged(s.toString())
                // Any email change clears the password. That fires the password watcher with an
                // empty string, so the view model sees the reset as well.
                binding.txtPassword.setText("")
            }
        })
        if (!textWatchersAdded) binding.txtPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // do nothing
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.onPasswordInputChanged(s.toString())
            }
        })
        textWatchersAdded = true
        // The send-OTP button is always enabled and activated. Its visibility alone, set by
        // shouldVerifyEmail, decides whether it can be used.
        binding.btnSendOtp.isEnabled = true
        binding.btnSendOtp.isActivated = true
        binding.btnSignIn.setOnClickListener(this)
        binding.btnForgotPassword.setOnClickListener(this)
        binding.btnSendOtp.setOnClickListener(this)
        binding.lytEmailError.setOnClickListener(this)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // When password input is allowed, focus and the keyboard go to the password field;
        // otherwise they go to the email field.
        if (binding.lytPassword.visibility == View.VISIBLE) {
            binding.txtPassword.requestFocus()
            binding.lytPassword.editText?.let { KeyboardUtils.showKeyboard(it) }
        } else {
            binding.txtEmail.requestFocus()
            binding.lytEmailId.editText?.let { KeyboardUtils.showKeyboard(it) }
        }
        LoginSignupAnalytics.trackEmailLoginScreenView()
    }

    override fun onStop() {
        if (mSnackbar != null && mSnackbar!!.isShown) {
            mSnackbar?.dismiss()
        }
        super.onStop()
    }

    private fun dismissProgressDialog() {
        progressDialog.dismiss()
    }

    private fun goToNextScreen() {
        // The parent fragment must implement LoginSuccessListener, or the cast throws
        // ClassCastException. requireParentFragment also throws if this fragment is not nested in
        // another fragment.
        val listener = requireParentFragment() as LoginSuccessListener
        listener.onLoginSuccess()
    }
}
