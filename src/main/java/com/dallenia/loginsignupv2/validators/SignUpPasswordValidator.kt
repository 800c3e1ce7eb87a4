/*
 * Checks a sign-up password. A null or empty value gets a prompt to enter a password, while a
 * short value or one containing a space gets a separate validation message.
 */
package com.dallenia.loginsignupv2.validators

import com.dallenia.loginsignup.R
import app.common.InputValidationResponse
import app.common.ResourceText as ResourceErrorMessage

object SignUpPasswordValidator {

    const val MIN_LENGTH = 8
    const val MAX_LENGTH = 15

    fun validate(password: String?): InputValidationResponse {
        if (password.isNullOrEmpty()) {
            return InputValidationResponse.invalid(
                ResourceErrorMessage(R.string.onboarding_exp1_label_enter_password)
            )
        }

        // A space anywhere causes a rejection, so "pass word1" fails even though it has 9
        // characters. "abcdefgh" passes with exactly 8.
        if (password.length < MIN_LENGTH || password.contains(' ')) {
            return InputValidationResponse.invalid(
                ResourceErrorMessage(R.string.login_sign_up_password_validation)
            )
        }

        return InputValidationResponse.valid()
    }

}
