package app.community.rows

import base.BaseRowItem
import androidx.databinding.Observable
import com.velvovan.app.R.layout as LayoutIds

/**
 * Subscribes once, at construction, to changes in the view model's isAnimating flag. Nothing here
 * removes the callback, so it lives as long as isAnimating.
 */
open class PollRowModel constructor(val feedModel: PollViewModel, val key: String?) : BaseRowItem() {
    init {
        val isAnimating = feedModel.isAnimating
        isAnimating?.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                val list = feedModel.items
                list?.forEach {
                    val animating = feedModel.isAnimating
                    // Only while animating is true: each non-null item is told that this row
                    // was removed.
                    if (animating != null && animating.get() && it != null) {
                        it.onRowRemoved(this@PollRowModel)
                    }
                }
            }
        })
    }

    // Poll types 1, 2 and 4 pick a layout by option count; 5 is the star poll, 6 and 7 the opinion poll.
    fun pollLayoutId(): Int {
        val pollVotes = feedModel.pollFeed?.pollVotes
        val totalVotes = pollVotes?.size
        val pollType = feedModel.pollFeed?.pollType
        val layoutId = if (pollType == 1 ||
            pollType == 2 ||
            pollType == 4
        ) {
            // The option count is the number of pollVotes, 1 to 10. Larger counts, or a null vote
            // list, yield 0.
            when (totalVotes) {
                1 -> LayoutIds.row_community_opinions_1_poll_v2_latest
                2 -> LayoutIds.row_community_opinions_2_poll_v2_latest
                3 -> LayoutIds.row_community_opinions_3_poll_v2_latest
                4 -> LayoutIds.row_community_opinions_4_poll_v2_latest
                5 -> LayoutIds.row_community_opinions_5_poll_v2_latest
                6 -> LayoutIds.row_community_opinions_6_poll_v2_latest
                7 -> LayoutIds.row_community_opinions_7_poll_v2_latest
                8 -> LayoutIds.row_community_opinions_8_poll_v2_latest
                9 -> LayoutIds.row_community_opinions_9_poll_v2_latest
                10 -> LayoutIds.row_community_opinions_10_poll_v2_latest
                else -> 0
            }
        } else if (pollType == 5) {
            LayoutIds.row_community_star_opinion_poll
        } else if (pollType == 6 || pollType == 7) {
            LayoutIds.row_community_opinion_poll
        } else {
            // Unknown or null poll types also return 0.
            0
        }
        return layoutId
    }

    override fun getLayoutId(): Int {
        return pollLayoutId()
    }
}
