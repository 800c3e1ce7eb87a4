package com.dallenia.loginsignupv2.viewmodels

/**
 * Password reset outcomes: success or an error, each with optional text, or no connection.
 */
sealed class ForgotPasswordEvent {
    data class ResetPasswordSuccess(val message: String?): ForgotPasswordEvent()
    data class ResetPasswordError(val error:String?): ForgotPasswordEvent()
    object NoInternetError: ForgotPasswordEvent()
}
