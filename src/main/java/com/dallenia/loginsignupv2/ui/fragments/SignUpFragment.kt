/*
 * Runs a sign-up form screen. The auth type, email and mobile data come from the fragment
 * arguments and go to a view model. Text edits and the submit tap are passed to it as well. While
 * the view is started, the view model's flows drive the submit button, the password field errors,
 * one-off event toasts and a blocking progress dialog. A successful sign-up with a non-null user
 * applies its tracker info, clears the session and replaces this activity with a new one that
 * carries the same arguments. A back press opens a confirmation dialog instead of leaving at once.
 */
package com.dallenia.loginsignupv2.ui.fragments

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
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import core.CoreApp
import com.dallenia.loginsignup.R
import app.databinding4.FragmentSignUpBinding
import app.di.SignUpHiltFragment
import com.dallenia.loginsignupv2.LoginSignupAnalytics
import com.dallenia.loginsignupv2.viewmodels.SignUpEvent
import com.dallenia.loginsignupv2.viewmodels.SignUpViewModel
import com.dallenia.profile.data.dtos.ParentTownUser
import com.dallenia.userverification.dtos.MobileAuthData
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.common2.TapAlertFragment
import app.common2.ToastHelper as ToastUtils
import app.common2.TrackerHelper as TrackerUtils
import app.common.DisplayText
import app.common.ResourceText as ResourceErrorMessage
import app.common.StringText as StringError

@AndroidEntryPoint
class SignUpFragment : SignUpHiltFragment() {

    /**
     * Filled from the arguments in onAttach and read once in onCreate, which runs after onAttach,
     * so onCreate sees these values.
     */
    private var authType: String? = null
    private var email: String? = null
    private var mobile: MobileAuthData? = null

    /**
     * Lazy, so onCreateView and every observer share one binding, inflated with the fragment's own
     * layoutInflater.
     */
    val binding by lazy { FragmentSignUpBinding.inflate(layoutInflater) }
    val viewModel: SignUpViewModel by viewModels()

    /**
     * The session is cleared before the intent is built, and every fragment argument is copied
     * onto that intent as an extra. Finishing the activity means a back press from the new screen
     * does not return to sign-up.
     */
    private fun goToNextScreen() {
        val app = requireContext().applicationContext as CoreApp
        app.clearSession()
        val intent = app.createIntent(1).apply {
            putExtras(requireArguments())
        }
        startActivity(intent)
        requireActivity().finish()
    }

    private fun handleEvent(event: SignUpEvent) {
        when (event) {
            is SignUpEvent.ShowError -> showError(event.text)
            is SignUpEvent.SignUpSuccess -> onSignUpSuccess(event.user)
            is SignUpEvent.NoInternetError -> ToastUtils.showToast(
                requireContext(),
                getString(R.string.recycler_internet_msg),
                1
            )
            is SignUpEvent.VerificationSuccess -> ToastUtils.showToast(
                requireContext(),
                getString(viewModel.verificationSuccessMessage),
                3
            )
        }
    }

    /**
     * Activated and enabled are always set together, so the button's look and its clickability
     * follow the same view model value.
     */
    private fun onAllowSignUpChanged(allowSignUp: Boolean) {
        binding.btnSubmit.isActivated = allowSignUp
        binding.btnSubmit.isEnabled = allowSignUp
    }

    /**
     * The primary button reads cancel and the secondary reads OK. Only the secondary tag pops this
     * screen. Any other type, including the primary button, keeps the user here and records the
     * continued event.
     */
    private fun onBackPressed() {
        TapAlertFragment.newInstance(
            message = getString(R.string.login_otp_back_confirmation),
            primary = getString(R.string.community_btn_cancel),
            secondary = getString(R.string.community_btn_ok),
            image = R.drawable.ic_email_logo
        ) { type, _ ->
            if (type == "button_secondary_secondary") {
                LoginSignupAnalytics.trackRegistrationDetailsCancelled()
                findNavController().popBackStack()
            } else {
                LoginSignupAnalytics.trackRegistrationDetailsContinued()
            }
        }.show(childFragmentManager, "")
    }

    /**
     * A null value clears the error text and switches error display off. The inner when has no
     * else branch, which Kotlin accepts as an expression only if StringError and
     * ResourceErrorMessage cover every DisplayText case.
     */
    private fun onConfirmedPasswordError(displayText: DisplayText?) {
        when (displayText) {
            null -> {
                binding.lytConfirmPassword.error = ""
                binding.lytConfirmPassword.isErrorEnabled = false
            }
            else -> {
                val text = when (displayText) {
                    is StringError -> displayText.text
                    is ResourceErrorMessage -> requireContext().getString(displayText.resId)
                }
                binding.lytConfirmPassword.error = text
                binding.lytConfirmPassword.isErrorEnabled = true
            }
        }
    }

    /**
     * Mirrors onConfirmedPasswordError for the password field, so a change to how errors are
     * resolved or shown belongs in both.
     */
    private fun onPasswordError(displayText: DisplayText?) {
        when (displayText) {
            null -> {
                binding.lytPassword.error = ""
                binding.lytPassword.isErrorEnabled = false
            }
            else -> {
                val text = when (displayText) {
                    is StringError -> displayText.text
                    is ResourceErrorMessage -> requireContext().getString(displayText.resId)
                }
                binding.lytPassword.error = text
                binding.lytPassword.isErrorEnabled = true
            }
        }
    }

