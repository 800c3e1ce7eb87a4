/*
 * Drives the login-options screen: it signs users in with Google (through Credential Manager) or
 * Facebook, gates sign-up on a terms checkbox and tracks attribution referrers. Both providers end
 * in the same path: fetch a token, call the matching repository login on the IO dispatcher, then
 * route the ApiResult through handleLoginResponse. One-shot UI instructions (messages, loading
 * state, terms error animation, login success) go through a single unbounded channel, and the
 * checkbox state is held in a StateFlow. The screen should call endAttributionReferrerConnection
 * once it no longer needs the referrer tracker.
 */
package com.dallenia.loginsignupv2.viewmodels

import android.app.Activity
import android.app.Application

import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.lifecycle.viewModelScope

import com.facebook.AccessToken
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.dallenia.loginsignup.R
import com.dallenia.loginsignupv2.LoginSignupAnalytics
import com.dallenia.loginsignupv2.data.response.LoginResponse
import com.dallenia.loginsignupv2.data.response.LoginUserResponse
import com.dallenia.loginsignupv2.repository.LoginSignupRepository
import com.dallenia.utils.network.Response

import app.log.Logger as AppLogger

import app.common.ResourceText as ResourceErrorMessage
import app.common.StringText as StringError

import attribution.AttributionTrackerManager

