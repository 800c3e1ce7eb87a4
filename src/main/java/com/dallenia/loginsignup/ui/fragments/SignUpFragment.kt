/*
 * Runs the sign-up form: each edit to the name, password and confirmation fields and each submit
 * tap goes to SignUpViewModel, and the view model's flows drive the screen. Arguments read in
 * onAttach (auth type, email, mobile data) are passed to the view model in onCreate, so onAttach
 * must come first, and a missing auth type makes onCreate throw. Five flows are collected while
 * the view is at least STARTED: submit enablement, two field errors, one-off events and loading. A
 * SignUpSuccess event with a user starts the home activity with this fragment's arguments and
 * finishes the host activity. Back presses ask for confirmation before navigating up.
 */
package com.dallenia.loginsignup.ui.fragments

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
import app.di.SignUpHiltFragment
import core.CoreApp
import app.common.ResourceText
import app.common.StringText
import com.dallenia.core.utils.TAPText
import com.dallenia.loginsignup.viewmodels.SignUpEvent
import com.dallenia.loginsignup.viewmodels.SignUpViewModel
import com.dallenia.profile.data.dtos.ParentTownUser
import com.dallenia.userverification.dtos.MobileAuthData
import app.common2.TapAlertFragment
import app.common2.ToastHelper
import app.common2.TrackerHelper
import app.databinding4.FragmentSignUpBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import loginsignup.R
import loginsignup.TrackingEvents

class SignUpFragment : SignUpHiltFragment() {

    companion object

    /**
     * The binding is lazy and inflated without a parent, so one binding and root view are kept for
     * this fragment's lifetime and returned on every onCreateView call.
     */
    val binding by lazy {
        FragmentSignUpBinding.inflate(layoutInflater)
    }

    /**
     * These three fields are filled from arguments in onAttach and stay null when the bundle lacks
     * a key.
     */
    var email: String? = null
    var mobileAuthData: MobileAuthData? = null
    var authType: String? = null

    val viewModel: SignUpViewModel by viewModels()

