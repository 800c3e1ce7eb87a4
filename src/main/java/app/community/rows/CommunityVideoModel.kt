/*
 * A list row for the community video layout; on construction it watches the wrapped row model's
 * isAnimating property.
 */
package app.community.rows

import androidx.databinding.Observable
import base.BaseRowItem
import app.community.callback.ParentTownListener
import com.velvovan.app.R.layout as LayoutIds

class CommunityVideoModel(val videoModel: CommunityVideoRowModel?, listener: ParentTownListener?) : BaseRowItem() {

    init {
        videoModel?.isAnimating?.addOnPropertyChangedCallback(VideoStateCallback(listener, this))
    }

    override fun getLayoutId(): Int = LayoutIds.row_community_video

        class VideoStateCallback(private val mediaListener: ParentTownListener?, private val model : CommunityVideoModel) : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            // Any change of isAnimating, whatever its new value, asks the listener to remove this
            // row.
            mediaListener?.onRowRemoved(model)
        }
    }
}
