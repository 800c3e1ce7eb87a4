package app.community.rows

import android.view.View
import base.BaseRowItem
import com.bumptech.glide.RequestManager
import com.dallenia.community.data.models.ParentTownPoll
import com.velvovan.app.R.layout as LayoutIds

/**
 * One option of an image poll in the poll's option list: the radio card of a type 7 poll, the
 * image tile of the other image polls.
 */
class ItemState(
    val poll: ParentTownPoll,
    val viewModel: PollViewModel,
    val clickListener: View.OnClickListener,
    val requestManager: RequestManager
) : BaseRowItem() {

    override fun getLayoutId(): Int =
        if (viewModel.pollType == 7) LayoutIds.radio_card else LayoutIds.download_item
}
