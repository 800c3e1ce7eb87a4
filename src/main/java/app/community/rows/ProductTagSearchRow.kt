/*
 * Row with no data, supplying only the product-tag search layout.
 */
package app.community.rows

import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem

class ProductTagSearchRow() : BaseRowItem() {

    override fun getLayoutId(): Int = LayoutIds.row_product_tag_search

}
