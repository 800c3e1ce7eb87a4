/*
 * Drives an email verification screen. onEmailChanged keeps the trimmed text and the flags the
 * view binds to, and onSendOtp checks the address with the server before asking for a one-time
 * code. Outcomes needing a single reaction (error text, success, no connection) go out through a
 * buffered channel, while lasting state is exposed as StateFlows. setSourceScreen and setEmail
 * must be called before onSendOtp to take effect, since the check sends the source screen and the
 * given email exempts that address from the in-use rule.
 */
package com.dallenia.userverification.ui.viewmodels

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.DisplayText
import app.common.ResourceText
import app.common.StringText
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import resource.Resource
import userverification.repository.UserVerificationRemoteSource
import userverification.repository.UserVerificationRepository
import verification.R
import verificationapi.EmailEndPointProvider
import verificationapi.MobileEndPointProvider

/**
 * One-time outcomes of onSendOtp for the screen to handle.
 */
sealed class ValidateEmailEvent {
    class ShowError(val error: DisplayText) : ValidateEmailEvent()
    object VerificationSuccess : ValidateEmailEvent()
    object NoInternet : ValidateEmailEvent()
}

/**
 * The email being verified: a valid address may have a code sent to it, once the server says no
 * other account uses it (the address given at the start may stay as it is).
 */
class ValidateEmailViewModel : ViewModel() {
    private val repository = UserVerificationRepository(
        UserVerificationRemoteSource(EmailEndPointProvider.provide(), MobileEndPointProvider.provide()))
    private var sourceScreen = ""
    private var givenEmail = ""
    var isEditable = true
        private set

    val emailText = MutableStateFlow("")
    private val email = MutableStateFlow<String?>(null)
    val isValidatingEmail = MutableStateFlow(false)
    val canRequestOtp = MutableStateFlow(false)
    val canClearEmail = MutableStateFlow(false)
    val isValidEmail = MutableStateFlow(false)
    val isLoading = MutableStateFlow(false)
    /**
     * Buffered, so an event sent while no collector is active waits instead of suspending the
     * send; receiveAsFlow hands each event to a single collector.
     */
    private val eventChannel = Channel<ValidateEmailEvent>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    /** The email the code was sent to. */
    fun getEmail(): StateFlow<String?> = email

    fun setSourceScreen(source: String) { sourceScreen = source }

    fun setEditable(editable: Boolean) { isEditable = editable }

    fun setEmail(email: String) {
        givenEmail = email
        // Only fills the field while it is empty, so text the user already typed is not
        // overwritten.
        if (emailText.value.isEmpty()) onEmailChanged(email)
    }

    fun onEmailChanged(text: String) {
        emailText.value = text.trim()
        val valid = Patterns.EMAIL_ADDRESS.matcher(emailText.value).matches()
        isValidEmail.value = valid
        canRequestOtp.value = valid
        // Uses the untrimmed text, so spaces alone still show the clear button.
        canClearEmail.value = isEditable && text.isNotEmpty()
    }

    /** Checks that no other account uses the email, then has the code sent to it. */
    fun onSendOtp(source: String) {
        val address = emailText.value
        viewModelScope.launch {
            isLoading.value = true
            isValidatingEmail.value = true
            val check = repository.checkEmail(address, sourceScreen)
            isValidatingEmail.value = false
            if (check is Resource.Success && (check.data.data?.count ?: 0) > 0 && !address.equals(givenEmail, true)) {
                isLoading.value = false
                eventChannel.send(ValidateEmailEvent.ShowError(ResourceText(R.string.uv_email_in_use)))
                return@launch
            }
            // A failed check skips the request, and its Error or Failure is reported below
            // unchanged.
            val result = if (check is Resource.Success) repository.requestEmailOtp(address, 0, source) else check
            isLoading.value = false
            when (result) {
                is Resource.Success -> {
                    // Stored only on success, so getEmail yields the address the code went to.
                    email.value = address
                    eventChannel.send(ValidateEmailEvent.VerificationSuccess)
                }
                is Resource.Error -> eventChannel.send(ValidateEmailEvent.ShowError(StringText(result.data?.message.orEmpty())))
                is Resource.Failure -> eventChannel.send(ValidateEmailEvent.NoInternet)
            }
        }
    }
}
