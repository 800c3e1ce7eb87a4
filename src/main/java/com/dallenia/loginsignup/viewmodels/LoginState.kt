/*
 * Login screen states: dismissed, loading, an error with display text, or success holding a
 * possibly null user.
 */
package com.dallenia.loginsignup.viewmodels

import app.common.DisplayText
import com.dallenia.profile.data.dtos.ParentTownUser

sealed class LoginState {
    object Dismissed : LoginState()

    object Loading : LoginState()

    data class ShowError(
        val text: DisplayText
    ) : LoginState()

    data class LoginSuccess(
        val user: ParentTownUser?
    ) : LoginState()
}
