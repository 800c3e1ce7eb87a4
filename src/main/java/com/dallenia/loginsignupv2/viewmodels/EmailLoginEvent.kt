package com.dallenia.loginsignupv2.viewmodels

import com.dallenia.profile.data.dtos.ParentTownUser
import app.common.DisplayText

/**
 * One-off email login outcomes: success with an optional user, no connection, an error text, or
 * the start of OTP verification.
 */
sealed class EmailLoginEvent {
    data class LoginSuccess(val user: ParentTownUser?): EmailLoginEvent()
    object NoInternetError: EmailLoginEvent()
    data class ShowError(val text: DisplayText): EmailLoginEvent()
    object StartOTPVerification: EmailLoginEvent()
}
