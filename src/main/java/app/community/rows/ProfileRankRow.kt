/*
 * A profile row showing the user's leaderboard rank and total from ProfileLeaderBoard, plus total
 * points from Rewards. Each of its three click handlers logs a named profile action to analytics
 * and then opens a route through DeepLinkRouter with the same fixed trailing arguments.
 */
package app.community.rows

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableField
import app.common2.DeepLinkRouter
import app.ids.CommunityAnalytics
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import base.BaseRowItem
import com.dallenia.profile.data.dtos.ProfileLeaderBoard
import com.dallenia.utils.network.Rewards

class ProfileRankRow(
    val profileLeaderBoard: ProfileLeaderBoard,
    val rewards: Rewards
) : BaseRowItem() {

    /**
     * Both fields are fixed at construction; for example, a rank of 12 shows as "# 12".
     */
    val rank = ObservableField<String>("# " + profileLeaderBoard.leaderboardRank)
    val total = ObservableField<String>(profileLeaderBoard.leaderboardTotal)

    companion object ProfileRankBindings {
        @JvmStatic
        fun bindTotalPoints(textView: AppCompatTextView, viewModel: ProfileRankRow) {
            // With totalPoints 250 the text is " (250 " followed by the community_profile_total
            // string and ") "; a null totalPoints drops the number and its trailing space.
            textView.text = " (${viewModel.rewards.totalPoints?.let { "$it " } ?: ""}${textView.context.getString(StringIds.community_profile_total)}) "
        }
    }

    fun onViewLeaderboardClick(view: View) {
        CommunityAnalytics.trackProfileActionClick("View Leaderboard")
        DeepLinkRouter.navigate(view.context, "leaderboard", null, false, "")
    }

    fun onRedeemClick(view: View) {
        CommunityAnalytics.trackProfileActionClick("Redeem Now")
        DeepLinkRouter.navigate(view.context, "rewards", null, false, "")
    }

    fun onViewPointsClick(view: View) {
        CommunityAnalytics.trackProfileActionClick("View Active Points")
        DeepLinkRouter.navigate(view.context, "points", null, false, "")
    }

    override fun getLayoutId(): Int {
        return LayoutIds.row_profile_rank
    }
}
