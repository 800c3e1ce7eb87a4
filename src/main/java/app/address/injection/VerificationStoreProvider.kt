package app.address.injection

import app.ecommerce.address.OtpConfig
import app.emailverify.ui.CountryCodePicker
import app.config.BaseConfig

/**
 * Supplies OtpConfig, the same config MobileVerificationFragment returns from getDataSource.
 */
class VerificationStoreProvider: CountryCodePicker() {
    override fun getCountryCodeProvider(): BaseConfig = OtpConfig
}
