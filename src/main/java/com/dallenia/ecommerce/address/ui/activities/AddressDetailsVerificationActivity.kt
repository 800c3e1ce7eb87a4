package com.dallenia.ecommerce.address.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.address.injection.EmailVerificationFragment
import app.address.injection.MobileVerificationFragment
import app.address.injection.OtpVerificationFragment
import app.forms.BaseVerificationActivity
import com.dallenia.userverification.dtos.MobileAuthData
import com.velvovan.app.R

/**
 * Verifies the email or phone number of a shipping address: the email or phone page, then the
 * code page, in the container; the verified value comes back as the result.
 */
class AddressDetailsVerificationActivity : BaseVerificationActivity() {

    companion object {
        fun emailIntent(context: Context, email: String, forceVerify: Boolean) =
            Intent(context, AddressDetailsVerificationActivity::class.java)
                .putExtra(context.getString(R.string.args_uv_email), email)
                .putExtra(context.getString(R.string.args_uv_auth_type), "email")
                .putExtra(context.getString(R.string.args_uv_is_editable), !forceVerify)

        /** MobileAuthData takes the ISO code as its country code and the ISD code last. */
        fun mobileIntent(context: Context, mobile: String, countryCode: String, isoCode: String, forceVerify: Boolean) =
            Intent(context, AddressDetailsVerificationActivity::class.java)
                .putExtra(context.getString(R.string.args_uv_mobile), MobileAuthData(mobile, isoCode, countryCode))
                .putExtra(context.getString(R.string.args_uv_auth_type), "phone")
                .putExtra(context.getString(R.string.args_uv_is_editable), !forceVerify)
    }

    private fun show(fragment: Fragment, arguments: Bundle) {
        fragment.arguments = arguments
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment, "").commit()
    }

    fun verifyEmail(email: String) = show(OtpVerificationFragment(), Bundle().apply {
        putString(getString(R.string.args_uv_auth_type), "email")
        putString(getString(R.string.args_uv_email), email)
    })

    fun verifyMobile(mobile: MobileAuthData) = show(OtpVerificationFragment(), Bundle().apply {
        putString(getString(R.string.args_uv_auth_type), "phone")
        putParcelable(getString(R.string.args_uv_mobile), mobile)
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile_verification)
        if (savedInstanceState != null) return
        // The extras (email or phone, auth type, editable) are the first page's arguments.
        val page = if (intent.getStringExtra(getString(R.string.args_uv_auth_type)) == "email") EmailVerificationFragment() else MobileVerificationFragment()
        show(page, intent.extras ?: Bundle())
    }
}
