/*
 * Checks a login password against a minimum length chosen by authType, 6 characters for "email"
 * and 8 for "phone", and returns an error carrying a string resource, or success.
 */
package com.dallenia.loginsignup.validators

import com.dallenia.loginsignup.R

import pk.InputValidationResponse
import pk.ResourceErrorMessage

object LoginPasswordValidator {
    private const val EMAIL_MIN_LENGTH = 6
    private const val MOBILE_MIN_LENGTH = 8

    fun validate(password: String?, authType: String): InputValidationResponse {
        // Branches are tried in order, so a null or empty password gets the enter-password message
        // first, and any other authType passes once the password is non-empty; for example, 7
        // characters fail for "phone" but pass for "email".
        return when {
            password.isNullOrEmpty() -> InputValidationResponse.error(
                ResourceErrorMessage(R.string.onboarding_exp1_label_enter_password)
            )

            authType == "email" && password.length < EMAIL_MIN_LENGTH -> {
                InputValidationResponse.error(
                    ResourceErrorMessage(R.string.onboarding_exp1_hint_email_password)
                )
            }

            authType == "phone" && password.length < MOBILE_MIN_LENGTH -> {
                InputValidationResponse.error(
                    ResourceErrorMessage(R.string.onboarding_exp1_hint_mobile_password)
                )
            }

            else -> InputValidationResponse.success()
        }
    }
}
