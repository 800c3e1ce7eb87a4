/*
 * Backs the row with the two VIP credit cards and forwards their taps to an EditProfileListener.
 * The redeem tap and the history tap each pass a fixed flag. The companion's static methods load
 * each card's icon with the given RequestManager. The title credits supply the first icon and the
 * subtitle credits the history icon.
 */
package app.interactions

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import base.BaseRowItem
import com.bumptech.glide.RequestManager
import com.dallenia.vip.members.data.models.ReDeemVipCredits
import com.velvovan.app.R
import listeners.EditProfileListener

/**
 * The VIP profile's credit cards (redeem_credits_base, RedeemCreditsBinding): one redeems credits,
 * the other opens the credit history.
 */
class RedeemCreditsViewModel(
    val titleCredits: ReDeemVipCredits?,
    val subtitleCredits: ReDeemVipCredits?,
    private val requestManager: RequestManager,
    private val listener: EditProfileListener
) : BaseRowItem() {

    override fun getLayoutId() = R.layout.redeem_credits_base

    /**
     * Always passes false.
     */
    fun onRedeemClick(view: View) = listener.openRedeemCredit(false)

    /**
     * Always passes true.
     */
    fun onHistoryClick(view: View) = listener.openCreditHistory(true)

    companion object {
        @JvmStatic
        fun bindIcon(view: AppCompatImageView, model: RedeemCreditsViewModel?) {
            // A null model leaves the icon as it was.
            model ?: return
            model.requestManager.load(model.titleCredits?.image).placeholder(R.drawable.ic_placeholder_circle).into(view)
        }

        @JvmStatic
        fun bindHistoryIcon(view: AppCompatImageView, model: RedeemCreditsViewModel?) {
            // A null model leaves the history icon as it was.
            model ?: return
            model.requestManager.load(model.subtitleCredits?.image).placeholder(R.drawable.ic_placeholder_circle).into(view)
        }
    }
}
