/*
 * A section header row for points history, carrying only the label the title layout binds.
 */
package app.items

import base.BaseRowItem
import com.velvovan.app.R.layout as LayoutRes

class SectionTitleItem(val sectionLabel:String) : BaseRowItem() {
    override fun getLayoutId()= LayoutRes.row_points_history_section_title
}
