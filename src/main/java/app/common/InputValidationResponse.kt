/*
 * Pairs a validity flag with an optional message; an invalid result may still carry a null
 * message.
 */
package app.common

data class InputValidationResponse(
    val isValid: Boolean,
    val message: DisplayText?
) {
    companion object {
        fun valid() = InputValidationResponse(isValid = true, message = null)

        fun invalid(message: DisplayText?) = InputValidationResponse(
            isValid = false,
            message = message
        )
    }
}
