package app.items

import base.BaseRowItem
import com.velvovan.app.R

/**
 * The full-width row with a spinner that stands at the end of a list while its next page loads.
 */
class LoadingItem : BaseRowItem() {
    override fun getLayoutId(): Int = R.layout.row_list_loading
}
