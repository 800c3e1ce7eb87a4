package app.items

import android.view.View
import base.BaseRowItem
import com.velvovan.app.R

/**
 * The full-width button row at the end of a list after a page did not load: mode 0 offers a retry,
 * mode 1 the next page. A tap goes to the listener.
 */
class LoadMoreItem(val listener: View.OnClickListener?) : BaseRowItem() {
    private var mode = 0

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun getMode(): Int = mode

    override fun getLayoutId(): Int = R.layout.row_list_button
}
