/*
 * Drives a phone-number login screen. The user enters a number and a country code, and the number
 * is checked against the backend. An existing account then leads to password sign-in, while a new
 * number leads to sending an OTP. Inputs and status live in private MutableStateFlows, which the
 * UI reads through read-only views and derived Boolean flows. One-shot outcomes such as errors,
 * success or the start of OTP verification go through a channel instead. Any edit to the number or
 * country code cancels a running check and returns the status to Unknown, so checkMobile must
 * succeed again before sign-in or OTP become available.
 */
package com.dallenia.loginsignupv2.viewmodels

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.dallenia.loginsignup.R
import com.dallenia.loginsignupv2.LoginSignupAnalytics
import com.dallenia.loginsignupv2.data.response.LoginResponse
import com.dallenia.loginsignupv2.data.response.LoginUserResponse
import com.dallenia.loginsignupv2.repository.LoginSignupRepository
import com.dallenia.loginsignupv2.validators.LoginPasswordValidator
import com.dallenia.userverification.dtos.CheckMobileResponse
import com.dallenia.userverification.dtos.CountryCode
import userverification.repository.UserVerificationRepository
import app.log.Logger
import result.ApiResult
import resource.Resource
import app.common2.NetworkUtils
import com.dallenia.utils.network.Response
import com.dallenia.loginsignupv2.validators.MobileValidator
import com.dallenia.loginsignupv2.validators.CountryCodeHelper
import app.common.InputValidationResponse
import app.common.ResourceText as ResourceErrorMessage
import app.common.StringText as StringError
import app.common.DisplayText
import common.combineFlows
import common.mapFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class MobileLoginViewModel(
    context: Application,
    repository: LoginSignupRepository,
    private val userVerificationRepository: UserVerificationRepository
) : BaseLoginSignUpViewModel(context, repository) {

    companion object {
        private const val TAG = "MobileLoginViewModel"
    }

    /**
     * Holds the running mobile check so that a newer check or an input edit can cancel it. It is
     * null until the first check starts.
     */
    var checkMobileJob: Job? = null

    /**
     * With unlimited capacity, send never suspends, so events sent before the UI starts collecting
     * are kept. receiveAsFlow hands each event to only one collector.
     */
    private val _uiEvents: Channel<MobileLoginEvent> = Channel(Channel.UNLIMITED)
    private val _mobile: MutableStateFlow<String> = MutableStateFlow("")
    private val _mobileError: MutableStateFlow<InputValidationResponse?> = MutableStateFlow(null)
    private val _password: MutableStateFlow<String> = MutableStateFlow("")
    private val _passwordError: MutableStateFlow<DisplayText?> = MutableStateFlow(null)
    /**
     * Stays Unknown until a check succeeds. Existing routes the user to password sign-in, and New
     * routes the user to OTP verification.
     */
    private val _mobileCheckStatus = MutableStateFlow(MobileCheckStatus.Unknown)
    /**
     * True only while a check coroutine runs. It is cleared by the coroutine's last step, by its
     * exception handler, and by the input changes that cancel it.
     */
    private val _isCheckingMobile = MutableStateFlow(false)
    /**
     * Seeded from the device context so that validation has a code before the user picks one.
     */
    private val _countryCode = MutableStateFlow<CountryCode>(CountryCodeHelper.defaultCountryCode(context))


    val shouldSignIn: Flow<Boolean> = mapFlow(_mobileCheckStatus) {
        it == MobileCheckStatus.Existing
    }

    val shouldValidateMobile: Flow<Boolean> = mapFlow(_mobileCheckStatus) {
        it == MobileCheckStatus.Unknown
    }

    /**
     * Enables the check only for a non-empty number that MobileValidator accepts for the current
     * code. It re-evaluates whenever either flow emits.
     */
    val canValidateMobile: Flow<Boolean> = combineFlows(_mobile, _countryCode) { mobile, code ->
        mobile.isNotEmpty() && MobileValidator.validate(mobile, code).isValid
    }

    val isExistingMobile: Flow<Boolean> = mapFlow(_mobileCheckStatus) {
        it == MobileCheckStatus.Existing
    }

    /**
     * Both flows mirror shouldSignIn, so password entry and reset appear only once the number is
     * known to belong to an account.
     */
    val allowPasswordReset: Flow<Boolean> = mapFlow(shouldSignIn) { it }
    val allowPasswordInput: Flow<Boolean> = mapFlow(shouldSignIn) { it }

    /**
     * Example: status Existing, mobile "98765" and a password the "phone" validator accepts give
     * true. A status of Unknown or New gives false whatever has been typed.
     */
    val allowSignIn: Flow<Boolean> = combineFlows(
        shouldSignIn,
        mobile,
        password
    ) { shouldSignIn, mobile, password ->
        shouldSignIn && mobile.isNotEmpty() && LoginPasswordValidator.validate(password, "phone").isValid
    }

    val shouldVerifyMobile: Flow<Boolean> = mapFlow(_mobileCheckStatus) {
        it == MobileCheckStatus.New
    }

    val countryCode: StateFlow<CountryCode> get() = _countryCode.asStateFlow()
    val mobile: StateFlow<String> get() = _mobile.asStateFlow()
    val mobileCheckStatus: StateFlow<MobileCheckStatus> get() = _mobileCheckStatus.asStateFlow()
    val mobileError: StateFlow<InputValidationResponse?> get() = _mobileError.asStateFlow()
    val password: StateFlow<String> get() = _password.asStateFlow()
    val passwordError: StateFlow<DisplayText?> get() = _passwordError.asStateFlow()
    val uiEvents: Flow<MobileLoginEvent> get() = _uiEvents.receiveAsFlow()
    val isCheckingMobile: StateFlow<Boolean> get() = _isCheckingMobile.asStateFlow()

    /**
     * Turns the login API result into UI events. Success runs the base-class success handler and
     * then emits LoginSuccess. An exception or an error response each end in a ShowError event.
     */
    private fun handleLoginResponse(result: ApiResult<Response<LoginResponse>>) {
        when (result) {
            is ApiResult.Success -> {
                handleLoginSignUpSuccessState(
                    result,
                    "phone",
                    "Mobile Number",
                    ""
                )
                // The user is null when the response carries no loginUserResponse; otherwise it is
                // converted with toParentTownUser.
                dispatchUIEvent(
                    MobileLoginEvent.LoginSuccess(
                        result.data.data?.loginUserResponse?.let {
                            LoginUserResponse.toParentTownUser(it)
                        })
                )
            }
            is ApiResult.Exception -> {
                // An exception is recorded, logged and tracked, but the user sees only the generic
                // message.
                Firebase.crashlytics.recordException(result.data)
                LoginSignupAnalytics.trackLoginError()
                Logger.error(TAG, "Login API Error", result.data)
                LoginSignupAnalytics.trackErrorLoginFailed(
                    "phone",
                    result.data.message
                )
                dispatchUIEvent(MobileLoginEvent.ShowError(ResourceErrorMessage(R.string.recycler_something_went_wrong)))
            }
            is ApiResult.Error -> {
                LoginSignupAnalytics.trackLoginError()
                // An error without a message falls back to the generic string resource. When the
                // server sends a message, that text is shown as it is.
                if (result.data?.message == null) {
                    Firebase.crashlytics.recordException(Throwable("Something went wrong"))
                    dispatchUIEvent(MobileLoginEvent.ShowError(ResourceErrorMessage(R.string.recycler_something_went_wrong)))
                } else {
                    Firebase.crashlytics.recordException(Throwable(result.data?.message))
                    dispatchUIEvent(MobileLoginEvent.ShowError(StringError(result.data?.message!!)))
                }
            }
        }
    }

    /**
     * Validation comes first and returns with mobileError set, so no request is made for an
     * invalid number. A valid number clears any earlier error before the network check.
     */
    fun checkMobile() {
        val result = MobileValidator.validate(mobile.value, countryCode.value)
        if (!result.isValid) {
            _mobileError.value = result
            return
        } else {
            _mobileError.value = null
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            dispatchUIEvent(MobileLoginEvent.NoInternetError)
            return
        }
        // If the coroutine throws, this handler clears the checking flag, because the coroutine's
        // own last line is never reached.
        val parentExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Firebase.crashlytics.recordException(throwable)
            if (throwable !is CancellationException) {
                Logger.error(TAG, "Exception while checking Mobile", throwable)
            }
            _isCheckingMobile.value = false
        }
        // Cancels any earlier check so that two results cannot race to set the status.
        checkMobileJob?.cancel(CancellationException())
        checkMobileJob = viewModelScope.launch(Dispatchers.IO + parentExceptionHandler) {
            _isCheckingMobile.value = true
            userVerificationRepository.clearCache()
            val result = userVerificationRepository.checkMobile(
                mobile.value,
                countryCode.value.countryCode,
                "sign-up"
            )
            when (result) {
                is Resource.Success -> {
                    // Elvis binds tighter than >=, so a null count counts as 0. A count of 0 or
                    // null gives New; a count of 1 or more gives Existing.
                    _mobileCheckStatus.value = if (result.data.data?.count?:0 >= 1) {
                        MobileCheckStatus.Existing
                    } else MobileCheckStatus.New
                    // Reads back the status just set to choose which analytics event to send.
                    if (mobileCheckStatus.value == MobileCheckStatus.Existing) {
                        LoginSignupAnalytics.trackMobileCheckedForExistingUser()
                    } else {
                        LoginSignupAnalytics.trackMobileCheckedForNewUser()
                    }
                }
                is Resource.Failure -> {
                    Firebase.crashlytics.recordException(result.data)
                    dispatchUIEvent(MobileLoginEvent.ShowError(ResourceErrorMessage(R.string.recycler_something_went_wrong)))
                }
                is Resource.Error -> {
                    if (result.data?.message == null) {
                        dispatchUIEvent(MobileLoginEvent.ShowError(ResourceErrorMessage(R.string.recycler_something_went_wrong)))
                    } else {
                        dispatchUIEvent(MobileLoginEvent.ShowError(StringError(result.data?.message!!)))
                    }
                }
            }
            // Runs only when the when block completes normally. On cancellation or an exception,
            // the flag is cleared elsewhere.
            _isCheckingMobile.value = false
        }
    }

    /**
     * A repeat of the same text is ignored, so it does not discard a finished check. A real change
     * cancels the running check and resets the status, and the user must check again.
     */
    fun onMobileInputChanged(value: String) {
        if (value != mobile.value) {
            checkMobileJob?.cancel(CancellationException())
            _isCheckingMobile.value = false
            _mobile.value = value
            _mobileCheckStatus.value = MobileCheckStatus.Unknown
            _mobileError.value = null
        }
    }

    /**
     * Each keystroke clears the error that signIn set.
     */
    fun onPasswordInputChanged(value: String) {
        _password.value = value
        _passwordError.value = null
    }

    /**
     * Requests an OTP for the current number and country code, with progress shown during the
     * call. On success it emits StartOTPVerification so the UI can move to verification.
     */
    fun sendOtp() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            dispatchUIEvent(MobileLoginEvent.NoInternetError)
            return
        }
        // Hides progress if the request throws, since the hideProgress after the call would be
        // skipped.
        val parentExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Firebase.crashlytics.recordException(throwable)
            if (throwable !is CancellationException) {
                Logger.error(TAG, "Exception while checking Mobile", throwable)
            }
            hideProgress()
        }
        LoginSignupAnalytics.trackSendMobileOTPClicked()
        viewModelScope.launch(Dispatchers.IO + parentExceptionHandler) {
            showProgress()
            val result = userVerificationRepository.requestMobileOtp(
                mobile.value,
                countryCode.value.countryCode,
                0,
                "sign-up"
            )
            // Progress is hidden before the result is handled, so any error event arrives after
            // the spinner is gone.
            hideProgress()
            when (result) {
                is Resource.Success -> {
                    dispatchUIEvent(MobileLoginEvent.StartOTPVerification)
                }
                is Resource.Failure -> {
                    dispatchUIEvent(MobileLoginEvent.ShowError(ResourceErrorMessage(R.string.recycler_something_went_wrong)))
                }
                is Resource.Error -> {
                    if (result.data?.message == null) {
                        dispatchUIEvent(MobileLoginEvent.ShowError(ResourceErrorMessage(R.string.recycler_something_went_wrong)))
                    } else {
                        dispatchUIEvent(MobileLoginEvent.ShowError(StringError(result.data?.message!!)))
                    }
                }
            }
        }
    }

    /**
     * A check made under the old code no longer applies, so the running check is cancelled and the
     * status returns to Unknown. Unlike an input change, this leaves mobileError as it is.
     */
    fun setCountryCode(countryCode: CountryCode) {
        checkMobileJob?.cancel(CancellationException())
        _isCheckingMobile.value = false
        _countryCode.value = countryCode
        _mobileCheckStatus.value = MobileCheckStatus.Unknown
    }

    /**
     * Checks the network and then the password format before any request is made. An invalid
     * password sets passwordError and returns without showing progress.
     */
    fun signIn() {
        if(!NetworkUtils.isNetworkAvailable(context)){
            dispatchUIEvent(MobileLoginEvent.NoInternetError)
            return
        }
        val passwordValidation = LoginPasswordValidator.validate(password.value,"phone")
        if(!passwordValidation.isValid){
            _passwordError.value = passwordValidation.message
            return
        }
        // Logs and tracks a thrown login failure and hides progress, which the normal path hides
        // only after the call returns.
        val parentExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.error(TAG, "Login API Error", throwable)
            Firebase.crashlytics.recordException(throwable)
            LoginSignupAnalytics.trackErrorLoginFailed(
                "phone",
                throwable.message
            )
            hideProgress()
        }
        viewModelScope.launch(Dispatchers.IO + parentExceptionHandler){
            showProgress()

            // Login passes the country's isdCode, while the check and OTP calls pass countryCode.
            val result = repository.loginWithMobile(
                countryCode.value.isdCode,
                mobile.value,
                password.value
            )

            hideProgress()

            handleLoginResponse(result)
        }
    }

    /**
     * Lets plain methods and IO coroutines emit events. Each send runs in its own coroutine on
     * viewModelScope, so it never runs once that scope is cancelled.
     */
    private fun dispatchUIEvent(event: MobileLoginEvent) {
        viewModelScope.launch {
            _uiEvents.send(event)
        }
    }
}
