package mappers

import com.dallenia.vip.members.data.models.VipEVoucherDetailsResponse
import com.dallenia.vip.members.data.models.ui.VipEvoucherDetails

/** An e-voucher's details as the detail and redeem calls answer them, as the voucher page shows them. */
object VipEvoucherDetailsMapper {
    fun map(response: VipEVoucherDetailsResponse): VipEvoucherDetails = response.copy()
}
