/*
 * Describes one recommended-post card in a horizontal list. The binder sets the card's margin and
 * width from its position and the list's total count. openPost starts a screen for the post's id
 * with a fixed set of extras.
 */
package app.tracker.cards

import android.os.Bundle
import android.view.View
import com.google.android.material.card.MaterialCardView
import core.CoreApp
import com.dallenia.trackerx.data.models.RecommendedPosts
import animation.setLeftMargin
import com.velvovan.app.R.dimen as DimenRes
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem

class RecommendedPostRow(
    var mRecommendedPosts: RecommendedPosts,
    var position: Int,
    var totalCount: Int
) : BaseRowItem() {

    override fun getLayoutId(): Int = LayoutIds.row_recommended_questions

    /**
     * Uses the view's own context, whose application must be a CoreApp, or the cast throws
     * ClassCastException.
     */
    fun openPost(view: View) {
        val context = view.context
        val core = context.applicationContext as CoreApp
        core.getScreenIntent(17)
        val bundle = Bundle()
        // Sends -1 as the position and the post id as the id, so the opened screen is driven by
        // the id.
        bundle.putInt("position", -1)
        bundle.putInt("id", mRecommendedPosts.id)
        bundle.putBoolean("is_from_simillar_question", true)
        bundle.putString("key_source", "cmnty_post_recmnd")
        bundle.putBoolean("is_from_privario", false)
        context.startActivity(core.getScreenIntent(17).putExtras(bundle))

    }

    companion object RecommendedPostBinder {
        @JvmStatic
        fun bindCard(view: MaterialCardView, model: RecommendedPostRow) {
            val context = view.context
            val width = context.resources.displayMetrics.widthPixels
            // Only the first card gets a left margin of card_padding, so the list starts inset
            // while later cards sit flush against each other.
            if (model.position == 0) {
                view.setLeftMargin(context.resources.getDimension(DimenRes.card_padding).toInt())
            } else view.setLeftMargin(0)

            // A single card spans the screen minus padding on both sides: 1080 px wide with 48 px
            // padding gives 984 px. With more cards, each is 70% of the width, 756 px, so the next
            // card shows at the edge.
            if (model.totalCount == 1) {
                view.layoutParams.width = (width - 2f * context.resources.getDimension(
                    DimenRes.card_padding
                )).toInt()
            } else {
                view.layoutParams.width = (width * 0.70).toInt()
            }
        }


    }

}
