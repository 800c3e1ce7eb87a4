/*
 * Row item for the cart header: it keeps a title string and reports the row_cart_header layout id.
 */
package app.cart3

import android.view.View
import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem

class CartHeaderViewHolder(val title : String):BaseRowItem() {
    companion object CartHeaderCompanion {

    }
    override fun getLayoutId(): Int = LayoutIds.row_cart_header

    fun bindView(view:View){
        //cart header binding
    }
}
