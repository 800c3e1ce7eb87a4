package app.product.ui2

import app.base.BaseRowItem
import deeplink.LayoutRes

/**
 * Row with no data of its own; it only supplies its layout.
 */
class NoProductReviewViewModel : BaseRowItem() {
    override fun getLayoutId(): Int {
        return LayoutRes.row_no_product_review
    }
}
