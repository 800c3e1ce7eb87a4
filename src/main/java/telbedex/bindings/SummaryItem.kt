/*
 * A history summary row holding a nullable title and summary text, shown with the summary layout.
 */
package telbedex.bindings

import com.velvovan.app.R.layout as LayoutResources
import base.BaseRowItem

class SummaryItem(
    val title: String?,
    val summary: String?
) : BaseRowItem() {
    override fun getLayoutId(): Int {
        return LayoutResources.layout_row_history_summary
    }
}
