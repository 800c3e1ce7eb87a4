package com.dallenia.vip.members.data.models

import com.dallenia.vip.members.data.models.ui.VipEvoucherDetails

/** The e-voucher detail and redeem calls answer a VipEvoucherDetails; their callers name it so. */
typealias VipEVoucherDetailsResponse = VipEvoucherDetails
