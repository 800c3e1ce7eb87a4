package com.dallenia.ecommerce.address.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.Button
import android.widget.ProgressBar
import com.velvovan.app.R

/**
 * The postal code with its Check button: checking hands the code to pinCodeListener, which looks
 * up its areas (a spinner shows meanwhile).
 */
@SuppressLint("ViewConstructor")
class PinCodeView(
    context: Context,
    isMandatory: Boolean,
    isEditable: Boolean,
    inputType: String,
    label: String,
    placePlaceHolder: String,
    drawable: Drawable?,
    saveValue: (String) -> Unit,
    getValue: () -> String,
    private val pinCodeListener: PinCodeListener
) : TextInputView(context, isMandatory, isEditable, inputType, label, placePlaceHolder, drawable, saveValue, getValue) {

    interface PinCodeListener {
        fun onPinCodeChanged(pinCode: String)
    }

    private val check = Button(context)
    private val progress = ProgressBar(context)

    init {
        check.setText(R.string.address_check)
        check.setOnClickListener { pinCodeListener.onPinCodeChanged(text) }
        row.addView(check)
        row.addView(progress)
        hideLoading()
    }

    fun showLoading() {
        check.visibility = GONE
        progress.visibility = VISIBLE
    }

    fun hideLoading() {
        progress.visibility = GONE
        check.visibility = VISIBLE
    }

    /** Check is offered for a code typed; with displayErrorDialog, a missing code is shown as the error. */
    fun setCheckButtonState(displayErrorDialog: Boolean) {
        check.isEnabled = text.isNotEmpty()
        if (displayErrorDialog && text.isEmpty()) showError(resources.getString(R.string.please_provide_missing_data))
    }
}
