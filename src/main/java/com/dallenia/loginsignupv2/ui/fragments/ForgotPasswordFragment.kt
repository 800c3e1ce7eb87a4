/*
 * Shows a forgot-password screen for either email or mobile auth. Arguments read in onAttach are
 * passed to ForgotPasswordViewModel in onCreate, and the view model then supplies the input
 * field's icon, hint, value and the title. Pressing the action button asks the view model to send
 * the reset. Results come back as one-off events and a progress flag, which are collected only
 * while the view is started. Success opens an alert whose primary button navigates up, while
 * errors and lost connectivity show toasts.
 */
package com.dallenia.loginsignupv2.ui.fragments

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.dallenia.loginsignup.R
import app.databinding4.FragmentForgotPasswordBinding
import app.di.ForgotPasswordHiltFragment
import com.dallenia.loginsignupv2.LoginSignupAnalytics
import com.dallenia.loginsignupv2.viewmodels.ForgotPasswordEvent
import com.dallenia.loginsignupv2.viewmodels.ForgotPasswordViewModel
import com.dallenia.userverification.dtos.MobileAuthData
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.common2.TapAlertFragment as AlertDialogFragment
import app.common2.KeyboardHelper as KeyboardUtils
import app.common2.ToastHelper as ToastUtils

@AndroidEntryPoint
class ForgotPasswordFragment : ForgotPasswordHiltFragment(), View.OnClickListener {

    val viewModel: ForgotPasswordViewModel by viewModels()
    /**
     * These are filled from the arguments in onAttach and handed to the view model in onCreate.
     * The keys are string resources, so callers must build the bundle with the same resource keys.
     */
    private var authType: String? = null
    private var mobile: MobileAuthData? = null
    private var email: String? = null


    companion object {

        const val TAG = "ForgotPasswordFragment"

        @JvmStatic
        fun newInstance(): ForgotPasswordFragment {
            return ForgotPasswordFragment()
        }
    }

    /**
     * The binding is inflated once, on first access, and kept for the fragment's life, so every
     * onCreateView call returns the same root view.
     */
    val binding: FragmentForgotPasswordBinding by lazy {
        FragmentForgotPasswordBinding.inflate(layoutInflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        authType = arguments?.getString(resources.getString(R.string.args_uv_auth_type))
        email = arguments?.getString(resources.getString(R.string.args_uv_email))
        mobile = arguments?.getParcelable(resources.getString(R.string.args_uv_mobile))
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Only the action button is registered with this listener, so any other id falls
            // through and does nothing.
            R.id.btnAction -> viewModel.forgotPassword()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing auth type aborts creation here. Email and mobile may still be null and are
        // passed on unchanged.
        authType?.run {
            viewModel.setAuthType(this)
        } ?: throw IllegalStateException("Auth type required")
        viewModel.setEmail(email)
        viewModel.setMobileData(mobile)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        KeyboardUtils.hideKeyboard(requireActivity())
        // The button starts enabled and activated no matter what the field holds, so any input
        // checks are left to the view model.
        binding.btnAction.isEnabled = true
        binding.btnAction.isActivated = true
        binding.btnAction.setOnClickListener(this)

        subscribeObservers()

        binding.txtEmailMobile.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(requireContext(), viewModel.textFieldIcon),
            null,
            null,
            null
        )
        binding.lytEmailMobile.hint =
            resources.getString(viewModel.textFieldHint)
        // The field is prefilled from the view model, which received the email or mobile argument
        // in onCreate.
        binding.txtEmailMobile.setText(viewModel.textFieldValue)
        // The reset goes to the email typed here.
        if (!viewModel.isMobileAuth) binding.txtEmailMobile.doAfterTextChanged { viewModel.setEmail(it.toString()) }
        binding.title1.setText(viewModel.title)

        return binding.root
    }

    /**
     * The dialog cannot be cancelled by the user. It closes only through dismissProgressDialog,
     * which runs when showProgress emits false or in onStop.
     */
    private val progressDialog by lazy {
        ProgressDialog(context).apply {
            setCancelable(false)
            setMessage(getString(R.string.activities_please_wait))
        }
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.isMobileAuth) {
            LoginSignupAnalytics.trackMobileForgotPasswordScreenView()
        } else {
            LoginSignupAnalytics.trackEmailForgotPasswordScreenView()
        }
    }

    override fun onStop() {
        // The dialog is closed before stopping because the progress flow is not collected while
        // stopped. Later showProgress values decide whether it is shown again.
        dismissProgressDialog()
        super.onStop()
    }

    fun handleEvent(event: ForgotPasswordEvent) {
        when (event) {
            is ForgotPasswordEvent.ResetPasswordSuccess -> showAlertPopup()
            is ForgotPasswordEvent.ResetPasswordError -> setError(event.error)
            is ForgotPasswordEvent.NoInternetError -> ToastUtils.showToast(
                requireContext(),
                getString(R.string.recycler_internet_msg),
                1
            )
        }
    }

    private fun setError(s: String?) {
        // When consumeCallback returns true, the error is treated as handled and no toast appears.
        if (!consumeCallback()) {
            // A null or empty message falls back to the generic error text.
            if (TextUtils.isEmpty(s)) {
                ToastUtils.showToast(
                    requireContext(),
                    getString(R.string.recycler_something_went_wrong),
                    2
                )
            } else {
                ToastUtils.showToast(requireContext(), s, 2)
            }
        }
    }

    private fun showAlertPopup() {
        AlertDialogFragment.newInstance(
            null,
            String.format(
                getString(viewModel.alertText),
                binding.txtEmailMobile.text.toString()
            ),
            getString(android.R.string.ok),
            null,
            R.drawable.ic_email_logo
        ) { result, _ ->
            // Leave this screen once the primary button is pressed
            when (result) {
                "button_primary_primary" -> findNavController().navigateUp()
            }
        }.show(childFragmentManager, "ForgotPasswordFragment")
    }

    fun showProgressDialog() {
        // If the dialog is already up, it is dismissed and then shown again, so repeated true
        // values still leave a single dialog on screen.
        if (progressDialog.isShowing) {
            dismissProgressDialog()
        }
        progressDialog.show()
    }

    fun dismissProgressDialog() {
        progressDialog.dismiss()
    }

    private fun subscribeObservers() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Collection runs only while the view is at least STARTED. Both flows are launched
            // in this block's scope, so they are cancelled together on stop and restarted together
            // on start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // handleEvent uses requireContext and childFragmentManager. This is valid here
                // because collection runs only while the view lifecycle is at least STARTED.
                viewModel.getUiEvents().onEach { event ->
                    handleEvent(event)
                }.launchIn(this)

                // A true value shows the progress dialog and a false value dismisses it.
                viewModel.showProgress.onEach {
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
