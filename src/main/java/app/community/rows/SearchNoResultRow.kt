/*
 * Data-less row that only supplies its no-result layout.
 */
package app.community.rows

import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem

class SearchNoResultRow : BaseRowItem() {
    override fun getLayoutId() = LayoutIds.layout_search_no_result_view
}
