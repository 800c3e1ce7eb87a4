/*
 * Builds phone-number form rows from a FormFields model by inflating a layout, binding its widgets
 * to the model and keeping the row view's tag equal to the trimmed input, so the tag serves as the
 * field's current value. createPhoneOtpView sends its button clicks to a FormFieldListener.
 * createPhoneVerifiedView instead runs verification through a hosting Fragment that implements
 * MobileAuthListener. In that variant a second tag, keyed by uv_verify_mobile, holds the last
 * verified number; every edit is compared with it, which sets verificationMeta.verificationType to
 * "verified" or "unverified" and refreshes the button, message and badge. Country-code buttons
 * open a PhoneCodesBottomSheet and write the chosen key back into the model.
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
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import animation.setGone
import animation.setVisible
import dynamicform.fragment.PhoneCodesBottomSheet
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.dallenia.dynamicform.data.models.FormFields
import com.dallenia.dynamicform.data.models.FormTypeValue
import com.dallenia.userverification.dtos.MobileAuthData
import app.common2.ToastHelper
import app.flags.StringBooleans
import app.calderix.FormFieldListener
import app.calderix.MobileAuthListener
import com.velvovan.app.R.color as ColorRes
import com.velvovan.app.R.drawable as DrawableRes
import com.velvovan.app.R.id as Ids
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.string as StringRes

/**
 * Holds no state of its own; everything lives in the model, the inflated views and their tags.
 */
object PhoneFieldFactory {