    /**
     * A null user does nothing: there is no navigation and no message.
     */
    private fun onSignUpSuccess(user: ParentTownUser?) {
        user?.let {
            TrackerUtils.applyTrackerInfo(requireContext(), user.trackerInfo)
            goToNextScreen()
        }
    }

    /**
     * If consumeCallback returns true, the error is not shown. Resource errors are resolved to
     * strings. An empty resolved text falls back to the generic something-went-wrong message.
     */
    private fun showError(displayText: DisplayText) {
        if (consumeCallback()) {
            return
        }
        val error = when (displayText) {
            is StringError -> displayText.text
            is ResourceErrorMessage -> requireContext().getString(displayText.resId)
        }
        if (TextUtils.isEmpty(error)) {
            ToastUtils.showToast(
                requireContext(),
                getString(R.string.recycler_something_went_wrong), 2
            )
        } else {
            ToastUtils.showToast(requireContext(), error, 2)
        }
    }

    private fun subscribeObservers() {
        // repeatOnLifecycle cancels the collectors when the view drops below STARTED and starts
        // them again on restart. Each flow is launched into that block's scope, so all five run
        // side by side and stop together.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.allowSignUp
                    .onEach { onAllowSignUpChanged(it) }
                    .launchIn(this)

                viewModel.confirmedPasswordError
                    .onEach { onConfirmedPasswordError(it) }
                    .launchIn(this)

                viewModel.passwordError
                    .onEach { onPasswordError(it) }
                    .launchIn(this)

                viewModel.uiEvents
                    .onEach { handleEvent(it) }
                    .launchIn(this)

                // True shows the progress dialog and false dismisses it.
                viewModel.showProgress
                    .onEach {
                        when (it) {
                            true -> showProgressDialog()
                            false -> dismissProgressDialog()
                        }
                    }.launchIn(this)
            }
        }
    }

    //******************************************************************************************
    // Lifecycle methods
    //******************************************************************************************

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The argument keys are string resource values, so the caller must build the bundle with
        // the same resources. A missing key leaves the field null.
        authType = arguments?.getString(resources.getString(R.string.args_uv_auth_type))
        email = arguments?.getString(resources.getString(R.string.args_uv_email))
        mobile = arguments?.getParcelable(resources.getString(R.string.args_uv_mobile))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The auth type is required: without it, checkNotNull throws IllegalStateException with
        // this message. Email and mobile may stay null.
        viewModel.setAuthType(checkNotNull(authType) {
            "Auth type required"
        })
        viewModel.setEmail(email)
        viewModel.setMobileData(mobile)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Collection begins only once the view lifecycle reaches STARTED, so registering here,
        // before the view is returned, shows nothing early.
        subscribeObservers()
        // The value sent to signUp on submit is read from the OTP argument key, not from the email
        // stored in onAttach.
        val otp = arguments?.getString(resources.getString(R.string.args_uv_otp))

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        // Created enabled, it catches every back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = this@SignUpFragment.onBackPressed()
            })
        // Each edit sends the whole current field text to the view model, which decides button
        // state and errors from it.
        binding.txtName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(name: Editable?) {
                viewModel.onNameInputChanged(name.toString())
            }

        })
        // Same pattern as the name field, feeding the password input.
        binding.txtPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                viewModel.onPasswordInputChanged(editable.toString())
            }

        })
        // Same pattern, feeding the confirmation input that confirmedPasswordError reports on.
        binding.txtConfirmPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                viewModel.onConfirmPasswordInputChanged(editable.toString())
            }

        })
        // The otp value is read once when the view is created and reused for every tap.
        binding.btnSubmit.setOnClickListener {
            viewModel.signUp(otp)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the background counts as another screen view.
        LoginSignupAnalytics.trackSignUpScreenView()
    }

    override fun onStop() {
        // The collectors stop when the view leaves STARTED, so a later false from showProgress
        // would not arrive. Dismissing here closes the dialog anyway.
        dismissProgressDialog()
        super.onStop()
    }

    private fun showProgressDialog() {
        // Dismissing before showing again means a second true never leaves two show calls stacked
        // on the dialog.
        if (progressDialog.isShowing) {
            dismissProgressDialog()
        }
        progressDialog.show()
    }

    private fun dismissProgressDialog() {
        progressDialog.dismiss()
    }

    /**
     * Built on first use by show or dismiss. Because it is not cancelable, back presses and
     * outside taps cannot close it; only showProgress false or onStop do.
     */
    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(context).also {
            it.setCancelable(false)
            it.setMessage(requireContext().getString(R.string.activities_please_wait))
        }
    }

    companion object {

        //******************************************************************************************
        // Public methods
        //******************************************************************************************

        @JvmStatic
        fun newInstance() = SignUpFragment().apply {
            // Starts with an empty bundle.
            arguments = Bundle()
        }
    }
}
