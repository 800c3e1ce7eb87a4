/*
 * Row with a fixed title layout and its label text.
 */
package app.community.rows

import base.BaseRowItem
import com.velvovan.app.R.layout as LayoutIds

class TitleRowModel constructor(val label: String): BaseRowItem() {

    override fun getLayoutId(): Int {
        return LayoutIds.layout_title
    }
}
