package app.address.injection

import app.ecommerce.address.OtpConfig
import app.emailverify.ui.CountryCodePicker
import app.config.BaseConfig

/**
 * The shop phone page's country picker: lists the countries of OtpConfig, the same config
 * MobileVerificationFragment returns from getDataSource.
 */
class AddressCountryCodePicker: CountryCodePicker() {
    override fun getCountryCodeProvider(): BaseConfig = OtpConfig
}
