package app.interactions

import android.view.View
import androidx.databinding.ObservableArrayList
import base.BaseRowItem
import com.bumptech.glide.RequestManager
import com.dallenia.vip.members.data.models.VipPolls
import com.velvovan.app.R
import app.listeners.PollListView
import jr.PollListView as JobPollListView

/**
 * The VIP job list's poll job (row_vip_polls): its polls as poll cards side by side, a tap on one
 * opening that poll job, and a "view all" link to the poll list when the job asks for it.
 */
class VipPollsRow(
    requestManager: RequestManager,
    val showViewAll: Boolean,
    polls: List<VipPolls>?,
    private val listener: JobPollListView,
    val pageCount: Int
) : BaseRowItem(), PollListView {

    val cards = ObservableArrayList<PollItem>().apply { polls?.forEach { add(PollItem(requestManager, it, false, this@VipPollsRow)) } }

    override fun getLayoutId() = R.layout.row_vip_polls

    override fun onPollClicked(poll: VipPolls) = listener.openPollDetail(poll)

    fun onViewAllClick(view: View) = listener.openPollList()
}
