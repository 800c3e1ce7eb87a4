/*
 * Adds a Verify button after the input. The text-change callback passed to the parent clears
 * verification whenever the saved value changes. A successful code check through authListener sets
 * it again.
 */
package com.dallenia.ecommerce.address.ui.widgets

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Patterns
import android.widget.Button
import app.calderix.MobileAuthListener
import com.velvovan.app.R

/**
 * The contact's email: verified through authListener (the Verify button); typing another address
 * unverifies it.
 */
@SuppressLint("ViewConstructor")
class EmailInputView(
    context: Context,
    isMandatory: Boolean,
    isEditable: Boolean,
    private val authListener: MobileAuthListener,
    getValue: () -> String,
    saveValue: (String) -> Unit,
    private val setVerificationValue: (Boolean) -> Unit,
    private val getVerificationValue: () -> Boolean
) : TextInputView(context, isMandatory, isEditable, "email", context.getString(R.string.address_email), "", null,
    { if (it != getValue()) setVerificationValue(false); saveValue(it) }, getValue) {

    // Declared before init so the button exists when reset() runs there.
    private val verify = Button(context)

    init {
        row.addView(verify)
        verify.setOnClickListener {
            // Sends the trimmed text. Whatever the result, reset() then relabels the button.
            authListener.sendOtp(text, false) { result, _ ->
                if (result == Activity.RESULT_OK) setVerificationValue(true)
                // reset() writes getValue() back into the input, and the text-change callback sees
                // an unchanged value, so the verification just set is not cleared.
                reset()
            }
        }
        // Gives the button its first label and state from the stored verification flag.
        reset()
    }

    override fun reset() {
        super.reset()
        verify.setText(if (getVerificationValue()) R.string.address_verified else R.string.address_verify)
        verify.isEnabled = !getVerificationValue()
    }

    // Empty text fails the match.
    fun isValid() = Patterns.EMAIL_ADDRESS.matcher(text).matches()
}
