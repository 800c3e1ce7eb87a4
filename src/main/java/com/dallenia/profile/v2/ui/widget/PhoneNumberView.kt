/*
 * Edits one phone number of a profile form and runs its verification flow. The constructor takes
 * getter and setter lambdas for the phone, verified phone, verified flag, ISO code, country code
 * and country, so one class can bind to different phone slots of form. The init block inflates the
 * layout and setupViews fills and wires the views. Edits flow through the text watcher into form.
 * Verification results and country picks are written to form, and reloadValues then repaints from
 * it. ProfileFormValidator decides, from form's current state, whether input is editable and which
 * verify controls and badges show.
 */
package com.dallenia.profile.v2.ui.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.dallenia.profile.v2.dtos.CountryOptionKeyValue
import com.dallenia.profile.v2.dtos.ProfileDataResponse
import app.forms.EditProfileBaseFragment
import app.forms.validation.FormResponse
import app.forms.validation.ProfileField
import app.forms.validation.ProfileFormValidator
import app.calderix.MobileAuthListener
import app.options.CountryOptionPickerSheet
import app.formlabel.RequiredLabelFactory
import app.common2.ToastHelper
import resources.R
import animation.setGone
import androidx.core.content.ContextCompat

/**
 * primary only selects the badge icon, and hint only fills the input's hint text.
 */
