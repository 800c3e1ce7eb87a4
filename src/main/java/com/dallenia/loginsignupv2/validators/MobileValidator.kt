/*
 * Checks a mobile number against the digit-count range of the chosen country and answers either a
 * valid response or an invalid one with a string-resource message.
 */
package com.dallenia.loginsignupv2.validators

import app.common.InputValidationResponse
import app.common.ResourceText as ResourceErrorMessage
import com.dallenia.loginsignup.R
import com.dallenia.userverification.dtos.CountryCode

object MobileValidator {

    /** A number is digits only, as many as the country allows. */
    fun validate(mobile: String?, countryCode: CountryCode): InputValidationResponse {
        if (mobile.isNullOrBlank()) {
            return InputValidationResponse.invalid(ResourceErrorMessage(R.string.login_enter_mobile))
        }
        // Both bounds are inclusive. With minDigits 8 and maxDigits 10, "12345678" passes,
        // "1234567" fails, and "12 345678" fails because of the space.
        if (!mobile.all { it.isDigit() } || mobile.length !in countryCode.minDigits..countryCode.maxDigits) {
            return InputValidationResponse.invalid(ResourceErrorMessage(R.string.login_invalid_mobile))
        }
        return InputValidationResponse.valid()
    }
}
