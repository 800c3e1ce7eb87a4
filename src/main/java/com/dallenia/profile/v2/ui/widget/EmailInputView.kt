/*
 * Builds one email row of the profile form and keeps the shared `form` object, the input text and
 * the verification widgets in step through the six getter and setter lambdas. Setup fills the
 * views from `form`, and only then attaches a TextWatcher. Each edit writes the text back,
 * recomputes the verified flag and refreshes editability, the verify button and the status badge.
 * The verify button passes the email to the fragment when it implements MobileAuthListener, and a
 * successful callback stores the returned email as verified. `validate` asks ProfileFormValidator
 * to compare `form` with `originalForm` and shows the resulting error.
 */
package com.dallenia.profile.v2.ui.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import animation.setGone
import app.common2.ToastHelper
import app.forms.EditProfileBaseFragment
import app.calderix.MobileAuthListener
import app.formlabel.RequiredLabelFactory
import app.forms.validation.FormResponse
import app.forms.validation.ProfileField
import app.forms.validation.ProfileFormValidator
import com.velvovan.app.R.color as ColorRes
import app.resources.DrawableResources
import com.velvovan.app.R.id as IdRes
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.string as StringRes
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.dallenia.profile.v2.dtos.ProfileDataResponse

/**
 * The lambdas let one class edit different email properties of ProfileDataResponse. `isVerified`
 * may return null, and refreshVerifiedBadge treats null as unverified.
 */
