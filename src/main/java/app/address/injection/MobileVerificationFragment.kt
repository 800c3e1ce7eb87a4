/*
 * Backs the billing-address mobile step and shares its screen and source names with
 * EmailVerificationFragment. The picker it returns lists OtpConfig's countries, and getDataSource
 * returns that same OtpConfig, so the picker and the data source always agree. Submitting passes
 * the view model's mobile data to the host activity.
 */
package app.address.injection

import android.app.Activity
import app.ecommerce.address.OtpConfig
import app.emailverify.ui.CountryCodePicker
import com.dallenia.ecommerce.address.ui.activities.AddressDetailsVerificationActivity
import com.dallenia.ecommerce.address.ui.fragments.AddressVerificationBaseFragment
import app.config.BaseConfig

class MobileVerificationFragment : AddressVerificationBaseFragment() {
    override fun getCountryCodePicker(): CountryCodePicker {
        // A new picker is created on every call.
        return AddressCountryCodePicker()
    }

    override fun getDataSource(): BaseConfig {
        return OtpConfig
    }

    override fun getTitle(): String{
        return "Shopping Mobile Number Verification"
    }

    override fun submitMobile() {
        // The cast assumes the host is AddressDetailsVerificationActivity, and a missing mobile
        // value throws instead of being submitted.
        val activity = requireActivity() as AddressDetailsVerificationActivity
        val mobile = viewModel.mobileAuthData.value ?: throw IllegalArgumentException("Mobile Auth Data can't be null")
        activity.verifyMobile(mobile)
    }

    override fun finishWithCancel() {
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }

    override fun getScreenName(): String {
        return "commerce-billing-address"
    }

    override fun getSourceName(): String {
        return "ecommerce_verification"
    }
}
