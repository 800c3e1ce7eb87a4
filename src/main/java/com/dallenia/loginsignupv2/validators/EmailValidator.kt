/*
 * Checks an email field in two steps, presence first and then address shape, and answers either a
 * valid response or an invalid one that carries a string-resource message.
 */
package com.dallenia.loginsignupv2.validators

import android.util.Patterns
import app.common.InputValidationResponse
import app.common.ResourceText as ResourceErrorMessage
import com.dallenia.loginsignup.R

object EmailValidator {

    /** An empty email and one that isn't an address get their own messages. */
    fun validate(email: String?): InputValidationResponse {
        // Null, empty and whitespace-only input all count as a missing email.
        if (email.isNullOrBlank()) {
            return InputValidationResponse.invalid(ResourceErrorMessage(R.string.login_enter_email))
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return InputValidationResponse.invalid(ResourceErrorMessage(R.string.login_invalid_email))
        }
        return InputValidationResponse.valid()
    }
}
