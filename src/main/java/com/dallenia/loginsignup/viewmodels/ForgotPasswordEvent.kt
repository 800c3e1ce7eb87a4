/*
 * Forgot-password outcomes: success or error, each with an optional string, or offline.
 */
package com.dallenia.loginsignup.viewmodels

sealed class ForgotPasswordEvent {
    data class ResetPasswordSuccess(val message: String?) : ForgotPasswordEvent()
    data class ResetPasswordError(val error: String?) : ForgotPasswordEvent()
    object NoInternetError : ForgotPasswordEvent()
}
