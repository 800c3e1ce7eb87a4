/*
 * Drives an email-first login screen: the typed email is debounced, validated and then checked
 * against the verification repository, which marks it as existing or new. Flows built in init turn
 * that result into switches for sign-in, password entry, password reset and email verification.
 * signIn and sendOtp make the two follow-up network calls. Each outcome the screen must react to,
 * errors included, is sent once through an unbounded event channel. Any email edit cancels the
 * running check and resets the status to Unknown before a fresh check starts.
 */
package com.dallenia.loginsignupv2.viewmodels

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.dallenia.loginsignup.R
import com.dallenia.loginsignupv2.LoginSignupAnalytics
import com.dallenia.loginsignupv2.data.response.LoginResponse
import com.dallenia.loginsignupv2.data.response.LoginUserResponse.Companion.toParentTownUser
import com.dallenia.loginsignupv2.repository.LoginSignupRepository
import com.dallenia.loginsignupv2.validators.LoginPasswordValidator
import com.dallenia.utils.network.Response
import com.dallenia.loginsignupv2.validators.EmailValidator
import userverification.repository.UserVerificationRepository
import app.log.Logger as AppLogger
import app.common2.NetworkUtils
import app.common.DisplayText
import app.common.InputValidationResponse
import app.common.ResourceText as ResourceErrorMessage
import app.common.StringText as StringError
import common.combineFlows
import common.mapFlow
import result.ApiResult
import resource.Error
import resource.Failure
import resource.Success
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds the inputs as private mutable flows and exposes read-only views of them; shared success
 * handling and the progress display come from BaseLoginSignUpViewModel through
 * handleLoginSignUpSuccessState, showProgress and hideProgress.
 */
