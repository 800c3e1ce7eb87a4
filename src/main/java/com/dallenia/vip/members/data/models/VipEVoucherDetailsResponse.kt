package com.dallenia.vip.members.data.models

import androidx.annotation.Keep

/** An e-voucher's details, as the detail and redeem calls answer them. */
@Keep
data class VipEVoucherDetailsResponse(
    var redeemCreditSuccessImg: String? = null,
    var eVoucherImage: String? = null,
    var title: String? = null,
    var successTitle: String? = null,
    var confirmRedeemCta: String? = null,
    var shareCtaLbl: String? = null,
    var benefit: String? = null,
    var code: String? = null,
    var termsTitle: String? = null,
    var eVoucherName: String? = null,
    var eVoucherProviderLogo: String? = null,
    var description: String? = null,
    var copyCta: String? = null,
    var redeemedOn: String? = null,
    var endDate: String? = null,
    var codeType: String? = null
)
