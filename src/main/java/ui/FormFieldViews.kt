/*
 * Builds form views from FormFields models and keeps each view's current input in its tag, so a
 * caller can read the value off the returned View without knowing its layout. A plain text field
 * copies the trimmed text into the tag through TagTextWatcher. The verification field also stores
 * a last verified value under the uv_verify_email key tag. VerificationTextWatcher compares the
 * typed text with that value, sets the field's verificationType, and calls
 * updateVerificationState, which shows or hides the verify button and rebinds the badge. Tapping
 * verify passes the tag value to a MobileAuthListener fragment's sendOtp, and a successful
 * callback records the returned email as verified.
 */
package ui

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dallenia.dynamicform.data.models.FormFields
import app.common2.ToastHelper
import app.analytics.profile.R
import animation.gone
import animation.visible
import app.calderix.MobileAuthListener
import app.flags.StringBooleans

object FormFieldViews {

    fun createTextInput(
        context: Context,
        field: FormFields
    ): View {
        // Inflating with a null root drops the layout's root layout_ attributes, and the caller
        // must add the returned view to a parent.
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_form_text_input_new, null).apply {
                val editText = this.findViewById<TextInputEditText>(R.id.et_input)
                val tilText = this.findViewById<TextInputLayout>(R.id.til_input)
                tilText.hint = field.placeholder
                // The inner edit text and its TextInputLayout take the same enabled state from the
                // string flag.
                editText.isEnabled = StringBooleans.isTrue(field.isEnabled)
                tilText.isEnabled = StringBooleans.isTrue(field.isEnabled)
                editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                if (!TextUtils.isEmpty(field.value))
                    editText.setText(field.value.toString())
                else
                    editText.setText("")
                // The watcher is attached after setText, so the initial text does not reach it;
                // the tag is seeded by hand below with the untrimmed field.value until the user
                // edits.
                editText.addTextChangedListener(TagTextWatcher(this))
                if (!TextUtils.isEmpty(field.value))
                    this.tag = field.value
                else
                    this.tag = ""
            }
    }

    /**
     * Builds the email field with OTP verification. The returned view's tag holds the trimmed
     * input, and a key tag holds the last verified value. formListener is used to load badge
     * images and, when it is a MobileAuthListener, to send the OTP.
     */
    fun createVerificationInput(
        context: Context,
        field: FormFields,
        formListener: Fragment?
    ): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_email_verified_otp, null).apply {
                val tilInput = this.findViewById<TextInputLayout>(R.id.til_input)
                val etInput = this.findViewById<TextInputEditText>(R.id.et_input)
                val txtMessage = this.findViewById<AppCompatTextView>(R.id.txt_msg)
                val badge = this.findViewById<AppCompatImageView>(R.id.img_verify_badge)
                val txtLabel = this.findViewById<AppCompatTextView>(R.id.txt_verify_label)
                val verifyButton = this.findViewById<MaterialButton>(R.id.verify_phone_number)
                val txtError = this.findViewById<AppCompatTextView>(R.id.txt_error)

                tilInput.hint = field.placeholder
                etInput.isEnabled = StringBooleans.isTrue(field.isEnabled)
                tilInput.isEnabled = StringBooleans.isTrue(field.isEnabled)

                txtMessage.text = field.verificationMeta?.ctaInfo?.message
                verifyButton.text = field.verificationMeta?.ctaInfo?.label

                // isReadOnly equal to 1 disables only the edit text; the TextInputLayout keeps the
                // state set above.
                if (field.isReadOnly == 1) etInput.isEnabled = false

                // Without verificationMeta, no badge is bound and no watcher is attached, so the
                // tag keeps only the initial value written at the end of this block.
                field.verificationMeta?.let { meta ->
                    // The tag under uv_verify_email keeps the last verified value
                    if (meta.verificationType == "verified") {
                        this.setTag(R.string.uv_verify_email, field.value)
                    }
                    bindVerificationBadge(
                        field.value,
                        meta.verificationType,
                        badge,
                        txtLabel,
                        meta.badgeInfo,
                        formListener
                    )
                    // This watcher is attached before the setText below, so the initial text
                    // already runs the verified or unverified comparison and updates the button
                    // and badge.
                    etInput.addTextChangedListener(
                        VerificationTextWatcher(
                            this,
                            field,
                            verifyButton,
                            txtMessage,
                            badge,
                            txtLabel,
                            formListener
                        )
                    )
                }

                // The click handler reads the view's tag at click time, so it sends the latest
                // trimmed input rather than field.value.
                verifyButton.setOnClickListener {
                    onVerifyClick(formListener, this, txtError, field, etInput, it)
                }

                etInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                if (!TextUtils.isEmpty(field.value))
                    etInput.setText(field.value.toString())
                else
                    etInput.setText("")
                // This sets the tag to the trimmed field.value, matching what the watcher
                // stores.
                if (!TextUtils.isEmpty(field.value))
                    this.tag = field.value.toString().trim()
                else
                    this.tag = ""
            }

        return view
    }

    /**
     * Does nothing unless the fragment implements MobileAuthListener. On RESULT_OK with a non-null
     * email, the email is stored as the verified value and the meta is marked verified before
     * setText. When setText then fires VerificationTextWatcher, its tag comparison matches and the
     * state stays verified. With validationRegex set, this also hides the button.
     */
    private fun onVerifyClick(
        formListener: Fragment?,
        typeView: View,
        txtError: AppCompatTextView,
        field: FormFields,
        etInput: TextInputEditText,
        verifyButton: View
    ) {
        if (formListener is MobileAuthListener) {
            formListener.sendOtp(typeView.tag.toString(), true) { status, email ->
                if (status == Activity.RESULT_OK && email != null) {
                    txtError.visibility = View.GONE
                    showVerifiedMessage(formListener.requireContext())
                    typeView.setTag(R.string.uv_verify_email, email)
                    field.verificationMeta?.verificationType = "verified"
                    etInput.setText(email)
                }
            }
        }
    }

    /**
     * Shows the badge and label only for a non-empty value. With a fragment, badgeInfo entry 0 is
     * used when its type equals verificationType and entry 1 otherwise, so the list needs at least
     * two entries. For example, type "unverified" against an entry 0 of type "verified" binds
     * entry 1. Glide follows the fragment's lifecycle and shows the placeholder circle while
     * loading and on error.
     */
    private fun bindVerificationBadge(
        value: String?,
        verificationType: String?,
        badge: AppCompatImageView,
        txtLabel: AppCompatTextView,
        badgeInfo: List<FormFields.BadgeInfo>,
        formListener: Fragment?
    ) {
        if (value.isNullOrEmpty()) {
            badge.visibility = View.GONE
            txtLabel.visibility = View.GONE
        } else {
            badge.visibility = View.VISIBLE
            txtLabel.visibility = View.VISIBLE
        }

        formListener?.let {
            if (badgeInfo[0].type == verificationType) {
                txtLabel.text = badgeInfo[0].label
                Glide.with(it).load(badgeInfo[0].icon)
                    .apply(RequestOptions.circleCropTransform().error(R.drawable.ic_placeholder_circle).placeholder(R.drawable.ic_placeholder_circle))
                    .into(badge)
            } else {
                txtLabel.text = badgeInfo[1].label
                Glide.with(it).load(badgeInfo[1].icon)
                    .apply(RequestOptions.circleCropTransform().error(R.drawable.ic_placeholder_circle).placeholder(R.drawable.ic_placeholder_circle))
                    .into(badge)
            }
        }
    }

    /**
     * Runs only when validationRegex is set. A verified meta hides and disables the button and
     * message. Otherwise the button appears only for a non-empty value that matches the regex. The
     * badge is then rebound with the derived type, which needs verificationMeta and its badgeInfo
     * to be non-null.
     */
    private fun updateVerificationState(
        value: String?,
        verifyButton: MaterialButton,
        txtMessage: AppCompatTextView,
        field: FormFields,
        badge: AppCompatImageView,
        txtLabel: AppCompatTextView,
        formListener: Fragment?
    ) {
        field.validationRegex?.let {
            val meta = field.verificationMeta
            val verificationType: String
            if (meta?.verificationType == "verified") {
                verificationType = "verified"
                verifyButton.isActivated = false
                verifyButton.isEnabled = false
                txtMessage.gone()
                verifyButton.gone()
            } else {
                verificationType = "unverified"
                if (!value.isNullOrEmpty() && FormValidator.matchesPattern(it, value)) {
                    verifyButton.isActivated = true
                    verifyButton.isEnabled = true
                    verifyButton.visible()
                    txtMessage.visible()
                } else {
                    verifyButton.isActivated = false
                    verifyButton.isEnabled = false
                    txtMessage.gone()
                    verifyButton.gone()
                }

            }
            bindVerificationBadge(
                value,
                verificationType,
                badge,
                txtLabel,
                meta?.badgeInfo!!,
                formListener
            )
        }
    }

    private fun showVerifiedMessage(context: Context) {
        ToastHelper.showToast(
            context, context.getString(R.string.login_sign_up_email_verified), 3
        )
    }

    /**
     * Copies the edit text into the view's tag after each change, trimmed, and stores empty text
     * as an empty string.
     */
    class TagTextWatcher(private val view: View?) : TextWatcher {

        override fun afterTextChanged(s: Editable) {
            if (TextUtils.isEmpty(s)) {
                view?.tag = ""
            } else {
                view?.tag = s.toString().trim()
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    /**
     * Holds the views of one verification field so that each text change can recompute its
     * verified state, button and badge.
     */
    class VerificationTextWatcher(
        private val view: View,
        private val field: FormFields,
        private val button: MaterialButton,
        private val txtMessage: AppCompatTextView,
        private val badge: AppCompatImageView,
        private val txtLabel: AppCompatTextView,
        private val formListener: Fragment?
    ) : TextWatcher {

        override fun afterTextChanged(s: Editable) {
            if (TextUtils.isEmpty(s)) {
                view?.tag = ""
            } else {
                view?.tag = s.toString().trim()
            }
            val tag = view?.getTag(R.string.uv_verify_email)
            if (tag != null && tag == view?.tag) {
                field.verificationMeta?.verificationType = "verified"
            } else {
                field.verificationMeta?.verificationType = "unverified"
            }
            updateVerificationState(
                s.toString().trim(),
                button,
                txtMessage,
                field,
                badge,
                txtLabel,
                formListener
            )
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }
}
