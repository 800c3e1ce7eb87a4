/*
 * Email login outcomes: error text, success with an optional user, OTP verification start, or
 * offline.
 */
package com.dallenia.loginsignup.viewmodels

import com.dallenia.profile.data.dtos.ParentTownUser

import pk.DisplayText

sealed class EmailLoginEvent {
    data class ShowError(val text: DisplayText) : EmailLoginEvent()
    data class LoginSuccess(val user: ParentTownUser?) : EmailLoginEvent()
    object StartOTPVerification : EmailLoginEvent()
    object NoInternetError : EmailLoginEvent()
}
