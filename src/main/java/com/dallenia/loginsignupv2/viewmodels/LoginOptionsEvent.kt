/*
 * Closed set of events for a login-options screen. LoginSuccess carries a nullable user, the auth
 * type and an optional token, and AnimateTNCError carries no data.
 */
package com.dallenia.loginsignupv2.viewmodels

import com.dallenia.profile.data.dtos.ParentTownUser

import app.common.DisplayText

sealed class LoginOptionsEvent {

    data class ShowMessage(val text: DisplayText) : LoginOptionsEvent()

    data class LoginSuccess(
        val user: ParentTownUser?,
        val authType: String,
        val authToken: String?
    ) : LoginOptionsEvent()

    data class ShowLoading(val toggle: Boolean) : LoginOptionsEvent()

    data object AnimateTNCError : LoginOptionsEvent()
}
