/*
 * Row item for one recommended product, whose only state is whether it is in stock. Static helpers
 * apply that flag to the add button and style the original price label with a strike-through and
 * its own color.
 */
package app.cart.row

import android.graphics.Paint
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.velvovan.app.R.color as Colors
import com.velvovan.app.R.layout as LayoutIds
import com.google.android.material.button.MaterialButton
import base.BaseRowItem

class RecommendedProductRow(val inStock: Boolean) : BaseRowItem() {

    override fun getLayoutId(): Int {
        return LayoutIds.layout_recommended_product
    }

    companion object {

        @JvmStatic
        fun bindAddButton(button: MaterialButton, viewHolder: RecommendedProductRow) {
            // Enabled and activated only when the product is in stock.
            button.isEnabled = viewHolder.inStock
            button.isActivated = viewHolder.inStock
        }

        @JvmStatic
        fun bindOriginalPrice(view: AppCompatTextView, viewHolder: RecommendedProductRow) {
            view.context.let { context ->
                view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                view.setTextColor(ContextCompat.getColor(context, Colors.cart_original_price_label))
            }
        }
    }
}
