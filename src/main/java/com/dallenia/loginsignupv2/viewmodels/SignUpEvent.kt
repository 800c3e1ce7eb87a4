/*
 * Closed set of sign-up outcomes: no connection, a displayable error, success, or verification
 * done.
 */
package com.dallenia.loginsignupv2.viewmodels

import com.dallenia.profile.data.dtos.ParentTownUser
import app.common.DisplayText

sealed class SignUpEvent {
    object NoInternetError : SignUpEvent()
    data class ShowError(val text: DisplayText) : SignUpEvent()
    /**
     * Success may carry no user, since it is nullable.
     */
    data class SignUpSuccess(val user: ParentTownUser?) : SignUpEvent()
    object VerificationSuccess : SignUpEvent()
}