    /**
     * The dialog is built on first use by showProgress or hideProgress and is not cancelable, so
     * the user cannot dismiss it while a request is loading.
     */
    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(context).apply {
            setCancelable(false)
            setMessage(requireContext().getString(R.string.activities_please_wait))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Bundle keys are read from string resources, so they must match the keys used by whoever
        // builds this fragment's arguments.
        authType = arguments?.getString(resources.getString(R.string.args_uv_auth_type))
        email = arguments?.getString(resources.getString(R.string.args_uv_email))
        mobileAuthData = arguments?.getParcelable(resources.getString(R.string.args_uv_mobile))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // error() throws IllegalStateException when no auth type was passed. Email and mobile data
        // may be null and are passed through unchanged.
        viewModel.setAuthType(authType ?: error("Auth type required"))
        viewModel.setEmail(email)
        viewModel.setMobileAuthData(mobileAuthData)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        subscribeObservers()
        val dispatchCallback = object : OnBackPressedCallback(enabled = true) {
            override fun handleOnBackPressed() {
                showBackConfirmation()
            }
        }
        // The callback is tied to viewLifecycleOwner, so it is removed with the view. Because it
        // is enabled, every back press goes to the confirmation dialog instead of the default pop.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, dispatchCallback)

        // Each watcher sends the full field text after every edit. Validation, error text and
        // submit enablement come back through the flows collected in subscribeObservers.
        binding.txtName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.onNameChanged(s.toString())
            }
        })
        binding.txtPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.onPasswordChanged(s.toString())
            }
        })
        binding.txtConfirmPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.onConfirmPasswordChanged(s.toString())
            }
        })

        // The tap is only forwarded. The button can be tapped only while allowSignUpFlow last
        // emitted true.
        binding.btnSubmit.setOnClickListener {
            viewModel.onSubmitClicked()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from the background records another screen
        // view.
        TrackingEvents.trackScreenView()
    }

    private fun subscribeObservers() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Every collector below is launched in this scope. They are all cancelled when the
            // view drops below STARTED and relaunched when it reaches STARTED again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine through launchIn(this), so a slow
                // collector does not hold up the others.
                viewModel.allowSignUpFlow.onEach { allow ->
                    onAllowSignUpChanged(allow)
                }.launchIn(this)

                viewModel.confirmedPasswordErrorFlow.onEach { errorText ->
                    onConfirmedPasswordError(errorText)
                }.launchIn(this)

                viewModel.passwordErrorFlow.onEach { errorText ->
                    onPasswordError(errorText)
                }.launchIn(this)

                viewModel.eventFlow.onEach { signUpState ->
                    handleEvent(signUpState)
                }.launchIn(this)

                // A true value shows the progress dialog and a false value dismisses it, including
                // the first false emission.
                viewModel.loadingFlow.onEach { isLoading ->
                    if (isLoading) {
                        showProgress()
                    } else {
                        hideProgress()
                    }
                }.launchIn(this)
            }
        }
    }

    private fun handleEvent(signUpState: SignUpEvent) {
        // Idle shows the internet message and Loading shows a message picked by the view model.
        // The last ToastHelper argument is passed as given.
        when (signUpState) {
            is SignUpEvent.Idle -> {
                ToastHelper.showToast(
                    requireContext(),
                    getString(R.string.recycler_internet_msg),
                    1
                )
            }

            is SignUpEvent.SignUpSuccess -> {
                onSignUpSuccess(signUpState.user)
            }

            is SignUpEvent.Loading -> {
                ToastHelper.showToast(
                    requireContext(),
                    getString(viewModel.getLoadingMessageResId()),
                    3
                )
            }

            is SignUpEvent.ShowError -> showErrorToast(signUpState.text)
        }
    }

    private fun onSignUpSuccess(user: ParentTownUser?) {
        // A success event with a null user does nothing: it does not navigate and shows no
        // message.
        if (user != null) {
            TrackerHelper.applyTrackerInfo(requireContext(), user.trackerInfo)
            launchCoreApp()
        }
    }

    private fun launchCoreApp() {
        // This cast throws ClassCastException unless the application class is CoreApp.
        val coreApp = requireContext().applicationContext as CoreApp
        // The session is reset before the home intent is built.
        coreApp.resetSession()
        val intent = coreApp.createHomeIntent(1)
        // The original arguments (auth type, email, mobile data) are forwarded as extras to the
        // home activity.
        intent.putExtras(requireArguments())
        startActivity(intent)
        // Finishing the host activity keeps back navigation from returning to sign-up.
        requireActivity().finish()
    }

    private fun showErrorToast(deviceText: TAPText) {
        // Returns before any requireContext call whenever isUiUnavailable() reports true.
        if (isUiUnavailable()) {
            return
        }
        // Both TAPText subtypes become a plain string, either directly or through a resource
        // lookup.
        val text: String = when (deviceText) {
            is StringText -> deviceText.string
            is ResourceText -> requireContext().getString(deviceText.resId)
        }
        // Empty text, for example a StringText holding "", falls back to the generic error
        // message.
        if (TextUtils.isEmpty(text)) {
            ToastHelper.showToast(
                requireContext(),
                getString(R.string.recycler_something_went_wrong),
                2
            )
        } else {
            ToastHelper.showToast(
                requireContext(),
                text,
                2
            )
        }
    }

    private fun onPasswordError(deviceText: TAPText?) {
        // A null value means the field is valid: the error text is cleared and the error is
        // disabled, so no error appears under the field.
        if (deviceText == null) {
            binding.lytPassword.error = ""
            binding.lytPassword.isErrorEnabled = false
            return
        }
        val text = when (deviceText) {
            is StringText -> deviceText.string
            is ResourceText -> requireContext().getString(deviceText.resId)
        }
        binding.lytPassword.error = text
        binding.lytPassword.isErrorEnabled = true
    }

    /**
     * Works the same way as onPasswordError, but for the confirm-password layout.
     */
    private fun onConfirmedPasswordError(deviceText: TAPText?) {
        if (deviceText == null) {
            binding.lytConfirmPassword.error = ""
            binding.lytConfirmPassword.isErrorEnabled = false
            return
        }
        val text = when (deviceText) {
            is StringText -> deviceText.string
            is ResourceText -> requireContext().getString(deviceText.resId)
        }
        binding.lytConfirmPassword.error = text
        binding.lytConfirmPassword.isErrorEnabled = true
    }

    private fun onAllowSignUpChanged(allow: Boolean) {
        // Setting isActivated as well as isEnabled lets the button's state-based styling follow
        // whether submit is allowed.
        binding.btnSubmit.isActivated = allow
        binding.btnSubmit.isEnabled = allow
    }

    private fun showBackConfirmation() {
        // Cancel is the primary button and OK is the secondary one, and only OK leaves the screen.
        TapAlertFragment
            .newInstance(
                textTitle = getString(R.string.login_otp_back_confirmation),
                buttonPrimary = getString(R.string.community_btn_cancel),
                buttonSecondary = getString(R.string.community_btn_ok),
                iconRes = R.drawable.ic_email_logo,
                listener = { whichButton, _ ->
                    if (whichButton == "button_secondary_secondary") {
                        // Only the exact tag "button_secondary_secondary" counts as confirmation.
                        // Any other value, including the primary Cancel button, is recorded as
                        // cancelled and the screen stays.
                        TrackingEvents.trackBackConfirmed()
                        findNavController().navigateUp()
                    } else {
                        TrackingEvents.trackBackCancelled()
                    }
                }
            )
            .show(childFragmentManager, "")
    }

    private fun showProgress() {
        // When the dialog is already showing, a repeated true emission dismisses it and shows it
        // again, so it ends up visible either way.
        if (progressDialog.isShowing) {
            hideProgress()
        }
        progressDialog.show()
    }

    private fun hideProgress() {
        progressDialog.dismiss()
    }
}
