package app.community.rows

import app.ids.LayoutIds
import lo.BaseRowItem

/**
 * Row with no bound data. It only supplies its layout.
 */
class NoGifRow : BaseRowItem() {
    override fun getLayoutId() = LayoutIds.row_no_gif
}
