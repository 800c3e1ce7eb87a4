/*
 * A row item that only supplies the row_no_product_review layout and carries no data.
 */
package app.product.ui2

import base.BaseRowItem
import com.velvovan.app.R.layout as LayoutRes

class NoProductReviewViewModel : BaseRowItem() {
    override fun getLayoutId(): Int {
        return LayoutRes.row_no_product_review
    }
}
