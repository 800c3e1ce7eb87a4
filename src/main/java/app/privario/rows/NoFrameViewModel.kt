/*
 * Row item for the "no frame" choice. A click hands the clicked view to the optional listener and
 * is ignored when no listener was given.
 */
package app.privario.rows

import android.view.View
import base.BaseRowItem
import com.velvovan.app.R.layout as PrivarioLayoutIds

class NoFrameViewModel(private var listener: NoFrameListener?) : BaseRowItem() {
    // for onClick in row_no_frame.xml

    fun onRemoveFrameClicked(view: View) {
        if (listener != null) {
            listener!!.onRemoveFrameClicked(view)
        }
    }

    interface NoFrameListener {
        fun onRemoveFrameClicked(v: View)
    }

    override fun getLayoutId(): Int {
        return PrivarioLayoutIds.row_no_frame
    }
}
