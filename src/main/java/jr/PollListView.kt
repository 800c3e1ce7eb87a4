package jr

import com.dallenia.vip.members.data.models.VipPolls

/** The VIP job list, told by its grouped poll row to open all the polls or one poll job. */
interface PollListView {
    fun openPollList()
    fun openPollDetail(poll: VipPolls)
}
