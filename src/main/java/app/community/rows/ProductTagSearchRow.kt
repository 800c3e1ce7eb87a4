package app.community.rows

import app.ids.LayoutIds
import base.BaseRowItem

class ProductTagSearchRow() : BaseRowItem() {

    override val layoutId: Int
        get() = LayoutIds.row_product_tag_search

}
