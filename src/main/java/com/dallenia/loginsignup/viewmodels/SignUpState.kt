/*
 * Sign-up screen states: idle, loading, an error with display text, or success with a possibly
 * null user.
 */
package com.dallenia.loginsignup.viewmodels

import app.common.DisplayText
import com.dallenia.profile.data.dtos.ParentTownUser

sealed class SignUpState {

    object Idle: SignUpState()

    object Loading : SignUpState()

    data class ShowError(val text: DisplayText) : SignUpState()

    data class SignUpSuccess(val user: ParentTownUser?) : SignUpState()
}
