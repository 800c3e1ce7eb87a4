package telbedex.bindings

import telbedex.LayoutResources
import listitem.BaseRowItem

/**
 * History row holding a title and a summary, either of which may be null.
 */
class SummaryItem(
    val title: String?,
    val summary: String?
) : BaseRowItem() {
    override fun layoutId(): Int {
        return LayoutResources.layout_row_history_summary
    }
}
