/*
 * Row for a photo booth feed entry whose data lives in a PrivaRioStateHolder. It asks the listener
 * to remove it when the holder's availability changes. A share click logs an analytics event and
 * opens sharing of the entry's share URL, and a booth click hands the booth's actions to the
 * listener.
 */
package app.community.rows

import android.view.View
import androidx.databinding.Observable
import base.BaseRowItem
import app.community.callback.ParentTownListener
import app.community.ui.ShareHelper
import app.ids.CommunityAnalytics
import com.velvovan.app.R.layout as LayoutIds
import com.dallenia.community.utils.CommunityCardEventData

class PrivaRioItem(
    val mModel: PrivaRioStateHolder,
    val listener: ParentTownListener?
) : BaseRowItem() {

    override fun getLayoutId(): Int = LayoutIds.row_community_photo_booth_item_v2

    val privaRioModel get() = mModel

    init {
        mModel.getAvailable().addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            // The new value is not checked: every change notification asks the listener to drop
            // this row.
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                listener?.onRowRemoved(this@PrivaRioItem)
            }
        })
    }

    fun onShareClick(view: View) {
        CommunityAnalytics.trackPhotoShare(
            mModel.getFeed().booth?.id!!,
            mModel.getFeed().privaRioShareUrl
        )
        // The share event records the type "privario", the booth id as text and the holder's
        // source text.
        ShareHelper.share(
            view.context,
            mModel.getFeed().privaRioShareUrl.toString(), "booth", CommunityCardEventData(
                "privario",
                mModel.getFeed().booth?.id.toString(),
                mModel.getSourceText()
            )
        )
    }

    fun onBoothClick(view: View) {
        listener?.onActionsClicked("booth", mModel.getFeed().booth?.actions, this)
    }
}
