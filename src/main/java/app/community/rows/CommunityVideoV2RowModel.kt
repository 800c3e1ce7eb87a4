/*
 * Row wrapper that shows a CommunityVideoRowModel in the v2 video layout. It forwards removal
 * notices to the wrapped item's listeners, passing itself rather than the wrapped model.
 */
package app.community.rows

import androidx.databinding.Observable
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem

class CommunityVideoV2RowModel constructor(var videoItem_: CommunityVideoRowModel?, val sourceTag: String?) :
        BaseRowItem() {

    /**
     * All the wrapped item's listeners are told this row was removed only when the flag becomes
     * true.
     */
    init {
        videoItem_?.isAnimating?.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // The flag is re-read after the event. A null wrapped item, a null items list or a
                // null listener entry means that listener gets no call.
                videoItem_?.items?.let { listeners ->
                    if (videoItem_?.isAnimating?.get() == true) {
                        listeners.forEach { listener ->
                            listener?.onRowRemoved(this@CommunityVideoV2RowModel)
                        }
                    }
                }
            }
        })
    }

    override fun getLayoutId(): Int {
        return LayoutIds.row_community_video_v2
    }

}
