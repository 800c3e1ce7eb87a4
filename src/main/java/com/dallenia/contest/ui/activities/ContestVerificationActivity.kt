/*
 * Runs the contest verification flow in one container, driven by the auth type, email and mobile
 * data in the launch intent. The two companion factories store the contact and an auth type of
 * "email" or "phone" under resource-string keys, and onCreate reads these back into the activity's
 * fields. An email type opens the email confirmation fragment, while any other value, including
 * none, opens the phone confirmation. The show*Verification methods swap in ContestOtpFragment for
 * the given contact, marked as not a new user.
 */
package com.dallenia.contest.ui.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import app.common2.WindowStyler
import app.forms.BaseVerificationActivity
import com.dallenia.userverification.dtos.MobileAuthData
import contest.detail.ContestEmailVerificationFragment
import contest.detail.ContestMobileVerificationFragment
import contest.detail.ContestOtpFragment
import res.R

class ContestVerificationActivity : BaseVerificationActivity(){

    companion object {

        private const val AUTH_TYPE_EMAIL = "email"
        private const val AUTH_TYPE_PHONE = "phone"

        fun createEmailIntent(context: Context, email: String): Intent {
            return Intent(context, ContestVerificationActivity::class.java).apply {
                putExtra(context.resources.getString(R.string.args_uv_email), email)
                // This literal matches AUTH_TYPE_EMAIL, which onCreate compares against, so
                // changing one without the other sends email launches to the phone screen.
                putExtra(context.resources.getString(R.string.args_uv_auth_type), "email")
            }
        }

        fun createPhoneIntent(context: Context, mobile: String, countryCode: String, isoCode: String) = Intent(context, ContestVerificationActivity::class.java).apply {
            // The mobile number, ISO code and country code are wrapped in one parcelable under the
            // mobile key.
            putExtra(context.resources.getString(R.string.args_uv_mobile), MobileAuthData(mobile, isoCode, countryCode))
            putExtra(context.resources.getString(R.string.args_uv_auth_type), "phone")
        }
    }

    /**
     * onCreate fills these from the intent, and the confirmation methods read them, so they are
     * null before onCreate runs.
     */
    var email: String? = null
    var mobileAuthData: MobileAuthData? = null
    var authType: String? = null


    fun showEmailVerification(email: String) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val bundle = Bundle()
        bundle.putString(resources.getString(R.string.args_uv_auth_type), AUTH_TYPE_EMAIL)
        bundle.putString(resources.getString(R.string.args_uv_email), email)
        // The OTP fragment receives is_new_user as false on both the email and the phone path.
        bundle.putBoolean(resources.getString(R.string.args_uv_is_new_user), false)
        val fragment = ContestOtpFragment()
        fragment.arguments = bundle
        fragmentTransaction.replace(R.id.container, fragment, "")
        fragmentTransaction.commit()
    }

    fun showPhoneVerification(mobileAuthData: MobileAuthData) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val bundle = Bundle()
        bundle.putString(resources.getString(R.string.args_uv_auth_type), AUTH_TYPE_PHONE)
        bundle.putParcelable(resources.getString(R.string.args_uv_mobile), mobileAuthData)
        bundle.putBoolean(resources.getString(R.string.args_uv_is_new_user), false)

        val fragment = ContestOtpFragment()
        fragment.arguments = bundle
        fragmentTransaction.replace(R.id.container, fragment, "")
        fragmentTransaction.commit()
    }

    fun showEmailConfirmation() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()

        val bundle = Bundle()
        // This passes the field rather than a parameter, so a null email from the intent reaches
        // the fragment as null.
        bundle.putString(resources.getString(R.string.args_uv_email), email)

        val fragment = ContestEmailVerificationFragment()
        fragment.arguments = bundle
        fragmentTransaction.replace(R.id.container, fragment, "")
        fragmentTransaction.commit()
    }

    fun showPhoneConfirmation() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()

        val bundle = Bundle()
        bundle.putParcelable(resources.getString(R.string.args_uv_mobile), mobileAuthData)
        bundle.putBoolean(resources.getString(R.string.args_uv_can_select_country_code), false)
        val fragment = ContestMobileVerificationFragment()
        fragment.arguments = bundle
        fragmentTransaction.replace(R.id.container, fragment, "")
        fragmentTransaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        WindowStyler.setWindowBackgroundColor(window, Color.WHITE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contest_verification)
        val intent = intent
        email = intent.getStringExtra(resources.getString(R.string.args_uv_email))
        mobileAuthData = intent.getParcelableExtra(resources.getString(R.string.args_uv_mobile))
        authType = intent.getStringExtra(resources.getString(R.string.args_uv_auth_type))
        // Putting the constant on the left keeps the comparison null-safe, and a null auth type
        // falls to the phone branch.
        if (AUTH_TYPE_EMAIL == authType) {
            showEmailConfirmation()
        } else {
            showPhoneConfirmation()
        }
    }

}
