/*
 * Row item for one order line item, holding the currency and the line item. Static helpers load
 * the line item's image as a square and write its total as currency, a space and the formatted
 * amount. onHintClicked shows a tooltip in the accent color, anchored to the clicked view, with
 * the order details hint.
 */
package app.cart.row

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.velvovan.app.R.string as AppStrings
import com.velvovan.app.R.color as Colors
import com.velvovan.app.R.layout as LayoutIds
import app.cart.NumberFormatter
import com.dallenia.ecommerce.order.data.models.LineItems
import app.image.ImageLoader
import app.image.ImageRequest
import app.image.ImageShape
import base.BaseRowItem
import app.popup.TooltipUtil

class ProductRow(val currency: String?, val lineItem: LineItems) : BaseRowItem() {

    override fun getLayoutId(): Int {
        return LayoutIds.row_product
    }

    fun onHintClicked(view: View) {
        TooltipUtil.showTooltip(view, Colors.accent,
            text = view.context.getString(AppStrings.cart_order_details_hint))
    }

    companion object {

        @JvmStatic
        fun loadImage (imageView: AppCompatImageView, viewHolder: ProductRow) {
            val requestBuilder = ImageRequest.ImageRequestBuilder()
            val request = requestBuilder.url(viewHolder.lineItem.imageUrl).target(imageView).shape(ImageShape.SQUARE).build()
            ImageLoader.load(request)
        }

        @JvmStatic
        fun setTotal (textView: AppCompatTextView, viewHolder: ProductRow) {
            val context = textView.context
            // Here lineItem itself cannot be null, but its total can be, and a null total reaches
            // formatNumber as null.
            textView.text = buildString {
                append(viewHolder.currency).append(' ').append(
                    NumberFormatter.formatNumber(context, viewHolder.lineItem.total?.toInt())
                )
            }
        }

    }

}
