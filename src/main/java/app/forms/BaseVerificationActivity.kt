package app.forms

/**
 * Base of the screens that verify an email or a phone number.
 */
open class BaseVerificationActivity : BaseActivity()