    fun createPhoneOtpView(
        mContext: Context,
        mFormModel: FormFields,
        formFieldListener: FormFieldListener?,
        fragManager: androidx.fragment.app.FragmentManager
    ): View {
        // Inflated with a null parent, so the root's layout params are not applied here; the
        // caller attaches the returned row.
        val rowView = LayoutInflater.from(mContext)
            .inflate(LayoutRes.layout_phone_number_otp, null)

        val etInput: TextInputEditText = rowView.findViewById(Ids.et_input)
        val btnCode: AppCompatButton = rowView.findViewById(Ids.btnCode)
        val btn: AppCompatButton = rowView.findViewById(Ids.btn)
        val hintTextView: AppCompatTextView = rowView.findViewById(Ids.lbl_hint)
        val superScriptLabel: AppCompatTextView = rowView.findViewById(Ids.txt_sub_label)
        val verifyBtn: MaterialButton = rowView.findViewById(Ids.verify_phone_number)

        hintTextView.hint = mFormModel.placeholder
        // isEnabled is a string flag read through StringBooleans, and the same flag gates both the
        // input and the country-code button.
        etInput.isEnabled = StringBooleans.isTrue(mFormModel.isEnabled)
        etInput.inputType = InputType.TYPE_CLASS_PHONE
        btnCode.isClickable = StringBooleans.isTrue(mFormModel.isEnabled)
        btnCode.isEnabled = StringBooleans.isTrue(mFormModel.isEnabled)

        if (TextUtils.isEmpty(mFormModel.selectedCountryCode)) {
            btnCode.text = ""
        } else {
            btnCode.text = mFormModel.selectedCountryCode
        }

        val meta = mFormModel.meta
        // The status label and the row button appear only when meta exists and the field is
        // enabled; otherwise they keep the layout's default visibility.
        if (meta != null && StringBooleans.isTrue(mFormModel.isEnabled)) {
            superScriptLabel.visibility = View.VISIBLE
            btn.visibility = View.VISIBLE

            if (StringBooleans.isTrue(meta.isVerified)) {
                superScriptLabel.text = "(${mContext.getString(StringRes.dynamic_form_verified)})"
                superScriptLabel.setTextColor(
                    ContextCompat.getColor(mContext, ColorRes.accent_text_color)
                )
            } else {
                superScriptLabel.text = "(${mContext.getString(StringRes.dynamic_form_un_verified)})"
                superScriptLabel.setTextColor(
                    ContextCompat.getColor(mContext, ColorRes.sunset_orange)
                )
                // The verify button is shown only for an unverified number that has a non-empty
                // targetTitle.
                if (!TextUtils.isEmpty(meta.targetTitle)) {
                    verifyBtn.visibility = View.VISIBLE
                    verifyBtn.text = meta.targetTitle
                }
            }
            // Both buttons report the same onFieldClick with the row, so the listener can read the
            // current number from the row's tag.
            btn.setOnClickListener {
                formFieldListener?.onFieldClick(mFormModel, rowView)
            }
            verifyBtn.setOnClickListener {
                formFieldListener?.onFieldClick(mFormModel, rowView)
            }
        }

        btnCode.setOnClickListener {
            // The cast requires typeValues to be an ArrayList when the button is clicked; any
            // other type fails with a cast exception.
            val phoneCodesBottomSheet = PhoneCodesBottomSheet.newInstance(mFormModel.typeValues as ArrayList<FormTypeValue>)
            phoneCodesBottomSheet.show(fragManager, "PhoneCodes")
            phoneCodesBottomSheet.setSelectionListener(object : PhoneCodesBottomSheet.SelectionListener {
                override fun onSelect(typeValue: FormTypeValue) {
                    // Selecting a code updates only the model and the button text; the number held
                    // in the row tag is left unchanged.
                    mFormModel.selectedCountryCode = typeValue.key
                    btnCode.text = typeValue.key
                }
            })
        }

        // The watcher is attached after this, so setText does not fire it and the tag must be
        // seeded here.
        if (!TextUtils.isEmpty(mFormModel.value)) {
            etInput.setText(mFormModel.value.toString())
            rowView.tag = mFormModel.value
        } else {
            etInput.setText("")
            rowView.tag = ""
        }

        // The row's tag carries the trimmed phone number as the field's value
        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Trimming means " 5551234 " is stored as "5551234", and empty text stores "".
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s)) {
                    rowView.tag = ""
                } else {
                    rowView.tag = s.toString().trim()
                }
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        return rowView
    }

    @JvmStatic
    fun createPhoneVerifiedView(
        mContext: Context,
        mFormModel: FormFields,
        mFragment: Fragment?
    ): View {
        val rowView = LayoutInflater.from(mContext)
            .inflate(LayoutRes.layout_phone_number_verified_otp, null)

        val etInput: TextInputEditText = rowView.findViewById(Ids.et_input)
        val btnCode: AppCompatButton = rowView.findViewById(Ids.btnCode)
        val hintTextView: AppCompatTextView = rowView.findViewById(Ids.lbl_hint)
        val txtMsg: AppCompatTextView = rowView.findViewById(Ids.txt_msg)
        val imgVerifyIcon: AppCompatImageView = rowView.findViewById(Ids.img_verify_badge)
        val txtVerifyLabel: AppCompatTextView = rowView.findViewById(Ids.txt_verify_label)
        val primaryButton: MaterialButton = rowView.findViewById(Ids.verify_phone_number)
        val txtErrorLabel: AppCompatTextView = rowView.findViewById(Ids.txt_error)

        hintTextView.hint = mFormModel.placeholder
        etInput.isEnabled = StringBooleans.isTrue(mFormModel.isEnabled)
        etInput.inputType = InputType.TYPE_CLASS_PHONE
        btnCode.isClickable = StringBooleans.isTrue(mFormModel.isEnabled)
        btnCode.isEnabled = StringBooleans.isTrue(mFormModel.isEnabled)
        // Both texts come from ctaInfo; if verificationMeta or ctaInfo is null, they are set to
        // null.
        txtMsg.text = mFormModel.verificationMeta?.ctaInfo?.message
        primaryButton.text = mFormModel.verificationMeta?.ctaInfo?.label

        if (!TextUtils.isEmpty(mFormModel.selectedCountryCode)) {
            btnCode.text = mFormModel.selectedCountryCode
        } else {
            btnCode.text = ""
        }

        // A read-only value of 1 disables the input only; the code button still follows isEnabled.
        if (mFormModel.isReadOnly == 1) {
            etInput.isEnabled = false
        }

        if (mFormModel.verificationMeta != null) {
            // The verified-number tag is seeded only when the stored value is already verified, so
            // the first comparison in the watcher keeps it verified.
            if (mFormModel.verificationMeta?.verificationType == "verified") {
                rowView.setTag(StringRes.uv_verify_mobile, mFormModel.value)
            }
            // Draws the badge once at build time from the stored value and type, before any edit
            // happens.
            updateBadge(
                mFormModel.value,
                mFormModel.verificationMeta!!.verificationType,
                imgVerifyIcon,
                txtVerifyLabel,
                mFormModel.verificationMeta!!.badgeInfo,
                mFragment
            )

            etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable) {
                    if (TextUtils.isEmpty(s)) {
                        rowView.tag = ""
                    } else {
                        rowView.tag = s.toString().trim()
                    }

                    // The field stays verified only while it holds the last verified number
                    val oldMobile = rowView.getTag(StringRes.uv_verify_mobile)
                    if (oldMobile != null && oldMobile == rowView.tag) {
                        mFormModel.verificationMeta!!.verificationType = "verified"
                    } else {
                        mFormModel.verificationMeta!!.verificationType = "unverified"
                    }

                    // updateVerificationState receives the trimmed text and decides the button,
                    // message and badge from it.
                    updateVerificationState(
                        s.toString().trim(),
                        primaryButton,
                        txtMsg,
                        mFormModel,
                        imgVerifyIcon,
                        txtVerifyLabel,
                        mFragment
                    )
                }
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })
        } else {
            // Without verificationMeta, only the value tag is maintained.
            etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun afterTextChanged(s: Editable) {
                    if (TextUtils.isEmpty(s)) {
                        rowView.tag = ""
                    } else {
                        rowView.tag = s.toString().trim()
                    }
                }
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })
        }

        // The click forwards the row, the model and the views that the success callback updates.
        primaryButton.setOnClickListener {
            startMobileVerification(mFragment, rowView, mFormModel, txtErrorLabel, etInput, it)
        }

        // In the meta branch the watcher is already attached, so this setText fires it and
        // computes the initial verification state, button and badge; in the other branch the
        // watcher just sets the tag again.
        if (!TextUtils.isEmpty(mFormModel.value)) {
            etInput.setText(mFormModel.value.toString())
            rowView.tag = mFormModel.value
        } else {
            etInput.setText("")
            rowView.tag = ""
        }

        return rowView
    }

    /**
     * Does anything only when mFragment is non-null and implements MobileAuthListener; otherwise
     * the click has no effect.
     */
    private fun startMobileVerification(
        mFragment: Fragment?,
        rowView: View,
        mFormModel: FormFields,
        txtErrorLabel: AppCompatTextView,
        etInput: TextInputEditText,
        v: View
    ) {
        mFragment?.let { fragment ->
            if (fragment is MobileAuthListener) {
                // Passes the tag as the number, the code and ISO code with "" for null, and the
                // literal true.
                fragment.verifyMobile(
                    rowView.tag.toString(),
                    mFormModel.selectedCountryCode ?: "",
                    mFormModel.selectedIsoCode ?: "",
                    true
                ) { status: Int, bundle: MobileAuthData? ->
                    if (status == Activity.RESULT_OK && bundle != null) {
                        // Only RESULT_OK with a non-null bundle changes anything; any other
                        // outcome leaves the error label and the verification state as they were.
                        txtErrorLabel.visibility = View.GONE
                        showVerifiedToast(fragment.requireContext())
                        // This must come before setText so that the watcher fired by setText finds
                        // the new text equal to the recorded number and keeps the field verified,
                        // provided bundle.mobile is already trimmed.
                        rowView.setTag(StringRes.uv_verify_mobile, bundle.mobile)
                        mFormModel.verificationMeta?.verificationType = "verified"
                        etInput.setText(bundle.mobile)
                    }
                }
            }
        }
    }

    /**
     * Visibility depends only on whether s is empty. Badge entry 0 is used when its type equals
     * verificationType, otherwise entry 1, so the list needs two entries whenever the first does
     * not match, or indexing throws IndexOutOfBoundsException.
     */
    private fun updateBadge(s: String?, verificationType: String?, imgVerifyIcon: AppCompatImageView, txtVerifyLabel: AppCompatTextView, badgeInfo: List<FormFields.BadgeInfo>, mFragment: Fragment?) {
        if (s.isNullOrEmpty()) {
            imgVerifyIcon.visibility = View.GONE
            txtVerifyLabel.visibility = View.GONE
        } else {
            imgVerifyIcon.visibility = View.VISIBLE
            txtVerifyLabel.visibility = View.VISIBLE
        }

        // Glide is tied to the fragment's lifecycle; with a null fragment only the visibility
        // changes and the label and icon keep their previous content.
        mFragment?.let { fragment ->
            if (badgeInfo[0].type == verificationType) {
                txtVerifyLabel.text = badgeInfo[0].label
                // The icon is cropped to a circle and shows the placeholder drawable while loading
                // and on error.
                Glide.with(fragment)
                    .load(badgeInfo[0].icon)
                    .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform().error(DrawableRes.ic_placeholder_circle).placeholder(DrawableRes.ic_placeholder_circle))
                    .into(imgVerifyIcon)
            } else {
                txtVerifyLabel.text = badgeInfo[1].label
                Glide.with(fragment)
                    .load(badgeInfo[1].icon)
                    .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform().error(DrawableRes.ic_placeholder_circle).placeholder(DrawableRes.ic_placeholder_circle))
                    .into(imgVerifyIcon)
            }
        }
    }

    /**
     * Does nothing when validation is null. A verified field hides the button and message;
     * otherwise the button shows only when the length is within min and max inclusive, e.g. with
     * 10 and 12, "555123456" (9) hides it and "5551234567" (10) shows it.
     */
    private fun updateVerificationState(s: String?, primaryButton: MaterialButton, txtMsg: AppCompatTextView, mFormModel: FormFields, imgVerifyIcon: AppCompatImageView, txtVerifyLabel: AppCompatTextView, mFragment: Fragment?) {
        mFormModel.validation?.let {
            var verificationType = "verified"
            if (mFormModel.verificationMeta?.verificationType == "verified") {
                primaryButton.isActivated = false
                primaryButton.isEnabled = false
                txtMsg.setGone()
                primaryButton.setGone()
            } else {
                if (!TextUtils.isEmpty(s) && it.min <= s!!.length && s.length <= it.max) {
                    primaryButton.isActivated = true
                    primaryButton.isEnabled = true
                    primaryButton.setVisible()
                    txtMsg.setVisible()
                } else {
                    primaryButton.isActivated = false
                    primaryButton.isEnabled = false
                    txtMsg.setGone()
                    primaryButton.setGone()
                }
                verificationType = "unverified"
            }
            // The badge type is "verified" only in the first branch, and badgeInfo must be
            // non-null here or the !! throws.
            updateBadge(s, verificationType, imgVerifyIcon, txtVerifyLabel, mFormModel.verificationMeta?.badgeInfo!!, mFragment)
        }
    }

    private fun showVerifiedToast(context: Context) {
        // The third argument is passed to ToastHelper as given.
        ToastHelper.showToast(context, context.getString(StringRes.login_sign_up_mobile_verified), 3)
    }
}
