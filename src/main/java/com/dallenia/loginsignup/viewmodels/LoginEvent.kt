/*
 * One-off login outcomes: a message to display, a cleared signal, or success carrying the user,
 * auth type and an optional token.
 */
package com.dallenia.loginsignup.viewmodels

import app.common.DisplayText
import com.dallenia.profile.data.dtos.ParentTownUser

sealed class LoginEvent {
    data class ShowMessage(
        val text: DisplayText
    ) : LoginEvent()

    object Cleared : LoginEvent()

    data class LoginSuccess(
        val user: ParentTownUser?,
        val authType: String,
        val authToken: String?
    ) : LoginEvent()

}
