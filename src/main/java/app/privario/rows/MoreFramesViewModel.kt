/*
 * Row item for a "more frames" entry; a click passes the clicked view to the optional listener,
 * and nothing happens when the listener is null.
 */
package app.privario.rows

import android.view.View
import base.BaseRowItem
import com.velvovan.app.R.layout as PrivarioLayoutIds

class MoreFramesViewModel(private var listener: MoreFramesListener?) : BaseRowItem() {
    // for onClick in row_more_frames.xml
    fun onMoreFramesClicked(view: View) {
        listener?.onViewMoreFramesClicked(view)
    }

    interface MoreFramesListener {
        fun onViewMoreFramesClicked(v: View)
    }

    override fun getLayoutId(): Int {
        return PrivarioLayoutIds.row_more_frames
    }
}
