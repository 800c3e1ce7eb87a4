/*
 * A product summary row that keeps name, price, rating and quantity in observable fields and reads
 * stock, price and quantity-limit data from dynamicAttributes. The quantity buttons step the count
 * between the metadata's min and max limits. At a limit they show a toast instead, and they report
 * each change through QuantityListener. Both buttons do nothing while stockStatus is "outofstock".
 * updateFromVariation writes a chosen variation's limits, prices and stock status into
 * dynamicAttributes and resets the quantity to the new minimum. The static companion functions set
 * visibility, text and style on views from checkoutType and dynamicAttributes, reading them only
 * at the moment they are called.
 */
package app.reviews

import android.graphics.Paint
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableField
import animation.setGone
import animation.setVisible
import com.velvovan.app.R.string as AppStrings
import app.cart.NumberFormatter
import app.common2.ToastHelper
import com.dallenia.products.data.dtos.ProductVariationResponse
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import com.velvovan.app.R.color as ColorIds
import com.velvovan.app.R.layout as LayoutRes
import com.velvovan.app.R.string as StringRes
import androidx.core.content.ContextCompat
import base.BaseRowItem

class ProductShortInfoItem(
    var checkoutType: String,
    var product: ProductDetailsEntityV2.ProductDetail,
    var tapReviews: ProductDetailsEntityV2.TapProductReviews?,
    var dynamicAttributes: ProductDetailsEntityV2.DynamicAttributesResponse?,
    private val quantityListener: QuantityListener?,
    private val actionListener: ActionListener?
) : BaseRowItem() {

    /**
     * Quantity is kept as a string, so both step methods parse it with toInt and need it to hold
     * an integer.
     */
    val quantity: ObservableField<String>
    var name: ObservableField<String>
    var price: ObservableField<String>
    var rating: ObservableField<String>

    init {
        // Quantity starts at the minimum order quantity (1 when none is set), and updateFromVariation
        // resets it there.
        quantity = ObservableField<String>((dynamicAttributes?.metaData?.minQuantity ?: 1).toString())
        name = ObservableField<String>()
        price = ObservableField<String>()
        rating = ObservableField<String>()
        // Only name is later replaced, by updateFromVariation; price and rating keep these product
        // values.
        name.set(product.title)
        price.set(product.startingPrice)
        rating.set(product.tapRating)
    }

    override fun getLayoutId(): Int = LayoutRes.layout_product_detail_short_infos

    /**
     * With minQuantity 2, a quantity of "2" shows the minimum-order toast and stays unchanged,
     * while "3" becomes "2" and the listener receives 2.
     */
    fun decrementQuantity(view: View) {
        if (dynamicAttributes?.stockStatus != "outofstock") {
            val context = view.context
            var num = quantity.get()!!.toInt()
            val minQuantity = dynamicAttributes?.metaData?.minQuantity
            // The step is blocked only on exact equality with the minimum.
            if (minQuantity != null && num == minQuantity) {
                val message =
                    String.format(context.getString(AppStrings.cart_minimum_order_unit), minQuantity)
                ToastHelper.showToast(context!!, message, 2)
                return
            }
            // The pre-decrement lets the field and the listener get the same new value.
            quantity.set((--num).toString())
            quantityListener?.onQuantityChanged(num)
        }
    }

    /**
     * With maxQuantity 5, a quantity of "5" shows the maximum-order toast, while "4" becomes "5"
     * and the listener receives 5.
     */
    fun incrementQuantity(view: View) {
        if (dynamicAttributes?.stockStatus != "outofstock") {
            val context = view.context
            val num = quantity.get()!!.toInt()
            val maxQuantity = dynamicAttributes?.metaData?.maxQuantity
            // -1 or a missing max means there is no upper limit
            if (maxQuantity != null && maxQuantity != -1) {
                if (num >= maxQuantity!!) {
                    val message = String.format(context.getString(StringRes.cart_maximum_order_unit), maxQuantity)
                    ToastHelper.showToast(context!!, message, 2)
                    return
                }
            }
            quantity.set((num + 1).toString())
            quantityListener?.onQuantityChanged(num + 1)
        }
    }

    /**
     * A null or zero limit from the variation falls back to a max of 10 and a min of 1. For
     * example, variation min 3 and max 0 give min 3, max 10 and quantity "3". The quantity reset
     * does not call QuantityListener.
     */
    fun updateFromVariation(productVariationResponse: ProductVariationResponse) {
        productVariationResponse.metaData?.maxQuantity.let {
            if (it != null && it != 0) {
                dynamicAttributes?.metaData?.maxQuantity =
                    productVariationResponse.metaData?.maxQuantity
            } else {
                dynamicAttributes?.metaData?.maxQuantity = 10
            }
        }

        productVariationResponse.metaData?.minQuantity.let {
            if (it != null && it != 0) {
                dynamicAttributes?.metaData?.minQuantity =
                    productVariationResponse.metaData?.minQuantity
            } else {
                dynamicAttributes?.metaData?.minQuantity = 1
            }
        }

        // Among the observable fields only name changes here; prices and stock go into
        // dynamicAttributes, which the binding functions read only when they next run.
        name.set(productVariationResponse.name)
        quantity.set(dynamicAttributes?.metaData?.minQuantity.toString())
        dynamicAttributes?.salePrice = productVariationResponse.salePrice
        dynamicAttributes?.regularPrice = productVariationResponse.regularPrice
        dynamicAttributes?.discount = productVariationResponse.discount
        // This stockStatus gates the quantity buttons and bindVariableStockVisibility;
        // bindOutOfStockVisibility reads productStockStatus, which is not updated here.
        dynamicAttributes?.stockStatus = productVariationResponse.stockStatus
    }

    /**
     * Does nothing when no ActionListener was passed in.
     */
    fun onActionClick(view: View) {
        actionListener?.onActionRequested()
    }

    /**
     * Called only after a successful step.
     */
    interface QuantityListener {

        fun onQuantityChanged(quantity: Int)
    }

    interface ActionListener {

        fun onActionRequested()
    }

    companion object {

        @JvmStatic
        fun bindOutOfStockVisibility(view: View, viewHolder: ProductShortInfoItem) {
            val visibility = if (viewHolder.dynamicAttributes?.productStockStatus == "outofstock") {
                View.VISIBLE
            } else {
                View.GONE
            }
            view.visibility = visibility
        }

        @JvmStatic
        fun bindVariableStockVisibility(view: View, viewHolder: ProductShortInfoItem) {
            val visibility = if (viewHolder.dynamicAttributes?.type == "variable") {
                if (viewHolder.dynamicAttributes?.stockStatus == "outofstock") {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                View.GONE
            }
            view.visibility = visibility
        }

        @JvmStatic
        fun bindAffiliateVisibility(view: View, viewHolder: ProductShortInfoItem) {
            if (viewHolder.checkoutType == "affiliate"
                && !TextUtils.isEmpty(viewHolder.price.get())
            ) {
                view.setVisible()
            } else {
                view.setGone()
            }
        }

        @JvmStatic
        fun bindDirectCommerceVisibility(view: View, viewHolder: ProductShortInfoItem) {
            if (viewHolder.checkoutType == "direct_commerce") {
                view.setVisible()
            } else {
                view.setGone()
            }
        }

        @JvmStatic
        fun bindDiscountText(textView: AppCompatTextView, viewHolder: ProductShortInfoItem) {
            if (viewHolder.checkoutType == "direct_commerce") {
                val discount = viewHolder.dynamicAttributes?.discount

                if (discount != null && discount != 0) {
                    textView.visibility = View.VISIBLE
                    textView.text = "${discount}% ${textView.context.getString(StringRes.cart_offer)}"
                } else {
                    textView.visibility = View.GONE
                }
            } else {
                textView.visibility = View.GONE
            }
        }

        @JvmStatic
        fun bindSalePrice(textView: AppCompatTextView, viewHolder: ProductShortInfoItem) {
            if (viewHolder.checkoutType == "direct_commerce") {
                val salePrice = viewHolder.dynamicAttributes?.salePrice
                if (!TextUtils.isEmpty(salePrice)) {
                    textView.visibility = View.VISIBLE
                    textView.text = "${viewHolder.dynamicAttributes?.currency?.let { "$it " } ?: ""}${
                        NumberFormatter.formatNumber(textView.context, salePrice?.toInt())
                    }"
                } else {
                    textView.visibility = View.GONE
                }
            } else {
                textView.visibility = View.GONE
            }
        }

        @JvmStatic
        fun bindRegularPrice(textView: AppCompatTextView, viewHolder: ProductShortInfoItem) {
            if (viewHolder.checkoutType == "direct_commerce") {
                val salePrice = viewHolder.dynamicAttributes?.salePrice
                if (!TextUtils.isEmpty(salePrice)) {
                    textView.visibility = View.VISIBLE
                    textView.text = "${viewHolder.dynamicAttributes?.currency?.let { "$it " } ?: ""}${
                        NumberFormatter.formatNumber(
                                textView.context,
                                viewHolder.dynamicAttributes?.regularPrice?.toInt()
                        )
                    }"
                } else {
                    textView.visibility = View.GONE
                }
            } else {
                textView.visibility = View.GONE
            }
        }

        @JvmStatic
        fun bindShortDescription(textView: AppCompatTextView, viewHolder: ProductShortInfoItem) {
            val shortDescription = viewHolder.dynamicAttributes?.shortDescription
            if (shortDescription != null) {
                textView.setVisible()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textView.text = Html.fromHtml(shortDescription, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION")
                    textView.text = Html.fromHtml(shortDescription)
                }
            } else {
                textView.setGone()
            }
        }

        @JvmStatic
        fun bindOriginalPriceStyle(view: AppCompatTextView, viewHolder: ProductShortInfoItem) {
            val context = view.context
            // Strike-through is added to the other paint flags.
            view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            view.setTextColor(ContextCompat.getColor(context, ColorIds.cart_original_price_label))
        }
    }
}
