/*
 * Runs the forgot-password request for either email or phone sign-in and supplies the screen's
 * texts and icon. Callers first set the auth type and the email or mobile data. forgotPassword
 * then tracks the click, checks the network, and calls the user verification repository on the IO
 * dispatcher between showProgress and hideProgress. The Resource result becomes
 * ForgotPasswordEvent values, sent through an unlimited channel that getUiEvents exposes as a
 * flow. Every resource getter branches on isMobileAuth, which reads the current auth type.
 */
package com.dallenia.loginsignupv2.viewmodels

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.dallenia.loginsignup.R
import com.dallenia.loginsignupv2.LoginSignupAnalytics
import com.dallenia.loginsignupv2.repository.LoginSignupRepository
import com.dallenia.userverification.dtos.MobileAuthData
import com.dallenia.utils.network.Response

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import app.log.Logger

import app.common2.NetworkUtils as NetworkAvailProvider

import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

import userverification.repository.UserVerificationRepository

class ForgotPasswordViewModel(
    context: Application,
    loginSignupRepository: LoginSignupRepository,
    private val userVerificationRepository: UserVerificationRepository
) : BaseLoginSignUpViewModel(context, loginSignupRepository) {

    companion object {
        private const val TAG = "ForgotPasswordModel"
    }

    /**
     * Any value other than "phone" counts as email auth, including this default.
     */
    private val _authType = MutableStateFlow("email")
    private val _email = MutableStateFlow<String?>(null)
    private val _mobileData = MutableStateFlow<MobileAuthData?>(null)
    /**
     * Unlimited capacity means send never suspends, so events sent before the screen starts
     * collecting are kept until read.
     */
    private val _uiEvents = Channel<ForgotPasswordEvent>(Channel.UNLIMITED)

    /**
     * Success forwards the server's message, and Failure reports an error with a null message.
     */
    private fun handleLoginResponse(data: Resource<Response<Any>>) {
        when (data) {
            is Success -> {
                this.dispatchUIEvent(ForgotPasswordEvent.ResetPasswordSuccess(data.value.message))
            }
            is Failure -> {
                this.dispatchUIEvent(ForgotPasswordEvent.ResetPasswordError(null))
            }
            is Error -> {
                // An Error with a null or empty message dispatches no event at all.
                val errorMessage = data.value?.message
                if (!errorMessage.isNullOrEmpty()) {
                    this.dispatchUIEvent(ForgotPasswordEvent.ResetPasswordError(errorMessage))
                }
            }
        }
    }

    fun forgotPassword() {
        if (this.isMobileAuth) {
            LoginSignupAnalytics.trackMobileForgotPasswordSendLinkClick()
        } else {
            LoginSignupAnalytics.trackEmailForgotPasswordSendLinkClick()
        }
        // Analytics fire before this check, so a tap made while offline is still tracked.
        if (!NetworkAvailProvider.isNetworkAvailable(context)) {
            dispatchUIEvent(ForgotPasswordEvent.NoInternetError)
            return
        }

        // If the request throws, the exception is logged and progress is hidden, but no event
        // reaches the screen.
        val exceptionHandler =
            CoroutineExceptionHandler { _: CoroutineContext, throwable: Throwable ->
                Logger.error(TAG, "Login API Error", throwable)
                hideProgress()
            }
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            showProgress()

            // Missing email or mobile data is sent as empty strings rather than stopping the call.
            // For example, mobile "0098765" is sent as "98765" along with the stored country code.
            val response: Resource<Response<Any>> = if (!isMobileAuth) {
                userVerificationRepository.forgotEmailPassword(_email.value ?: "")
            } else {
                // Country code without '+' followed by the number without leading zeros
                userVerificationRepository.forgotMobilePassword(
                    (_mobileData.value?.mobile ?: "").trimStart('0'),
                    _mobileData.value?.countryCode ?: ""
                )
            }

            // Progress is hidden before the result is handled, whatever its type.
            hideProgress()
            handleLoginResponse(response)
        }
    }

    val title: Int
        get() = if (isMobileAuth) {
            R.string.onboarding_exp1_label_forgot_password_info_mobile
        } else {
            R.string.onboarding_exp1_label_forgot_password_info_email
        }

    val textFieldHint: Int
        get() = if (isMobileAuth) {
            R.string.onboarding_exp1_label_mobile
        } else {
            R.string.onboarding_exp1_label_email
        }

    /**
     * The matching email or mobile data must be set first, because the value is forced non-null.
     * The mobile form is isdCode, a space, then the number with its leading zeros kept.
     */
    val textFieldValue: String
        get() {
            return if (isMobileAuth) "${_mobileData.value!!.isdCode} ${_mobileData.value!!.mobile}"
            else _email.value!!
        }

    val textFieldIcon: Int
        get() = if (isMobileAuth) {
            R.drawable.ic_phone_black_24
        } else {
            R.drawable.ic_email_black_24dp
        }

    val alertText: Int
        get() = if (isMobileAuth) {
            R.string.onboarding_exp1_label_forgot_password_message_mobile
        } else {
            R.string.onboarding_exp1_label_forgot_password_message_email
        }

    fun setAuthType(value: String) {
        _authType.update { value }
    }

    fun setEmail(email: String?) {
        _email.update { email }
    }

    fun setMobileData(mobileAuthData: MobileAuthData?) {
        _mobileData.update { mobileAuthData }
    }

    private fun dispatchUIEvent(event: ForgotPasswordEvent) {
        // Each event is sent from its own coroutine in viewModelScope, so a call made from the IO
        // coroutine does not wait for a collector.
        viewModelScope.launch { this@ForgotPasswordViewModel._uiEvents.send(event) }
    }

    /**
     * All collectors share the one channel, so with several collectors each event goes to just one
     * of them.
     */
    fun getUiEvents(): Flow<ForgotPasswordEvent> = this._uiEvents.receiveAsFlow()

    val isMobileAuth: Boolean
        get() = _authType.value == "phone"
}
