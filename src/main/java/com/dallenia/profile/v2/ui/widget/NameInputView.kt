/*
 * Edits the full name on the shared form, with a fixed name icon and a person-name keyboard type.
 * The init block inflates the row layout and calls bindViews, which prefills defaultName and then
 * keeps form.fullName in step with the text through a watcher. validate runs ProfileFormValidator
 * on form against originalForm, and on failure it shows the error text and focuses the input.
 */
package com.dallenia.profile.v2.ui.widget

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.forms.EditProfileBaseFragment
import app.forms.validation.FormResponse
import app.forms.validation.ProfileField
import app.forms.validation.ProfileFormValidator
import app.formlabel.RequiredLabelFactory
import resources.R
import com.google.android.material.textfield.TextInputEditText

/**
 * Takes the full name
 */
@SuppressLint("ViewConstructor")
class NameInputView(
    fragment: EditProfileBaseFragment,
    field: ProfileField,
    fieldKey: String,
    fieldLabel: String,
    private val hint: String,
    private val defaultName: String?
) : EditProfileView(
    fragment,
    field,
    fieldKey,
    fieldLabel
) {

    private val etInput by lazy { findViewById<TextInputEditText>(R.id.et_input) }
    private val imgBadge by lazy { findViewById<AppCompatImageView>(R.id.img_badge) }
    private val txtLabel by lazy { findViewById<AppCompatTextView>(R.id.txt_label) }
    private val txtError by lazy { findViewById<AppCompatTextView>(R.id.txt_error) }

    init {
        inflate(context, R.layout.row_text_input_layout, this)
        bindViews()
    }

    /**
     * Returns true only when the validator result is not a FormResponse.Error.
     */
    override fun validate(): Boolean {
        val result = ProfileFormValidator.validateField(form, field, originalForm, context)
        val hasError = result is FormResponse.Error
        txtError.visibility = if (hasError)  View.VISIBLE else View.GONE
        if (hasError) {
            txtError.text = context.getString((result as FormResponse.Error).messageRes)
            etInput.requestFocus()
        }

        return !hasError
    }

    fun bindViews() {
        etInput.hint = hint
        if (isMandatory()) {
            txtLabel.text = RequiredLabelFactory.buildRequiredLabel(fieldLabel)
        } else {
            txtLabel.text = fieldLabel
        }
        imgBadge.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.icon_full_name))
        etInput.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
        // A null or empty defaultName both leave the field blank.
        if (!TextUtils.isEmpty(defaultName)) {
            etInput.setText(defaultName)
        } else {
            etInput.setText("")
        }
        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text stores "" and leaves a shown error in place. Other text hides the
                // error and is stored trimmed, so " abc " becomes "abc" and a spaces-only entry
                // becomes "".
                form.fullName = (if (TextUtils.isEmpty(s)) "" else {
                    txtError.visibility = View.GONE
                    s.toString().trim()
                })
            }
        })
        // The watcher was added after setText, so form.fullName is set here directly to the
        // untrimmed defaultName, or to "" when it is null or empty.
        form.fullName = if (!TextUtils.isEmpty(defaultName)) defaultName else ""
    }

    /**
     * Mandatory status comes from the validator and only decides whether the label is built as a
     * required label.
     */
    fun isMandatory(): Boolean {
        return ProfileFormValidator.isMandatoryField(field)
    }
}
