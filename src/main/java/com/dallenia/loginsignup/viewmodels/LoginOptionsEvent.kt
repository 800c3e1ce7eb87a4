/*
 * Login-options outcomes: success with the user, auth type and optional token, a message to
 * display, or AnimateTNCError.
 */
package com.dallenia.loginsignup.viewmodels

import com.dallenia.profile.data.dtos.ParentTownUser

import pk.DisplayText

sealed class LoginOptionsEvent {
    data class LoginSuccess(val user: ParentTownUser?, val authType: String, val authToken: String?) : LoginOptionsEvent()
    data class ShowMessage(val text: DisplayText) : LoginOptionsEvent()
    object AnimateTNCError : LoginOptionsEvent()
}
