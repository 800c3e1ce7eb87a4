package com.dallenia.ecommerce.address.ui.widgets

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.widget.Button
import android.widget.TextView
import app.calderix.MobileAuthListener
import com.velvovan.app.R

/**
 * A mobile number with its country code. An editable one is the contact's number: it must be
 * verified (the Verify button, through authListener), and typing another number unverifies it.
 * One that is not editable (the shipping number) is only checked for its length.
 */
@SuppressLint("ViewConstructor")
class PhoneInputView(
    context: Context,
    isMandatory: Boolean,
    private val isEditable: Boolean,
    private val authListener: MobileAuthListener,
    getValue: () -> String,
    saveValue: (String) -> Unit,
    private val getCountryCode: () -> String,
    private val getIsoCode: () -> String,
    private val setVerificationValue: (Boolean) -> Unit,
    private val getVerificationValue: () -> Boolean,
    private val isValidationLengthValid: (String) -> Boolean
) : TextInputView(context, isMandatory, true, "phone", context.getString(R.string.address_mobile_number), "", null,
    { if (it != getValue()) setVerificationValue(false); saveValue(it) }, getValue) {

    private val code = TextView(context)
    private val verify = Button(context)

    init {
        row.addView(code, 0)
        if (isEditable) row.addView(verify)
        verify.setOnClickListener {
            authListener.verifyMobile(text, getCountryCode(), getIsoCode(), false) { result, _ ->
                if (result == Activity.RESULT_OK) setVerificationValue(true)
                reset()
            }
        }
        reset()
    }

    override fun reset() {
        super.reset()
        code.text = getCountryCode()
        verify.setText(if (getVerificationValue()) R.string.address_verified else R.string.address_verify)
        verify.isEnabled = !getVerificationValue()
    }

    fun isValid() = isValidationLengthValid(text)

    fun needsVerification() = isEditable
}