@SuppressLint("ViewConstructor")
class PhoneNumberView(
    fragment: EditProfileBaseFragment,
    field: ProfileField,
    fieldKey: String,
    fieldLabel: String,
    private val isVerified: (ProfileDataResponse) -> Boolean?,
    private val setVerified: (ProfileDataResponse, Boolean) -> Unit,
    private val getPhone: (ProfileDataResponse) -> String?,
    private val setPhone: (ProfileDataResponse, String) -> Unit,
    private val getVerifiedPhone: (ProfileDataResponse) -> String?,
    private val setVerifiedPhone: (ProfileDataResponse, String) -> Unit,
    private val getIsoCode: (ProfileDataResponse) -> String?,
    private val setIsoCode: (ProfileDataResponse, String) -> Unit,
    private val getCountryCode: (ProfileDataResponse) -> String?,
    private val setCountryCode: (ProfileDataResponse, String) -> Unit,
    private val getPhoneCountry: (ProfileDataResponse) -> CountryOptionKeyValue?,
    private val setPhoneCountry: (ProfileDataResponse, CountryOptionKeyValue) -> Unit,
    private val primary: Boolean,
    private val hint: String
) :
    EditProfileView(fragment, field, fieldKey, fieldLabel) {

    /**
     * Each view is looked up on first access, so none may be touched before init has inflated the
     * layout.
     */
    private val etInput: TextInputEditText by lazy { findViewById(R.id.et_input) }
    private val btnCode: AppCompatButton by lazy { findViewById(R.id.btnCode) }
    private val lblHint: AppCompatTextView by lazy { findViewById(R.id.lbl_hint) }
    private val txtMsg: AppCompatTextView by lazy { findViewById(R.id.txt_msg) }
    private val txtLabel: AppCompatTextView by lazy { findViewById(R.id.txt_label) }
    private val imgBadge: AppCompatImageView by lazy { findViewById(R.id.img_badge) }
    private val imgVerifyBadge: AppCompatImageView by lazy { findViewById(R.id.img_verify_badge) }
    private val txtVerifyLabel: AppCompatTextView by lazy { findViewById(R.id.txt_verify_label) }
    private val verifyPhoneNumber: MaterialButton by lazy { findViewById(R.id.verify_phone_number) }
    private val txtError: AppCompatTextView by lazy { findViewById(R.id.txt_error) }

    init {
        // Inflation must come before setupViews, because every lazy view lookup needs the inflated
        // layout.
        inflate(context, R.layout.layout_phone_number_verified_otp, this)

        setupViews()
    }

    /**
     * Reads phone, country code and ISO code from form, using an empty string for null, and passes
     * them to the fragment only if it implements MobileAuthListener; otherwise the click does
     * nothing. The last argument is whether ProfileFormValidator sees the field as unverified.
     */
    private fun onVerifyClick(view: View) {
        val phone = getPhone(form) ?: ""
        val countryCode = getCountryCode(form) ?: ""
        val isoCode = getIsoCode(form) ?: ""

        (fragment as? MobileAuthListener)?.verifyMobile(
            phone,
            countryCode,
            isoCode,
            ProfileFormValidator.isFieldUnverified(form, field)
        ) { result, data ->
            if (result == Activity.RESULT_OK && data != null) {
                // The verified number is stored first so that the setText below fires the watcher
                // with phone equal to verified phone. isPhoneChanged is then false and the flag
                // becomes true: with data.mobile "5550100", both values are "5550100", which leads
                // to setVerified(form, true).
                setVerifiedPhone.invoke(form, data.mobile)
                etInput.setText(data.mobile)
                showVerifiedMessage()
                // Repaints from form, so the input lock, badge and verify button reflect the new
                // verified state.
                reloadValues()
            }
        }
    }

    private fun onCodeClick(view: View) {
        // The picker gets a copy of the view model's current country list rather than the live
        // state.
        val bottomSheet = CountryOptionPickerSheet.newInstance(
            ArrayList(
                fragment.viewModel.countriesStateFlow.value
            )
        )
        bottomSheet.show(fragment.childFragmentManager, "PhoneCodes")
        // A pick stores the country through setPhoneCountry. reloadValues then puts on btnCode
        // whatever country code form holds after that call.
        bottomSheet.setOnOptionSelectedListener {
            setPhoneCountry(form, it)

            reloadValues()
        }
    }

    /**
     * Validates against both form and originalForm. On error it shows the message text and focuses
     * the input; the watcher hides the error again on the next edit.
     */
    override fun isValid(): Boolean {
        val result = ProfileFormValidator.validateField(form, field, originalForm, context)
        val isInvalid = result is FormResponse.Error
        txtError.visibility =
            if (isInvalid) View.VISIBLE else View.GONE

        if (result is FormResponse.Error) {
            txtError.text = context.getString(result.messageRes)
            etInput.requestFocus()
        }
        return !isInvalid
    }

    /**
     * Values are written into the views before the text watcher is attached, so loading the stored
     * phone calls neither setPhone nor setVerified.
     */
    fun setupViews() {
        verifyPhoneNumber.isActivated = true
        verifyPhoneNumber.isEnabled = true

        imgBadge.setImageDrawable(
            ContextCompat.getDrawable(
                fragment.requireContext(),
                if (primary) {
                    R.drawable.icon_primary_mobile
                } else {
                    R.drawable.icon_alternate_mobile
                }
            )
        )
        etInput.hint = hint

        if (isLabelRequired()) {
            txtLabel.text = RequiredLabelFactory.buildRequiredLabel(fieldLabel)
        } else {
            txtLabel.text = fieldLabel
        }
        txtMsg.text = context.getString(R.string.uv_verify_mobile)
        verifyPhoneNumber.text = context.getString(R.string.login_verify)
        btnCode.text = getCountryCode(form)
        etInput.setText(getPhone(form))
        etInput.inputType = InputType.TYPE_CLASS_PHONE
        // The input and the country button stay editable only while the validator reports the
        // field unverified.
        setInputEnabled(ProfileFormValidator.isFieldUnverified(form, field))
        updateVerifyButton()
        updateVerifiedBadge()

        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each edit writes the raw text to form and sets verified to "phone equals verified
            // phone". Typing back the exact verified number restores verified, and any other text
            // clears it. Editability is not recomputed here, so it does not change while typing.
            override fun afterTextChanged(s: Editable?) {
                setPhone.invoke(form, s.toString())
                setVerified.invoke(form, !isPhoneChanged())
                updateVerifyButton()
                updateVerifiedBadge()
                txtError.setGone()
            }
        })


        verifyPhoneNumber.setOnClickListener { onVerifyClick(it) }

        setInputEnabled(ProfileFormValidator.isFieldUnverified(form, field))

        btnCode.setOnClickListener { onCodeClick(it) }
    }

    /**
     * setText fires the watcher, which rewrites the phone and recomputes the verified flag from
     * the same value before the views are refreshed.
     */
    fun reloadValues() {
        etInput.setText(getPhone(form))
        btnCode.text = getCountryCode(form)
        setInputEnabled(ProfileFormValidator.isFieldUnverified(form, field))
        updateVerifiedBadge()
        updateVerifyButton()
    }

    private fun showVerifiedMessage() {
        ToastHelper.showToast(
            context,
            context.getString(R.string.login_sign_up_mobile_verified),
            3
        )
    }

    /**
     * The input and the country button are always enabled or disabled together, with text colored
     * to match.
     */
    private fun setInputEnabled(enabled: Boolean) {
        etInput.isEnabled = enabled
        etInput.setTextColor(
            ContextCompat.getColor(context, if (enabled) R.color.primary_text else R.color.secondary_text)
        )

        btnCode.isEnabled = enabled
        btnCode.setTextColor(
            ContextCompat.getColor(context, if (enabled) R.color.primary_text else R.color.secondary_text)
        )
    }

    private fun updateVerifiedBadge() {
        // A null verified flag counts as unverified.
        val verified = isVerified(form) ?: false
        val showStatus = ProfileFormValidator.isVerificationStatusVisible(form, field, context)

        // The badge and label are hidden unless the validator says the status should show, but
        // their text and icon are updated either way.
        imgVerifyBadge.visibility = if (showStatus) View.VISIBLE else View.GONE
        txtVerifyLabel.visibility = if (showStatus) View.VISIBLE else View.GONE
        txtVerifyLabel.text = context.getString(
            if (verified) {
                R.string.profile_verified
            } else {
                R.string.profile_unverified
            }
        )
        imgVerifyBadge.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                if (verified) {
                    R.drawable.icon_verified
                } else {
                    R.drawable.icon_unverified
                }
            )
        )
    }

    private fun updateVerifyButton() {
        // The verify button and its message always share one visibility, driven by
        // needsVerification.
        val needsVerification = ProfileFormValidator.needsVerification(form, field, context)
        verifyPhoneNumber.visibility = if (needsVerification) View.VISIBLE else View.GONE
        txtMsg.visibility = if (needsVerification) View.VISIBLE else View.GONE
    }

    fun isLabelRequired(): Boolean {
        return ProfileFormValidator.isMandatoryField(field)
    }

    /**
     * Uses Kotlin equality, so two nulls count as unchanged, while a null verified phone against
     * any entered text counts as changed.
     */
    private fun isPhoneChanged(): Boolean {
        return getVerifiedPhone(form) != getPhone(form)
    }
}
