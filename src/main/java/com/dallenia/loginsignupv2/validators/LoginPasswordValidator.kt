/*
 * Checks a login password and returns the first rule it breaks. A null or empty password fails
 * first, and after that the minimum length depends on authType.
 */
package com.dallenia.loginsignupv2.validators

import com.dallenia.loginsignup.R
import app.common.InputValidationResponse
import app.common.ResourceText as ResourceErrorMessage

object LoginPasswordValidator {

    private const val EMAIL_MIN_LENGTH = 6
    private const val MOBILE_MIN_LENGTH = 8

    fun validate(password: String?, authType: String): InputValidationResponse {
        if (password.isNullOrEmpty()){
            return InputValidationResponse.invalid(
                ResourceErrorMessage(
                    resId = R.string.onboarding_exp1_label_enter_password
                )
            )
        }
        // An authType other than "email" or "phone" skips both length checks, so any non-empty
        // password passes. A 7-character password passes for "email" (minimum 6) but fails for
        // "phone" (minimum 8).
        if(authType == "email" && password.length < EMAIL_MIN_LENGTH ) {
            return InputValidationResponse.invalid(
                ResourceErrorMessage(
                    resId = R.string.onboarding_exp1_hint_email_password
                )
            )
        }
        if(authType == "phone" && password.length < MOBILE_MIN_LENGTH ){
            return InputValidationResponse.invalid(
                ResourceErrorMessage(
                    resId = R.string.onboarding_exp1_hint_mobile_password
                )
            )
        }
        return InputValidationResponse.valid()
    }
}
