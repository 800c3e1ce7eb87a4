/*
 * A closed set of sign-up outcomes: error text, success with a nullable user, verification
 * success, or no internet.
 */
package com.dallenia.loginsignup.viewmodels

import com.dallenia.profile.data.dtos.ParentTownUser
import ui.DisplayText

sealed class SignUpEvent {
    data class ShowError(val text: DisplayText) : SignUpEvent()
    data class SignUpSuccess(val user: ParentTownUser?) : SignUpEvent()
    object VerificationSuccess : SignUpEvent()
    object NoInternetError : SignUpEvent()
}
