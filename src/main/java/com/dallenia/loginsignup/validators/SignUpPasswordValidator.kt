/*
 * Validates a new sign-up password: it must be non-empty, at least MIN_LENGTH (8) characters long
 * and free of spaces, or an error carrying a string resource is returned.
 */
package com.dallenia.loginsignup.validators

import com.dallenia.loginsignup.R

import pk.InputValidationResponse
import pk.ResourceErrorMessage

object SignUpPasswordValidator {
    const val MIN_LENGTH = 8
    const val MAX_LENGTH = 15

    fun validate(password: String?): InputValidationResponse {
        return when {
            password.isNullOrEmpty() -> InputValidationResponse.error(
                ResourceErrorMessage(R.string.onboarding_exp1_label_enter_password)
            )

            // Short passwords and passwords with spaces share one message; "abc defgh" fails on
            // its space despite having 9 characters.
            password.length < MIN_LENGTH || password.contains(' ') -> {
                InputValidationResponse.error(
                    ResourceErrorMessage(R.string.login_sign_up_password_validation)
                )
            }

            else -> InputValidationResponse.success()
        }
    }
}
