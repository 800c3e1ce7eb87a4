/*
 * A contest row for a horizontal side-menu list, always created with tracked set to true so its
 * clicks log contest actions. The two binding adapters size and space each card from its index and
 * the total itemCount, which the caller supplies. index == itemCount - 1 marks the last card.
 * Every card gets a start margin of card_padding, and the last card also gets an end margin.
 */
package app.contest.ui

import android.content.Context
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvovan.app.R.dimen as ContestDimenRes
import com.velvovan.app.R.layout as ContestLayoutRes
import com.bumptech.glide.RequestManager
import com.dallenia.contest.data.ContestModel

class SideMenuContestItem(
    context: Context,
    contest: ContestModel,
    requestManager: RequestManager,
    val itemCount: Int,
    val index: Int
) : ContestItem(context, contest, requestManager, tracked = true) {

    companion object SideMenuBindings {

        @JvmStatic
        @BindingAdapter("bind:card_margins")
        fun bindMargins(cardView: com.google.android.material.card.MaterialCardView, model: SideMenuContestItem) {

            val resources = cardView.context.resources

            val defaultMargin = resources.getDimension(ContestDimenRes.card_padding).toInt()

            // the last card also gets an end margin
            (cardView.layoutParams as RecyclerView.LayoutParams).also {
                if (model.index == model.itemCount - 1) {
                    it.setMargins(defaultMargin, 0, defaultMargin, 0)
                } else {
                    it.setMargins(defaultMargin, 0, 0, 0)
                }
            }
        }

        @JvmStatic
        @BindingAdapter("bind:card_width")
        fun bindWidth(cardView: com.google.android.material.card.MaterialCardView, model: SideMenuContestItem) {
            val resources = cardView.context.resources

            // a single card spans the screen width minus the padding on both sides
            if (model.itemCount == 1) {
                val defaultMargin = resources.getDimension(ContestDimenRes.card_padding).toInt()

                // For example, a 1080 px screen with a 48 px card_padding gives 1080 - 48 - 48 =
                // 984 px.
                cardView.layoutParams.width = (resources.displayMetrics.widthPixels - defaultMargin) - defaultMargin
            } else {
                // With two or more cards, each card has the fixed side_menu_card_width, so they
                // scroll sideways.
                cardView.layoutParams.width =
                    resources.getDimension(ContestDimenRes.side_menu_card_width).toInt()
            }
        }
    }

    override fun getLayoutId(): Int = ContestLayoutRes.row_side_menu_contest
}
