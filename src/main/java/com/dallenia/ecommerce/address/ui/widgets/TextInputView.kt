package com.dallenia.ecommerce.address.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged

/**
 * One labelled field of the address form: what is typed goes to saveValue, reset shows getValue
 * again, and an error shows under the field until cleared. A field that is not editable is filled
 * by the form (the pin code lookup).
 */
@SuppressLint("ViewConstructor")
open class TextInputView(
    context: Context,
    isMandatory: Boolean,
    isEditable: Boolean,
    inputType: String,
    label: String,
    placePlaceHolder: String,
    drawable: Drawable?,
    saveValue: (String) -> Unit,
    private val getValue: () -> String
) : LinearLayout(context) {

    /** The input's line; the phone, email and pin code fields add their parts around the input. */
    protected val row = LinearLayout(context)
    val input = EditText(context)
    val error = TextView(context)

    init {
        orientation = VERTICAL
        addView(TextView(context).apply { text = if (isMandatory) "$label *" else label })
        input.hint = placePlaceHolder
        input.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        input.isEnabled = isEditable
        input.inputType = when (inputType) {
            "textarea" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            "phone" -> InputType.TYPE_CLASS_PHONE
            "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            else -> InputType.TYPE_CLASS_TEXT
        }
        input.setText(getValue())
        input.doAfterTextChanged { saveValue(it.toString()) }
        row.addView(input, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(row)
        error.setTextColor(Color.RED)
        error.visibility = GONE
        addView(error)
    }

    val text: String get() = input.text.toString().trim()

    open fun reset() = input.setText(getValue())

    fun showError(message: String) {
        error.text = message
        error.visibility = VISIBLE
    }

    fun clearError() {
        error.visibility = GONE
    }
}
