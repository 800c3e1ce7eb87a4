/*
 * Wraps one VIP credit history entry as a list row: the row supplies its layout, a static helper
 * loads the entry's list image with a square placeholder, and a click passes the entry's source id
 * to the listener as an e-voucher only when the row's type is the redeemed type.
 */
package app.interactions

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.RequestManager
import com.dallenia.vip.members.data.models.VipCreditHistory
import animation.loadImageWithTransitionName
import listeners.CreditHistoryListener
import com.velvovan.app.R.drawable as AppDrawables
import com.velvovan.app.R.layout as AppLayouts
import base.BaseRowItem

class CreditHistoryRow(
    var type: String,
    var history: VipCreditHistory,
    var requestManager: RequestManager,
    val listener: CreditHistoryListener
) : BaseRowItem() {
    private val REDEEMED_TYPE = "redeemed"

    override fun getLayoutId() = AppLayouts.row_vip_credit_history

    companion object {
        @JvmStatic
        fun bindImage(imageView: AppCompatImageView, model: CreditHistoryRow) {
            imageView.loadImageWithTransitionName(
                model.requestManager,
                model.history.listItemImage, AppDrawables.placeholder_square
            )
        }
    }

    fun onRedeemClick(v: View) {
        // Rows of any other type ignore the click, and a null sourceId does nothing either.
        if (type == REDEEMED_TYPE) {
            history.sourceId?.toInt()?.run {
                listener.onEVoucherClick(this)
            }
        }
    }
}
