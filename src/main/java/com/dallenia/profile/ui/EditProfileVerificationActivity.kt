/*
 * Hosts the profile email and phone editors and the OTP verification step, swapping each into one
 * container. The companion factories put an email or a MobileAuthData, an auth type and an
 * editable flag into the Intent under keys read from string resources. onCreate reads the same
 * keys into the fields and then opens one editor. The editor methods read those fields, so they
 * only work after onCreate has filled them. The verification methods take their value as an
 * argument and always mark the user as not new.
 */
package com.dallenia.profile.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.dallenia.userverification.dtos.MobileAuthData
import app.common2.WindowStyler
import app.forms.BaseVerificationActivity
import app.forms.ProfileEmailVerificationFragment
import app.forms.ProfileMobileVerificationFragment
import app.forms.ProfileOtpVerificationFragment
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.string as StringRes
import com.velvovan.app.R.string as ArgumentStringIds
import com.velvovan.app.R.id as IdResources

class EditProfileVerificationActivity : BaseVerificationActivity() {

    /**
     * These are filled from the launching Intent in onCreate, and the missing extra stays null.
     */
    var email: String? = null
    var mobileAuthData: MobileAuthData? = null
    var authType: String? = null
    /**
     * This stays true when the Intent lacks the editable extra, because of the default passed to
     * getBooleanExtra.
     */
    var editable: Boolean = true

    companion object {
        /**
         * MobileAuthData takes mobile, isoCode, countryCode in that order, which differs from this
         * method's parameter order. For example, ("555", "+1", "US") is stored as
         * MobileAuthData("555", "US", "+1").
         */
        fun createPhoneIntent(
            context: Context,
            mobile: String,
            countryCode: String,
            isoCode: String, isEditable: Boolean
        ): Intent {
            val intent = Intent(context, EditProfileVerificationActivity::class.java)
            intent.putExtra(
                context.resources.getString(StringRes.args_uv_mobile), MobileAuthData(
                    mobile, isoCode, countryCode
                )
            )
            // onCreate only checks for "email", so this value matters mainly to the fragments that
            // later read it.
            intent.putExtra(context.resources.getString(StringRes.args_uv_auth_type), "phone")
            intent.putExtra(context.resources.getString(StringRes.args_uv_is_editable), isEditable)
            return intent
        }

        fun createEmailIntent(context: Context, email: String, isEditable: Boolean): Intent {
            val intent = Intent(context, EditProfileVerificationActivity::class.java)
            intent.putExtra(context.resources.getString(StringRes.args_uv_email), email)
            intent.putExtra(context.resources.getString(StringRes.args_uv_auth_type), "email")
            intent.putExtra(context.resources.getString(StringRes.args_uv_is_editable), isEditable)
            return intent
        }
    }

    /**
     * Each show method replaces the container without adding a back-stack entry, so the earlier
     * fragment is not kept for back navigation.
     */
    fun showEmailVerification(email: String) {
        supportFragmentManager.beginTransaction().apply {
            val bundle = Bundle()
            bundle.putString(
                resources.getString(ArgumentStringIds.args_uv_auth_type),
                "email"
            )
            bundle.putString(resources.getString(ArgumentStringIds.args_uv_email), email)
            bundle.putBoolean(resources.getString(ArgumentStringIds.args_uv_is_new_user), false)
            val fragment = ProfileOtpVerificationFragment()
            fragment.arguments = bundle
            replace(IdResources.container, fragment, "")
            commit()
        }
    }

    fun showPhoneVerification(mobileAuthData: MobileAuthData) {
        supportFragmentManager.beginTransaction().apply {
            val bundle = Bundle()
            bundle.putString(
                resources.getString(ArgumentStringIds.args_uv_auth_type),
                "phone"
            )
            bundle.putParcelable(resources.getString(ArgumentStringIds.args_uv_mobile), mobileAuthData)
            bundle.putBoolean(resources.getString(ArgumentStringIds.args_uv_is_new_user), false)
            val fragment = ProfileOtpVerificationFragment()
            fragment.arguments = bundle
            replace(IdResources.container, fragment, "")
            commit()
        }
    }

    /**
     * This reads the email and editable fields instead of taking parameters.
     */
    fun showEmailEditor() {
        supportFragmentManager.beginTransaction().apply {
            val bundle = Bundle()
            bundle.putString(resources.getString(ArgumentStringIds.args_uv_email), email)
            bundle.putBoolean(resources.getString(ArgumentStringIds.args_uv_is_editable), editable)
            val fragment = ProfileEmailVerificationFragment()
            fragment.arguments = bundle
            replace(IdResources.container, fragment, "")
            commit()
        }
    }

    fun showPhoneEditor() {
        supportFragmentManager.beginTransaction().apply {
            val bundle = Bundle()
            bundle.putParcelable(resources.getString(ArgumentStringIds.args_uv_mobile), mobileAuthData)
            // The phone editor opened here never lets the user change the country code.
            bundle.putBoolean(resources.getString(ArgumentStringIds.args_uv_can_select_country_code), false)
            bundle.putBoolean(resources.getString(ArgumentStringIds.args_uv_is_editable), editable)
            val fragment = ProfileMobileVerificationFragment()
            fragment.arguments = bundle
            replace(IdResources.container, fragment, "")
            commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window background is set before super.onCreate.
        WindowStyler.setWindowBackgroundColor(window, Color.WHITE)
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_edit_profile_verification)
        intent.apply {
            // StringRes and ArgumentStringIds alias the same resource class, so these keys match
            // those the factories wrote.
            email = getStringExtra(resources.getString(ArgumentStringIds.args_uv_email))
            mobileAuthData = getParcelableExtra(resources.getString(ArgumentStringIds.args_uv_mobile))
            authType = getStringExtra(resources.getString(ArgumentStringIds.args_uv_auth_type))
            editable = getBooleanExtra(resources.getString(StringRes.args_uv_is_editable), true)
        }
        // Any other authType, including a missing one, opens the phone editor, and mobileAuthData
        // may then be null.
        // A recreated screen keeps the editor that the fragment manager restores.
        if (savedInstanceState != null) return
        // The comparison is exact and case-sensitive, and it matches the literal written by
        // createEmailIntent.
        if (authType == "email") {
            showEmailEditor()
        } else {
            showPhoneEditor()
        }
    }
}