import result.ApiResult

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginOptionsViewModel(context: Application, loginSignupRepository: LoginSignupRepository) :
    BaseLoginSignUpViewModel(context, loginSignupRepository) {
    /**
     * Starts as true, so sign-up is allowed until the user unchecks the box.
     */
    private val _isTNConditionAccepted = MutableStateFlow(true)
    /**
     * UNLIMITED capacity means send never suspends and events wait in the buffer until the screen
     * collects them.
     */
    private val _uiEvents = Channel<LoginOptionsEvent>(Channel.UNLIMITED)
    /**
     * Lazy, so the tracker is only built the first time a referrer method touches it.
     */
    private val attributionTrackerManager by lazy { AttributionTrackerManager(context) }

    fun trackReferrerForAttributionDataCollection() {
        viewModelScope.launch {
            attributionTrackerManager.trackReferrer {
                /* no-op */
            }
        }
    }

    /**
     * receiveAsFlow hands each event to just one collector, so two collectors would split the
     * events between them.
     */
    val uiEvents: Flow<LoginOptionsEvent> get() = _uiEvents.receiveAsFlow()
    val isTNConditionAccepted: StateFlow<Boolean> get() = _isTNConditionAccepted.asStateFlow()

    private val credentialManager by lazy { CredentialManager.create(context) }

    /**
     * The Google path ends here only after a token was obtained; a null or empty token hides
     * progress and shows the alternate-login message instead of calling the API.
     */
    private fun continueGoogleSignIn(idToken: String?) {
        if (idToken.isNullOrEmpty()) {
            hideProgress()
            dispatchUIEvent(LoginOptionsEvent.ShowMessage(ResourceErrorMessage(R.string.onboarding_exp1_alternate_login)))
            return
        }
        // This handler only sees exceptions thrown inside the launched block, such as a failing
        // repository call, and it hides progress so the spinner does not stay up.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
            AppLogger.e(TAG, "Exception while Google SignIn", exception)
            LoginSignupAnalytics.trackErrorLoginFailed("google", exception.message)
            Firebase.crashlytics.recordException(exception)
            hideProgress()
        }
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            showProgress()
            val response = repository.loginWithGoogle(idToken)
            // Progress is hidden before the result is handled, so every branch below runs with the
            // spinner already gone.
            hideProgress()
            handleLoginResponse(response, "google", "Google", idToken)
        }
    }

    /**
     * The type string feeds failure analytics and the success event, trackContext goes to the base
     * success handling, and data carries the provider token.
     */
    private fun handleLoginResponse(
        response: ApiResult<Response<LoginResponse>>,
        type: String,
        trackContext: String,
        data: String
    ) {
        when (response) {
            is ApiResult.Success -> {
                super.handleLoginSignUpSuccessState(response, type, trackContext, data)
                // The user payload is nested and nullable, so LoginSuccess can carry a null user
                // even on a successful call.
                val loginUserResponse = response.data.data?.loginUserResponse
                val parentUser = loginUserResponse?.let { LoginUserResponse.toParentTownUser(it) }
                dispatchUIEvent(LoginOptionsEvent.LoginSuccess(parentUser, type, data))
            }
            is ApiResult.Exception -> {
                AppLogger.e(TAG, "Login API Error", response.value)
                Firebase.crashlytics.recordException(response.value)
                LoginSignupAnalytics.trackErrorLoginFailed(type, response.value.message)
                hideProgress()
            }
            is ApiResult.Error -> {
                // If the error body has no message, the failure is only recorded in Crashlytics
                // and the screen gets no event.
                val errorMessage = response.value?.message
                Firebase.crashlytics.recordException(Throwable(errorMessage))
                if (!errorMessage.isNullOrEmpty())
                    dispatchUIEvent(LoginOptionsEvent.ShowMessage(StringError(errorMessage)))
            }
        }
    }

    /**
     * Any status other than SUCCESS counts as unavailable, including states where Play Services is
     * installed but needs an update.
     */
    private fun isGooglePlayServicesAvailable(activity: Activity): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val status = googleApiAvailability.isGooglePlayServicesAvailable(activity)
        return status == ConnectionResult.SUCCESS
    }

    /**
     * Facebook counterpart of continueGoogleSignIn. It takes the token string from the SDK
     * AccessToken and uses "facebook" for analytics.
     */
    fun loginWithToken(accessToken: AccessToken) {
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
            AppLogger.e(TAG, "Exception while Facebook SignIn", exception)
            LoginSignupAnalytics.trackErrorLoginFailed("facebook", exception.message)
            hideProgress()
            Firebase.crashlytics.recordException(exception)
        }
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            showProgress()
            val response = repository.loginWithFacebook(accessToken.token)
            hideProgress()
            handleLoginResponse(response, "facebook", "Facebook", accessToken.token)
        }
    }

    /**
     * Updates the state first, then records either the check or the uncheck in analytics.
     */
    fun onTNCStatusChanged(isChecked: Boolean) {
        _isTNConditionAccepted.update { isChecked }
        if (isChecked) {
            LoginSignupAnalytics.trackUserChecksTNC()
        } else {
            LoginSignupAnalytics.trackUserUnchecksTNC()
        }
    }

    /**
     * Returns whether the caller may go on. The click is tracked even when it is rejected, and an
     * unchecked box also triggers the terms error animation.
     */
    fun startSignUp(loginType: String): Boolean {
        trackSignUpClick(loginType)
        if (!isTNConditionAccepted.value) {
            dispatchUIEvent(LoginOptionsEvent.AnimateTNCError)
            return false
        }
        return true
    }

    /**
     * Launching lets non-suspending callers queue an event; with the unlimited channel the send
     * completes without waiting for a collector.
     */
    private fun dispatchUIEvent(uiEvent: LoginOptionsEvent) {
        viewModelScope.launch {
            _uiEvents.send(uiEvent)
        }
    }

    private fun trackSignUpClick(loginType: String) {
        LoginSignupAnalytics.trackLoginOptionClick(context, loginType)
    }

    fun endAttributionReferrerConnection() {
        attributionTrackerManager.endConnection()
    }

    /**
     * Runs on the main-bound viewModelScope because the credential UI needs the activity.
     * ShowLoading(true) and ShowLoading(false) bracket only the credential picker, not the later
     * API call.
     */
    fun signInWithGoogle(activity: Activity) {
        viewModelScope.launch {
            try {
                if (!isGooglePlayServicesAvailable(activity)) {
                    Firebase.crashlytics.recordException(
                        Throwable("Don't have Google Play Services")
                    )
                    dispatchUIEvent(
                        LoginOptionsEvent.ShowMessage(
                            ResourceErrorMessage(R.string.onboarding_exp1_alternate_login)
                        )
                    )
                    return@launch
                }

                val clientId = activity.getString(R.string.oauth_client_id)
                // Sent directly rather than through dispatchUIEvent because this code already runs
                // in a coroutine, which keeps the order of the two loading events.
                _uiEvents.send(LoginOptionsEvent.ShowLoading(true))
                val idToken = getGoogleSignInRequest(activity, clientId)
                _uiEvents.send(LoginOptionsEvent.ShowLoading(false))
                // A null token comes from getGoogleSignInRequest swallowing its own failure, for
                // example a cancelled picker. In that case the flow just stops after loading is
                // cleared, with no message.
                idToken?.let { continueGoogleSignIn(it) }
            } catch (e: Exception) {
                _uiEvents.send(LoginOptionsEvent.ShowLoading(false))
                Firebase.crashlytics.recordException(e)
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns the Google ID token, or null after recording any exception thrown by the credential
     * request or the token parsing.
     */
    private suspend fun getGoogleSignInRequest(activity: Activity, clientId: String): String? {
        // setFilterByAuthorizedAccounts(false) lists every Google account on the device, not only
        // ones that already authorized this app. Auto-select lets a single eligible account sign
        // in without a prompt.
        val googleIdOption =
            GetGoogleIdOption.Builder()
                .setFilterByAuthorizedAccounts(false)
                .setServerClientId(clientId)
                .setAutoSelectEnabled(true)
                .build()

        val request: GetCredentialRequest =
            GetCredentialRequest.Builder().addCredentialOption(googleIdOption).build()

        try {
            val credential =
                credentialManager.getCredential(activity, request).credential
            // createFrom reads the bundle as a Google ID token credential; a credential of another
            // shape throws here and ends as null.
            val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
            return googleIdTokenCredential.idToken
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
            e.printStackTrace()
        }
        return null
    }

    companion object {
        /**
         * Tag used for the error logs written by the exception handlers and the login-failure
         * branch.
         */
        private const val TAG = "SignUpModel"
    }
}