@SuppressLint("ViewConstructor")
class EmailInputView(
    fragment: EditProfileBaseFragment,
    field: ProfileField,
    fieldKey: String,
    fieldLabel: String,
    private val isVerified: (ProfileDataResponse) -> Boolean?,
    private val setVerified: (ProfileDataResponse, Boolean) -> Unit,
    private val getEmail: (ProfileDataResponse) -> String?,
    private val setEmail: (ProfileDataResponse, String) -> Unit,
    private val getVerifiedEmail: (ProfileDataResponse) -> String?,
    private val setVerifiedEmail: (ProfileDataResponse, String) -> Unit,
    private val isPrimary: Boolean,
    private val hint: String
) : EditProfileView(fragment, field, fieldKey, fieldLabel) {

    /**
     * Child views are found lazily, so each lookup runs on first use in setUpViews, after `init`
     * has inflated the layout. An eager lookup would run before inflation and find nothing.
     */
    private val txtLabel: AppCompatTextView by lazy {
        findViewById(IdRes.txt_label)
    }

    private val etInput: TextInputEditText by lazy {
        findViewById(IdRes.et_input)
    }

    private val txtMsg: AppCompatTextView by lazy {
        findViewById(IdRes.txt_msg)
    }

    private val imgBadge: AppCompatImageView by lazy {
        findViewById(IdRes.img_badge)
    }

    private val imgVerifyBadge: AppCompatImageView by lazy {
        findViewById(IdRes.img_verify_badge)
    }

    private val txtVerifyLabel: AppCompatTextView by lazy {
        findViewById(IdRes.txt_verify_label)
    }

    private val verifyPhoneNumber: MaterialButton by lazy {
        findViewById(IdRes.verify_phone_number)
    }

    private val txtError: AppCompatTextView by lazy {
        findViewById(IdRes.txt_error)
    }

    init {
        // Inflation must come before setUpViews, because every view property resolves against the
        // inflated layout.
        inflate(context, LayoutRes.row_verify_email, this)

        setUpViews()
    }

    override fun validate(): Boolean {
        val validationResult = ProfileFormValidator.validateField(
            form,
            field,
            originalForm,
            context
        )

        // A successful result hides any earlier error text. An error shows its message resource
        // and moves focus to the input.
        val hasError = validationResult is FormResponse.Error
        txtError.visibility = if (hasError) VISIBLE else GONE

        if (hasError) {
            txtError.text = context.getString((validationResult as FormResponse.Error).messageRes)
            etInput.requestFocus()
        }

        return !hasError
    }

    private fun setUpViews() {
        // Initial state for verify button
        verifyPhoneNumber.isActivated = true
        verifyPhoneNumber.isEnabled = true

        // Set badge icon
        val icon = if (isPrimary) DrawableResources.icon_primary_email else DrawableResources.icon_alternate_email
        imgBadge.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), icon))

        // Configure input field
        etInput.hint = hint

        if (isMandatory()) {
            txtLabel.text = RequiredLabelFactory.buildRequiredLabel(fieldLabel)
        } else {
            txtLabel.text = fieldLabel
        }

        txtMsg.text = context.getString(StringRes.uv_verify_email)
        verifyPhoneNumber.text = context.getString(StringRes.login_verify)

        // Set initial state
        setInputState(ProfileFormValidator.isFieldUnverified(form, field))
        etInput.setText(getEmail.invoke(form))

        etInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        refreshVerifyButton()
        refreshVerifiedBadge()

        etInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setEmail(form, s.toString())
                setVerified(form, !isEmailChanged())
                setInputState(ProfileFormValidator.isFieldUnverified(form, field))
                refreshVerifyButton()
                refreshVerifiedBadge()
                txtError.setGone()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        verifyPhoneNumber.setOnClickListener { onVerifyClick(it) }
    }

    /**
     * Nothing happens when the fragment does not implement MobileAuthListener. A null email is
     * sent as "".
     */
    private fun onVerifyClick(view: View) {
        (fragment as? MobileAuthListener)?.sendOtp(
            getEmail.invoke(form).orEmpty(),
            ProfileFormValidator.isFieldUnverified(form, field)
        ) { resultCode, email ->
            if (resultCode == Activity.RESULT_OK && email != null) {
                // The verified email is stored before setText because setText fires the watcher,
                // which compares both emails and marks the field verified only when they match. In
                // the reverse order, the watcher would compare against the old verified email.
                setVerifiedEmail(form, email)
                etInput.setText(email)
                setInputState(ProfileFormValidator.isFieldUnverified(form, field))
                showVerifiedMessage()
            }
        }
    }

    private fun showVerifiedMessage() {
        ToastHelper.showToast(
            context,
            context.getString(StringRes.login_sign_up_email_verified),
            3
        )
    }

    /**
     * A locked input is disabled and drawn in the secondary text color.
     */
    private fun setInputState(editable: Boolean) {
        etInput.isEnabled = editable
        val color = if (editable) ColorRes.primary_text else ColorRes.secondary_text
        etInput.setTextColor(ContextCompat.getColor(context, color))
    }

    private fun refreshVerifiedBadge() {
        val isVerifiedEmail = isVerified.invoke(form) ?: false

        // Handle badge visibility
        imgVerifyBadge.visibility = if (getEmail.invoke(form).orEmpty().isNotEmpty()) VISIBLE else GONE
        txtVerifyLabel.visibility = if (getEmail.invoke(form).orEmpty().isNotEmpty()) VISIBLE else GONE

        // Set label text
        val labelRes = if (isVerifiedEmail) StringRes.profile_verified else StringRes.profile_unverified
        txtVerifyLabel.text = context.getString(labelRes)

        // Set badge icon
        val labelIcon = if (isVerifiedEmail) DrawableResources.icon_verified else DrawableResources.icon_unverified
        imgVerifyBadge.setImageDrawable(ContextCompat.getDrawable(context, labelIcon))
    }

    private fun refreshVerifyButton() {
        // One validator answer drives the button's activated, enabled and visible states, plus the
        // hint message, so they never disagree.
        val showVerification = ProfileFormValidator.needsVerification(form, field, context)
        verifyPhoneNumber.isActivated = showVerification
        verifyPhoneNumber.isEnabled = showVerification
        txtMsg.visibility = if (showVerification) VISIBLE else GONE
        verifyPhoneNumber.visibility = if (showVerification) VISIBLE else GONE
    }

    /**
     * This is an exact, case-sensitive string comparison, and two nulls count as unchanged.
     */
    private fun isEmailChanged() = getVerifiedEmail.invoke(form) != getEmail.invoke(form)
    private fun isMandatory() = ProfileFormValidator.isMandatoryField(field)
}
