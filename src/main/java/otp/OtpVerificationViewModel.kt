/*
 * Holds the OTP screen's inputs and calls the verification repository on the IO dispatcher.
 * Results reach the screen through a buffered channel that is read as a flow. setArguments has to
 * run before verify or resend, because those calls read the stored auth type, mobile data and
 * email; without it they fall back to an empty email.
 */
package otp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallenia.userverification.dtos.MobileAuthData
import com.dallenia.utils.network.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import resource.Resource
import userverification.repository.UserVerificationRepository

sealed class OtpVerificationEvent {
    object VerificationSuccess : OtpVerificationEvent()
    /** A null message means no server message: the screen shows its generic error. */
    class ShowError(val message: String?) : OtpVerificationEvent()
}

/** Verifies or resends the code sent to the mobile number ("phone" auth) or the email. */
class OtpVerificationViewModel(private val repository: UserVerificationRepository) : ViewModel() {
    private var authType: String? = null
    val mobileData = MutableStateFlow<MobileAuthData?>(null)
    val email = MutableStateFlow<String?>(null)
    val otp = MutableStateFlow("")

    /**
     * receiveAsFlow hands each event to one collector only, and BUFFERED lets sends succeed while
     * the screen is stopped.
     */
    private val events = Channel<OtpVerificationEvent>(Channel.BUFFERED)
    fun events() = events.receiveAsFlow()

    fun setArguments(authType: String?, email: String?, mobile: MobileAuthData?) {
        this.authType = authType
        this.email.value = email
        mobileData.value = mobile
    }

    fun isMobileAuth() = authType == "phone"

    fun verifyOtp(source: String) = viewModelScope.launch(Dispatchers.IO) {
        val mobile = mobileData.value
        // The mobile path needs both the "phone" auth type and mobile data; otherwise the email
        // path runs, with an empty string if no email was set.
        val result = if (isMobileAuth() && mobile != null) {
            repository.verifyMobileOtp(mobile.mobile, mobile.countryCode, otp.value, source)
        } else {
            repository.verifyEmailOtp(email.value.orEmpty(), otp.value, source)
        }
        if (result is Resource.Success) events.send(OtpVerificationEvent.VerificationSuccess) else sendError(result)
    }

    fun resendOtp(source: String) = viewModelScope.launch(Dispatchers.IO) {
        val mobile = mobileData.value
        val result = if (isMobileAuth() && mobile != null) {
            repository.requestMobileOtp(mobile.mobile, mobile.countryCode, 1, source)
        } else {
            repository.requestEmailOtp(email.value.orEmpty(), 1, source)
        }
        // A successful resend emits nothing; only failures reach the screen.
        if (result !is Resource.Success) sendError(result)
    }

    private suspend fun sendError(result: Resource<Response<Any>>) {
        // Only an Error result can carry a server message, so any other failure sends null.
        events.send(OtpVerificationEvent.ShowError((result as? Resource.Error)?.data?.message))
    }
}
