/*
 * Header row item that only supplies the child view title layout.
 */
package app.products

import base.BaseRowItem
import com.velvovan.app.R.layout as LayoutRes

class ChildTitleItem : BaseRowItem() {
    override fun getLayoutId(): Int {
        return LayoutRes.layout_childview_title_label
    }
}
