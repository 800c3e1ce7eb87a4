package app.interactions

import base.BaseRowItem
import com.velvovan.app.R

/** The page an empty VIP job list shows instead (row_fallback_url): the address in [url], in a web view. */
class FallbackUrlRow(val url: String) : BaseRowItem() {
    override fun getLayoutId() = R.layout.row_fallback_url
}
