/*
 * Row that carries a section title string for its layout.
 */
package app.community.rows

import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem

class TopicSectionTitleRow(val title: String) : BaseRowItem() {
    override fun getLayoutId(): Int = LayoutIds.row_topic_section_title
}