internal class EmailLoginViewModel(
    context: Application,
    loginSignupRepository: LoginSignupRepository,
    private val userVerificationRepository: UserVerificationRepository,
) : BaseLoginSignUpViewModel(context, loginSignupRepository) {

    /**
     * Unlimited capacity means send never suspends, so events raised before the screen starts
     * collecting are buffered rather than dropped.
     */
    private val _uiEvents: Channel<EmailLoginEvent> = Channel(Channel.UNLIMITED)
    private val _email = MutableStateFlow("")
    private val _emailError: MutableStateFlow<InputValidationResponse?> =
        MutableStateFlow(null)
    private val _password = MutableStateFlow("")
    private val _passwordError: MutableStateFlow<DisplayText?> = MutableStateFlow(null)
    /**
     * Starts as Unknown and goes back to Unknown on every email edit; only a Success result in
     * checkEmail moves it to Existing or New.
     */
    private val _emailCheckStatus: MutableStateFlow<EmailCheckStatus> =
        MutableStateFlow(EmailCheckStatus.Unknown)
    /**
     * Kept so that a newer check or an email edit can cancel the request still in flight.
     */
    var checkEmailJob: Job? = null
    val shouldSignIn: Flow<Boolean>
    val isExistingEmail: Flow<Boolean>
    val allowPasswordReset: Flow<Boolean>
    val allowPasswordInput: Flow<Boolean>
    val allowSignIn: Flow<Boolean>
    val shouldVerifyEmail: Flow<Boolean>

    /**
     * The email and password getters used below read _email and _password, which are initialised
     * above this block, so they work here even though they are declared further down.
     */
    init {
        shouldSignIn = _emailCheckStatus.mapFlow { checkStatus ->
            checkStatus == EmailCheckStatus.Existing
        }
        isExistingEmail = _emailCheckStatus.mapFlow { status ->
            status == EmailCheckStatus.Existing
        }
        // Both mirror shouldSignIn, so password entry and reset are offered only for an email
        // known to have an account.
        allowPasswordReset = shouldSignIn.mapFlow { it }
        allowPasswordInput = shouldSignIn.mapFlow { it }
        // True only when the status is Existing, the email is non-empty and LoginPasswordValidator
        // accepts the password; a New or Unknown status gives false whatever the password is.
        allowSignIn = combineFlows(shouldSignIn, email, password) { signIn, email, password ->
            val emailValid = signIn && email.isNotEmpty()
            return@combineFlows emailValid && LoginPasswordValidator.validate(
                password,
                "email"
            ).isValid
        }
        // True only for New; Unknown, including after a failed check, makes both this flow and
        // shouldSignIn false.
        shouldVerifyEmail = _emailCheckStatus.mapFlow { status ->
            status == EmailCheckStatus.New
        }
        observeEmailForChanges()
    }

    val email: StateFlow<String>
        get() = _email.asStateFlow()
    val emailCheckStatus: StateFlow<EmailCheckStatus>
        get() = _emailCheckStatus.asStateFlow()
    val emailError: StateFlow<InputValidationResponse?>
        get() = _emailError.asStateFlow()
    val password: StateFlow<String> get() = _password.asStateFlow()
    val passwordError: StateFlow<DisplayText?> get() = _passwordError.asStateFlow()
    /**
     * receiveAsFlow hands each event to a single collector, so an event is consumed once and never
     * replayed.
     */
    val uiEvents: Flow<EmailLoginEvent> get() = _uiEvents.receiveAsFlow()
    private val _isCheckingEmail: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isCheckingEmail: StateFlow<Boolean> get() = _isCheckingEmail.asStateFlow()

    /**
     * Validates the email first, then checks connectivity, then queries the repository; an invalid
     * email only sets emailError and makes no network call.
     */
    private fun checkEmail() {
        val validation = EmailValidator.validate(email.value)
        if (!validation.isValid) {
            _emailError.update { validation }
            return
        }
        _emailError.value = null
        if (!NetworkUtils.isNetworkAvailable(context)) {
            dispatchUIEvent(EmailLoginEvent.NoInternetError)
            return
        }
        // Clears the checking flag when the coroutine ends with an exception, because the reset at
        // the end of the block is skipped in that case.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            if (exception !is CancellationException) {
                AppLogger.error(TAG, "Exception while checking Email", exception)
            }
            Firebase.crashlytics.recordException(exception)
            _isCheckingEmail.update { false }
        }
        // Cancels the previous check so that the latest request decides the status.
        checkEmailJob?.cancel(CancellationException())
        checkEmailJob = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            _isCheckingEmail.update { true }
            userVerificationRepository.clearCache()
            when (val result = userVerificationRepository.checkEmail(email.value, "sign-up")) {
                is Success -> {
                    // A non-zero count means an account already uses this email
                    val count = result.value.data?.count ?: 0
                    // Missing data counts as 0, so a Success without data marks the email New; a
                    // count of 1 or 3 gives Existing.
                    _emailCheckStatus.update {
                        if (count >= 1) EmailCheckStatus.Existing else EmailCheckStatus.New
                    }
                    // Reads the value set just above, so the analytics call matches the new
                    // status.
                    if (emailCheckStatus.value == EmailCheckStatus.Existing) {
                        LoginSignupAnalytics.trackEmailCheckedForExistingUser()
                    } else {
                        LoginSignupAnalytics.trackEmailCheckedForNewUser()
                    }
                }
                is Failure -> {
                    // Failure and Error leave the status at Unknown, so the sign-in and
                    // verification flows stay false and the screen only receives an error event.
                    dispatchUIEvent(
                        EmailLoginEvent.ShowError(
                            ResourceErrorMessage(R.string.recycler_something_went_wrong),
                        ),
                    )
                    Firebase.crashlytics
                        .recordException(Throwable(context.getString(R.string.recycler_something_went_wrong)))
                }
                is Error -> {
                    // The server message is shown as it is when present; otherwise the generic
                    // resource string is used.
                    if (result.value?.message == null) {
                        dispatchUIEvent(
                            EmailLoginEvent.ShowError(
                                ResourceErrorMessage(R.string.recycler_something_went_wrong),
                            ),
                        )
                        Firebase.crashlytics
                            .recordException(Throwable(context.getString(R.string.recycler_something_went_wrong)))
                    } else {
                        dispatchUIEvent(
                            EmailLoginEvent.ShowError(
                                StringError(result.value!!.message!!),
                            ),
                        )
                        Firebase.crashlytics
                            .recordException(Throwable(result.value!!.message!!))
                    }
                }
            }
            // Reached only when the request returns normally; cancellation or an exception skips
            // it, which is why the handler and onEmailInputChanged also clear the flag.
            _isCheckingEmail.update { false }
        }
    }

    /**
     * Turns a login result into analytics and one UI event; it runs inside the IO coroutine
     * started by signIn.
     */
    private fun handleLoginResponse(result: ApiResult<Response<LoginResponse>>) {
        when (result) {
            is ApiResult.Success -> {
                handleLoginSignUpSuccessState(result, "email", "Email Address", "")
                // The user is null when the response has no data or no loginUserResponse, because
                // the safe-call chain stops there.
                dispatchUIEvent(
                    EmailLoginEvent.LoginSuccess(result.value.data?.loginUserResponse?.toParentTownUser()),
                )
            }

            is ApiResult.Exception -> {
                // An exception always shows the generic message; its own message goes only to the
                // logs and analytics.
                LoginSignupAnalytics.trackLoginError()
                AppLogger.error(TAG, "Login API Error", result.value)
                LoginSignupAnalytics.trackErrorLoginFailed("email", result.value.message)
                dispatchUIEvent(
                    EmailLoginEvent.ShowError(
                        ResourceErrorMessage(R.string.recycler_something_went_wrong),
                    ),
                )
            }

            is ApiResult.Error -> {
                LoginSignupAnalytics.trackLoginError()
                // An Error shows the server message if there is one, otherwise the generic string.
                if (result.value?.message == null) {
                    dispatchUIEvent(
                        EmailLoginEvent.ShowError(
                            ResourceErrorMessage(R.string.recycler_something_went_wrong),
                        ),
                    )
                } else {
                    dispatchUIEvent(
                        EmailLoginEvent.ShowError(
                            StringError(result.value?.message ?: ""),
                        ),
                    )
                }
            }
        }
    }

    /**
     * Repeated identical values are ignored. A real change cancels the running check, clears the
     * checking flag and the error, and sets the status to Unknown, which turns sign-in off until
     * the debounced check runs again. For example, typing "a" and then "ab" within 700 ms triggers
     * a single check, for "ab".
     */
    fun onEmailInputChanged(value: String) {
        if (value != email.value) {
            checkEmailJob?.cancel(CancellationException())
            _isCheckingEmail.update { false }
            _email.update { value }
            _emailCheckStatus.update { EmailCheckStatus.Unknown }
            _emailError.update { null }
        }
    }

    /**
     * Every edit clears the password error, so it shows again only after the next rejected signIn.
     */
    fun onPasswordInputChanged(value: String) {
        _password.update { value }
        _passwordError.update { null }
    }

    /**
     * Requests an OTP for the current email without validating it here; on success the screen
     * receives StartOTPVerification.
     */
    fun sendOtp() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            dispatchUIEvent(EmailLoginEvent.NoInternetError)
            return
        }
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            if (exception !is CancellationException) {
                AppLogger.error(TAG, "Exception while checking Email", exception)
                Firebase.crashlytics.recordException(exception)
            }
            // Hiding progress in the handler covers failures that skip the hideProgress call after
            // the request.
            hideProgress()
        }
        LoginSignupAnalytics.trackSendEmailOTPClicked()
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            showProgress()
            val result = userVerificationRepository.requestEmailOtp(
                email.value,
                0,
                "sign-up",
            )
            // Progress is hidden before the result is examined, so it is cleared for every result
            // type.
            hideProgress()
            when (result) {
                is Success -> {
                    dispatchUIEvent(EmailLoginEvent.StartOTPVerification)
                }

                is Failure -> {
                    dispatchUIEvent(
                        EmailLoginEvent.ShowError(
                            ResourceErrorMessage(R.string.recycler_something_went_wrong),
                        ),
                    )
                    Firebase.crashlytics
                        .recordException(Throwable(context.getString(R.string.recycler_something_went_wrong)))
                }

                is Error -> {
                    if (result.value?.message == null) {
                        dispatchUIEvent(
                            EmailLoginEvent.ShowError(
                                ResourceErrorMessage(R.string.recycler_something_went_wrong),
                            ),
                        )
                        Firebase.crashlytics
                            .recordException(Throwable(context.getString(R.string.recycler_something_went_wrong)))
                    } else {
                        dispatchUIEvent(
                            EmailLoginEvent.ShowError(
                                StringError(result.value!!.message!!),
                            ),
                        )
                        Firebase.crashlytics
                            .recordException(Throwable(result.value!!.message!!))
                    }
                }
            }
        }
    }

    /**
     * Connectivity is checked before the password, so an offline user gets NoInternetError even
     * with an invalid password. The email status is not rechecked here; allowSignIn carries that
     * condition.
     */
    fun signIn() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            dispatchUIEvent(EmailLoginEvent.NoInternetError)
            return
        }

        val validation = LoginPasswordValidator.validate(
            password.value,
            "email",
        )
        if (!validation.isValid) {
            // Puts the validator's message in passwordError and stops without a network call.
            _passwordError.update { validation.message }
            return
        }

        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            AppLogger.error(TAG, "Login API Error", exception)
            Firebase.crashlytics.recordException(exception)
            LoginSignupAnalytics.trackErrorLoginFailed("email", exception.message)
            hideProgress()
        }
        // Progress stays visible for the length of the login call; the handler hides it if the
        // call throws.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            showProgress()
            val result = repository.loginWithEmail(email.value, password.value)
            hideProgress()
            handleLoginResponse(result)
        }
    }

    /**
     * Each event is sent from its own coroutine on viewModelScope, so callers need not be
     * suspending; with the unlimited channel the send never waits for a collector.
     */
    private fun dispatchUIEvent(event: EmailLoginEvent) {
        viewModelScope.launch {
            _uiEvents.send(event)
        }
    }

    // Re-checks the email once the user pauses typing
    private fun observeEmailForChanges() {
        // A StateFlow emits its current value at once, so the starting value also reaches
        // checkEmail after 700 ms without change. After that, each quiet period following an edit
        // triggers one check.
        email.debounce(DEBOUNCER_TIMEOUT).onEach {
            checkEmail()
        }.launchIn(viewModelScope)
    }

    companion object {
        private const val TAG = "EmailLoginViewModel"
        /**
         * The pause in typing, in milliseconds, that must pass before checkEmail runs.
         */
        private const val DEBOUNCER_TIMEOUT = 700L
    }
}
