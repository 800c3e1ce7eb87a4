package app.utils

import android.util.Patterns

object EmailValidator {
    /** True for a non-empty text that has the form of an email address. */
    fun isValid(email: String?): Boolean = !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
