/*
 * Closed set of events for a mobile login screen. Only ShowError and LoginSuccess carry data, and
 * the user in LoginSuccess may be null.
 */
package com.dallenia.loginsignupv2.viewmodels

import com.dallenia.profile.data.dtos.ParentTownUser

import app.common.DisplayText

sealed class MobileLoginEvent {
    object NoInternetError : MobileLoginEvent()

    data class ShowError(val text: DisplayText) : MobileLoginEvent()

    data class LoginSuccess(val user: ParentTownUser?) : MobileLoginEvent()

    object StartOTPVerification : MobileLoginEvent()
}
