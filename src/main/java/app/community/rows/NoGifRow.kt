/*
 * Data-less row that only supplies its layout.
 */
package app.community.rows

import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem

class NoGifRow : BaseRowItem() {
    override fun getLayoutId() = LayoutIds.row_no_gif
}
