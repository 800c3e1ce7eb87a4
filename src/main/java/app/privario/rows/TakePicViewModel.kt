/*
 * Row item for taking a picture. Its listener is required, so every click reaches
 * onTakePicClicked, which does not receive the view.
 */
package app.privario.rows

import android.view.View
import base.BaseRowItem
import com.velvovan.app.R.layout as PrivarioLayoutIds

class TakePicViewModel(private var listener: TakePicListener) : BaseRowItem() {

    // for onClick in row_take_pic.xml
    fun onClick(view: View?) {
        listener.onTakePicClicked()
    }

    interface TakePicListener {
        fun onTakePicClicked()
    }

    override fun getLayoutId(): Int {
        return PrivarioLayoutIds.row_take_pic
    }
}
