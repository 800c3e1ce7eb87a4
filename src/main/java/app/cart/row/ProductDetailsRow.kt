/*
 * Row item for an order's product section, built from a currency, a list of line items and an
 * order status. Its static helpers fill the row's views. One loads the order status image, one
 * rebuilds a container with a ProductRow binding per line item and passes the shared currency
 * down, and one places a contact note whose options open email or a link. Both container helpers
 * clear their container first, so binding the same row again replaces views instead of stacking
 * them.
 */
package app.cart.row

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import app.cart.EcommerceAnalytics
import app.common2.ToastHelper
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import app.databinding7.ProductRowBaseBinding
import app.databinding7.SeparatorRowBinding
import app.ordernote.OrderHistoryNoteHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dallenia.ecommerce.order.data.models.CommerceContactNote
import com.dallenia.ecommerce.order.data.models.LineItems
import com.dallenia.ecommerce.order.data.models.OrderStatusDetail
import com.dallenia.ecommerce.order.ui.widgets.ContactNoteView
import app.image.ImageLoader
import app.image.ImageRequest
import app.image.ImageShape
import base.BaseRowItem
import android.view.LayoutInflater

class ProductDetailsRow(val currency: String?, val lineItems: List<LineItems>?, val orderStatus: OrderStatusDetail?) : BaseRowItem() {

    private var remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    override fun getLayoutId(): Int {
        return LayoutIds.row_product_details
    }

    companion object {

        @JvmStatic
        fun loadImage (imageView: AppCompatImageView, viewHolder: ProductDetailsRow) {
            val requestBuilder = ImageRequest.ImageRequestBuilder()
            // The image URL comes from the order status, not from any line item, so a null
            // orderStatus passes a null URL to the builder.
            val request = requestBuilder.url(viewHolder.orderStatus?.imgUrl).target(imageView).shape(ImageShape.SQUARE).build()
            ImageLoader.load(request)
        }

        @JvmStatic
        fun inflateLineItems (container: LinearLayoutCompat, viewModel: ProductDetailsRow) {
            container.removeAllViews()
            val lineItems = viewModel.lineItems
            // A null list leaves the container empty after the clear, and so does an empty list.
            if (lineItems != null) {
                for (lineItem in lineItems) {
                    // A separator is added only once the container already has a child, so
                    // separators fall between items and never before the first. Three items give
                    // item, separator, item, separator, item: five children in all.
                    if (container.childCount > 0) {
                        val separator = SeparatorRowBinding.inflate(
                            LayoutInflater.from(container.context)
                        )
                        container.addView(separator.root)
                    }
                    val lineItemDisplayBinding = ProductRowBaseBinding.inflate(
                        LayoutInflater.from(container.context)
                    )
                    val lineItemModel = ProductRow(viewModel.currency, lineItem)
                    lineItemDisplayBinding.item = lineItemModel
                    container.addView(lineItemDisplayBinding.root)
                }
            }
        }

        @JvmStatic
        fun inflateContactNote (container: LinearLayoutCompat, viewHolder: ProductDetailsRow) {
            try {
                container.removeAllViews()
                // If loadNote() returns null, the !! throws. The catch below then leaves the
                // container empty, as it does for any other exception raised while building the
                // view.
                container.addView(ContactNoteView(container.context, OrderHistoryNoteHelper.loadNote()!!, object : ContactNoteView.OptionListener {
                    override fun onOptionSelected(option: CommerceContactNote.Option) {
                        // Analytics is recorded before the intent is launched, so the query is
                        // counted even when no app can handle it.
                        EcommerceAnalytics.trackOrderQuery(option.name)
                        val intent: Intent
                        // Only the option named email is sent as a mailto message, with
                        // accountLink as the recipient. Every other option opens accountLink as a
                        // URI with ACTION_VIEW.
                        if (option.name == "email") {
                            intent = Intent(Intent.ACTION_SENDTO).apply {
                                data = Uri.parse("mailto:")
                                putExtra(Intent.EXTRA_EMAIL, arrayOf(option.accountLink))
                            }
                        } else {
                            intent = Intent(Intent.ACTION_VIEW, Uri.parse(option.accountLink))
                        }
                        try {
                            container.context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            ToastHelper.showToast(container.context, container.context.getString(StringIds.recycler_something_went_wrong), 2)
                        }
                    }

                    override fun onDismissed() {}
                }, false))
            } catch (e: Exception) {
                // The contact note is optional; the row stays empty on failure.
            }
        }

    }

}
