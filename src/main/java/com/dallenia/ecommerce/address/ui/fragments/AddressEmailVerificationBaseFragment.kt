package com.dallenia.ecommerce.address.ui.fragments

import contest.detail.AbstractEmailVerificationFragment

/** The shop's email verification page: the email page, tracked under the page's source name. */
abstract class AddressEmailVerificationBaseFragment : AbstractEmailVerificationFragment() {
    abstract fun getSourceName(): String

    override fun getCategory() = getSourceName()
}
