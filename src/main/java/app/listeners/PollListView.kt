package app.listeners

import com.dallenia.vip.members.data.models.VipPolls

/** The VIP poll list, told which poll card was tapped. */
interface PollListView {
    fun onPollClicked(poll: VipPolls)
}
