/*
 * Holds sign-up form state in state flows, validates the password fields, and submits a
 * registration through the repository by email or by mobile number depending on the auth type.
 * Input setters write the flows, while a debounced password observer and a combined flow derive
 * the password error and whether sign-up is allowed. signUp checks that the passwords match, the
 * length limit and the network before launching an IO coroutine, and handleSignUpResponse turns
 * the ApiResult into one-off SignUpEvents. Events pass through an unlimited channel read with
 * receiveAsFlow, so each event reaches only one collector. Set the email or mobile data before
 * calling signUp, because missing values are sent as empty strings or null.
 */
package com.dallenia.loginsignupv2.viewmodels

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.google.firebase.ktx.Firebase
import com.google.firebase.crashlytics.ktx.crashlytics
import com.dallenia.loginsignup.R
import com.dallenia.loginsignupv2.LoginSignupAnalytics
import com.dallenia.loginsignupv2.data.response.LoginResponse
import com.dallenia.loginsignupv2.data.response.LoginUserResponse.Companion.toParentTownUser
import com.dallenia.loginsignupv2.repository.LoginSignupRepository
import com.dallenia.loginsignupv2.validators.SignUpPasswordValidator
import com.dallenia.userverification.dtos.MobileAuthData
import com.dallenia.utils.network.Response
import app.common.DisplayText
import app.common.ResourceText as ResourceErrorMessage
import app.common.StringText as StringError
import common.combineFlows
import app.network.MoshiProvider
import app.log.Logger
import app.common2.NetworkUtils
import app.prefs.TickledPrefs
import result.ApiResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SignUpViewModel(
    context: Application,
    loginSignupRepository: LoginSignupRepository
) : BaseLoginSignUpViewModel(
    context = context,
    repository = loginSignupRepository
) {

    /**
     * Defaults to "email"; only the exact string "phone" selects the mobile path, and any other
     * value is treated as email.
     */
    private val _authType = MutableStateFlow("email")
    fun setAuthType(value: String) {
        _authType.value = value
    }

    /**
     * Read afresh on every access, so changing the auth type while a request is running changes
     * the labels and analytics used when the response is handled.
     */
    val isMobileAuth: Boolean get() = _authType.value == "phone"

    private val _email = MutableStateFlow<String?>(null)
    val email = _email.asStateFlow()
    fun setEmail(value: String?) {
        _email.value = value
    }

    private val _mobileData = MutableStateFlow<MobileAuthData?>(null)
    val mobileData: StateFlow<MobileAuthData?> = _mobileData.asStateFlow()
    fun setMobileData(value: MobileAuthData?) {
        _mobileData.value = value
    }

    private val _name = MutableStateFlow("")
    val name = _name.asStateFlow()

    private val _password = MutableStateFlow("")
    val password = _password.asStateFlow()

    private val _passwordError = MutableStateFlow<DisplayText?>(null)
    val passwordError = _passwordError.asStateFlow()

    private val _confirmedPassword = MutableStateFlow("")
    val confirmedPassword: StateFlow<String> = _confirmedPassword.asStateFlow()

    private val _confirmedPasswordError = MutableStateFlow<DisplayText?>(null)
    val confirmedPasswordError = _confirmedPasswordError.asStateFlow()

    /**
     * With UNLIMITED capacity a send never suspends, and events sent before the UI starts
     * collecting are kept in order until it does.
     */
    private val _uiEvents = Channel<SignUpEvent>(Channel.UNLIMITED)
    val uiEvents = _uiEvents.receiveAsFlow()

    init {
        observePasswordForChanges()
        // Queues a VerificationSuccess event at construction, so the UI receives it once it starts
        // collecting; verificationSuccessMessage supplies the matching text for the current auth
        // type.
        dispatchUIEvent(SignUpEvent.VerificationSuccess)
    }

    private fun observePasswordForChanges() {
        //Don't show password error on the UI until user pauses typing for sometime.
        password
            .debounce(700L)
            .onEach {
                // Only sets the error and never clears it; onPasswordInputChanged does the
                // clearing. Empty text is skipped so a blank field shows no error. For example,
                // typing "ab" and pausing for 700 ms sets the error if the validator rejects "ab".
                if (it.isNotEmpty() && !SignUpPasswordValidator.validate(it).isValid) {
                    _passwordError.value = ResourceErrorMessage(R.string.onboarding_exp1_label_mobile_password)
                }
            }.launchIn(viewModelScope)
    }

    /**
     * True only when the name is non-empty and each password field passes the validator on its
     * own. The two are not compared, so "Abcd1234" and "Abcd12345" can both enable sign-up, and
     * the mismatch is caught in signUp instead.
     */
    private val allowSignUpFlow = combineFlows(
        _name, _password, _confirmedPassword
    ) { name, password, conFirmPassword ->
        name.isNotEmpty() && SignUpPasswordValidator.validate(password).isValid &&
            SignUpPasswordValidator.validate(conFirmPassword).isValid
    }

    val allowSignUp: Flow<Boolean> get() = allowSignUpFlow

    /**
     * Returns a string resource id chosen from the auth type at the moment it is read.
     */
    val verificationSuccessMessage: Int
        get() {
            return if (isMobileAuth) R.string.login_sign_up_mobile_verified
            else R.string.login_sign_up_email_verified
        }

    fun onNameInputChanged(value: String){
        _name.value = value
    }

    fun onPasswordInputChanged(value: String){
        _password.value = value
        // Clears the error on every keystroke, so a stale message disappears at once and the
        // debounced check can set it again.
        _passwordError.value = null
    }

    fun onConfirmPasswordInputChanged(value: String){
        _confirmedPassword.value = value
        _confirmedPasswordError.value = null
    }

    fun signUp(otp: String?) {
        //Validation check
        if (password.value != confirmedPassword.value) {
            // A mismatch stops here before the network check or any request; for example, "pass1"
            // against "pass2" puts this error on the confirm field.
            _confirmedPasswordError.value = ResourceErrorMessage(R.string.login_sign_up_passwords_dont_match)
            return
        } else if (password.value.length > SignUpPasswordValidator.MAX_LENGTH) {
            // An over-long password is reported as a one-off event rather than as a field error.
            dispatchUIEvent(SignUpEvent.ShowError(ResourceErrorMessage(R.string.login_sign_up_password_length_exceeded)))
            return
        }

        //Internet availability check
        if (!NetworkUtils.isNetworkAvailable(context)) {
            dispatchUIEvent(SignUpEvent.NoInternetError)
            return
        }

        //Exceptions handling
        val handler = CoroutineExceptionHandler { _, ex ->
            Logger.logError("EmailSignUpViewModel", "Login API Error", ex)
            // Handles only exceptions thrown inside the launched coroutine, such as one from the
            // repository call. It logs the error, tracks it and hides progress, but sends no event
            // to the UI.
            LoginSignupAnalytics.trackErrorLoginFailed(
                authType = if (isMobileAuth) "phone" else "email",
                message = ex.message
            )
            hideProgress()
        }

        //Track signup submit button clicked
        if(isMobileAuth) LoginSignupAnalytics.trackMobileSignUpSubmitClicked()
        else LoginSignupAnalytics.trackEmailSignUpSubmitClicked()

        // showProgress and hideProgress are called from this IO-dispatched coroutine.
        viewModelScope.launch(Dispatchers.IO + handler) {
            showProgress()

            // The email path sends an empty string when the email or otp is null. The mobile path
            // passes the mobile number through even if it is null, while a null isdCode becomes an
            // empty string.
            val response = if (!isMobileAuth) {
                repository.registerWithEmail(
                    userEmail = email.value ?: "",
                    name = name.value,
                    password = password.value,
                    otp = otp ?: ""
                )
            } else {
                repository.registerWithMobile(
                    mobile = mobileData.value?.mobile,
                    countryCode = mobileData.value?.isdCode ?: "",
                    name = name.value,
                    password = password.value,
                    otp = otp ?: ""
                )
            }

            // Progress is hidden before the result is handled, and therefore before any event is
            // sent.
            hideProgress()
            handleSignUpResponse(response)
        }
    }

    private fun handleSignUpResponse(response: ApiResult<Response<LoginResponse>>) {
        if (response is ApiResult.Success) {

            // These labels go to the base-class success handler, and the otp is always passed as
            // an empty string here, whatever otp was given to signUp.
            val authType = if (isMobileAuth) "phone" else "email"
            val header = if (isMobileAuth) "Mobile Number" else "Email Address"
            handleLoginSignUpSuccessState(
                response = response, authType = authType, header = header, otp = ""
            )

            // Sign-up counts as successful only if a non-empty user id is stored after the base
            // handler runs. If the id is missing, the user sees a generic failure, and the
            // response body is serialized with Moshi into a Crashlytics key alongside a recorded
            // exception.
            val guid = TickledPrefs.getUserId(context)
            if (guid.isNullOrEmpty()) {
                val message = "Failed to sign up"
                dispatchUIEvent(SignUpEvent.ShowError(StringError(message)))
                Firebase.crashlytics.apply {
                    val json = MoshiProvider.moshi.adapter(LoginResponse::class.java).toJson(response.data.data)
                    setCustomKey("response", json)
                    recordException(Throwable(message))
                }
            } else {
                // The user is null when the response has no loginUserResponse.
                dispatchUIEvent(SignUpEvent.SignUpSuccess(
                    user = response.data.data?.loginUserResponse?.toParentTownUser()
                ))
            }
        } else if (response is ApiResult.Exception) {
            // The UI receives the generic error message, along with logging and analytics.
            dispatchUIEvent(SignUpEvent.ShowError(ResourceErrorMessage(R.string.recycler_something_went_wrong)))
            LoginSignupAnalytics.trackSignUpError()
            Logger.logError("EmailSignUpViewModel", "Login API Error", response.value)
            LoginSignupAnalytics.trackErrorLoginFailed(
                authType = if(!isMobileAuth) "email" else "phone",
                message = response.value.message
            )
        } else if (response is ApiResult.Error) {
            LoginSignupAnalytics.trackSignUpError()
            // Shows the server's message when the error body has one and the generic resource
            // string otherwise; unlike the Exception branch, this branch does no logging.
            if (response.body?.message == null) {
                dispatchUIEvent(SignUpEvent.ShowError(ResourceErrorMessage(R.string.recycler_something_went_wrong)))
            } else {
                val message = response.body?.message ?: ""
                dispatchUIEvent(SignUpEvent.ShowError(StringError(message)))
            }
        }
    }

    /**
     * Each event is sent from its own viewModelScope coroutine, and because the channel is
     * unlimited the send returns without waiting for a collector.
     */
    private fun dispatchUIEvent(uiEvent: SignUpEvent) {
        viewModelScope.launch {
            _uiEvents.send(uiEvent)
        }
    }

    companion object {
        private const val TAG = "EmailSignUpViewModel"
    }
}
