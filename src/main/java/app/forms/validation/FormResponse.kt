package app.forms.validation

import androidx.annotation.StringRes

/** The result of validating one profile field: valid, or an error with the message to show. */
sealed class FormResponse {
    object Valid : FormResponse()
    data class Error(@StringRes val messageRes: Int) : FormResponse()
}
