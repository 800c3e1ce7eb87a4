package com.dallenia.ecommerce.address.ui.fragments

import app.config.BaseConfig
import app.emailverify.ui.CountryCodePicker
import contest.detail.AbstractMobileVerificationFragment

/**
 * The shop's phone verification page: the phone page, tracked under the page's source name, with
 * the country picker and country config the shop uses.
 */
abstract class AddressVerificationBaseFragment : AbstractMobileVerificationFragment() {
    abstract fun getSourceName(): String
    abstract fun getCountryCodePicker(): CountryCodePicker
    abstract fun getDataSource(): BaseConfig

    override fun getCategory() = getSourceName()
}
