/*
 * Hosts the login choices and passes each one to LoginOptionsViewModel, whose startSignUp decides
 * whether the choice goes ahead. Email or mobile moves to the login fragment through navigation,
 * and Google sign-in runs in the view model with the activity. Facebook goes through the SDK's
 * login button, whose result returns through onActivityResult into the callback manager.
 * collectLoginOptionsState runs with the view model and this fragment while the view is at least
 * started. handleEvent turns each LoginOptionsEvent into a toast, the loading dialog, the terms
 * shake, or the move to the home screen. The attribution referrer is tracked in onCreate, and its
 * connection is ended in onDestroy.
 */
package com.dallenia.loginsignupv2.ui.fragments

import android.animation.ObjectAnimator
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.common2.ToastHelper
import app.common2.TrackerHelper
import app.databinding4.FragmentLoginOptionsBinding
import app.di.LoginOptionsHiltFragment
import com.dallenia.loginsignup.R
import com.dallenia.loginsignupv2.LoginSignupAnalytics
import com.dallenia.loginsignupv2.viewmodels.LoginOptionsEvent
import com.dallenia.loginsignupv2.viewmodels.LoginOptionsViewModel
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import core.CoreApp
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.common.ResourceText as ResourceErrorMessage
import app.common.StringText as StringError

/**
 * The first login screen: sign up or sign in with email or mobile, Google or Facebook, once the
 * terms are accepted.
 */
@AndroidEntryPoint
class LoginOptionsFragment : LoginOptionsHiltFragment() {

    /**
     * The binding is inflated once, without a container, and kept for the fragment's life; every
     * onCreateView returns its root.
     */
    private val binding by lazy { FragmentLoginOptionsBinding.inflate(layoutInflater) }
    /**
     * The fragment is its own ViewModelStoreOwner, so the view model lives as long as the
     * fragment. The extras and the factory are built from the same owner.
     */
    private val ownerDelegate = lazy<ViewModelStoreOwner> { this }
    val viewModel: LoginOptionsViewModel by createViewModelLazy(
        LoginOptionsViewModel::class,
        { ownerDelegate.value.viewModelStore },
        LoginOptionsViewModelsExtras(null, ownerDelegate),
        LoginOptionsViewModelsFactory(this, ownerDelegate),
    )
    /**
     * This one instance is registered with the login button and fed by onActivityResult; the
     * Facebook callback fires only when both use it.
     */
    private val callbackManager by lazy { CallbackManager.Factory.create() }

    /**
     * The dialog is created on first use. It is not cancelable, so it stays up until
     * dismissProgressDialog is called.
     */
    private val progressDialog by lazy {
        ProgressDialog(context).apply {
            setCancelable(false)
            setMessage(requireContext().getString(R.string.activities_please_wait))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, so it happens once per fragment instance rather than once per
        // view.
        viewModel.trackReferrerForAttributionDataCollection()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding.checkbox.setOnCheckedChangeListener { _, isChecked -> viewModel.onTNCStatusChanged(isChecked) }
        binding.btnEmailMobileSignUp.setOnClickListener {
            // After the first navigate the current destination is the login fragment, so a second
            // quick tap fails the destination check instead of navigating again.
            if (viewModel.startSignUp("email") && findNavController().currentDestination?.id == R.id.loginOptionsFragment) {
                findNavController().navigate(R.id.action_loginOptionsFragment_to_loginFragment)
            }
        }
        binding.btnGoogle.setOnClickListener {
            if (viewModel.startSignUp("google")) viewModel.signInWithGoogle(requireActivity())
        }
        binding.btnFacebook.setOnClickListener {
            if (!viewModel.startSignUp("facebook")) return@setOnClickListener
            // The Facebook SDK is reached only once the user picks Facebook.
            binding.loginButton.setPermissions("email")
            binding.loginButton.setFragment(this)
            binding.loginButton.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) = viewModel.loginWithToken(result.accessToken)
                override fun onCancel() {}
                override fun onError(error: FacebookException) {
                    LoginSignupAnalytics.trackErrorLoginFailed("facebook", error.message)
                }
            })
            // The click is handed to the SDK's own button, which starts the Facebook login with
            // the permission and callback set above.
            binding.loginButton.performClick()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view stops and starts again on the next start, following
            // the view's lifecycle rather than the fragment's.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectLoginOptionsState(viewModel, this@LoginOptionsFragment)
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from the Google or Facebook flow.
        LoginSignupAnalytics.trackLoginOptionScreenView()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Facebook callback registered above fires only after the result is handed to the
        // callback manager.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // The referrer connection is ended before super, while the view model is still reachable.
        viewModel.endAttributionReferrerConnection()
        super.onDestroy()
    }

    fun handleEvent(event: LoginOptionsEvent) {
        // A message may be literal text or a string resource id. On login success, tracker info is
        // applied and the app is notified before the home screen opens. Finishing the activity
        // keeps Back from returning to login.
        when (event) {
            is LoginOptionsEvent.ShowMessage -> ToastHelper.show(requireContext(), when (val text = event.text) {
                is StringError -> text.text
                is ResourceErrorMessage -> getString(text.resId)
            }, 2)
            is LoginOptionsEvent.LoginSuccess -> {
                TrackerHelper.applyTrackerInfo(requireContext(), event.user?.trackerInfo)
                val app = requireContext().applicationContext as CoreApp
                app.onUserLoggedIn()
                startActivity(app.createHomeIntent(1))
                requireActivity().finish()
            }
            is LoginOptionsEvent.ShowLoading -> if (event.toggle) showProgressDialog() else dismissProgressDialog()
            LoginOptionsEvent.AnimateTNCError -> {
                LoginSignupAnalytics.trackTNCErrorMessageShowsUp()
                // The shake passes through 0, 24, -24, 12, -12 and back to 0 pixels, shrinking
                // each time, and ends where it began.
                ObjectAnimator.ofFloat(binding.lytProhibit, View.TRANSLATION_X, 0f, 24f, -24f, 12f, -12f, 0f).start()
            }
        }
    }

    fun isTNCStatusChanged(isAccepted: Boolean) {
        // Changing the box fires the listener above, which reports to onTNCStatusChanged; the
        // check skips that when the box already matches.
        if (binding.checkbox.isChecked != isAccepted) binding.checkbox.isChecked = isAccepted
    }

    fun showProgressDialog() {
        // A dialog that is already showing is dismissed first, then shown again.
        if (progressDialog.isShowing) dismissProgressDialog()
        progressDialog.show()
    }

    fun dismissProgressDialog() {
        progressDialog.dismiss()
    }
}
