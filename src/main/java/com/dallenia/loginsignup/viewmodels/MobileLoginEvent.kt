/*
 * A closed set of mobile login outcomes: error text, success with a nullable user, no internet, or
 * OTP verification start.
 */
package com.dallenia.loginsignup.viewmodels

import com.dallenia.profile.data.dtos.ParentTownUser
import ui.DisplayText

sealed class MobileLoginEvent {
    data class ShowError(val text: DisplayText) : MobileLoginEvent()
    data class LoginSuccess(val user: ParentTownUser?) : MobileLoginEvent()
    object NoInternetError : MobileLoginEvent()
    object StartOTPVerification : MobileLoginEvent()
}
