/*
 * Row view for one product line of an order. The constructor inflates a layout into the view
 * itself, and bindViews then fills it from the line item, so every child is ready once
 * construction returns. The stock status decides whether the not-available notice or the two
 * action buttons show. Taps on the row and on both buttons are sent to the listener along with the
 * product. The product image loads through ImageLoader as a square, the info icon opens a tooltip,
 * and the owning list calls setSeparatorVisible to show or hide the divider on each row.
 */
package com.dallenia.ecommerce.order.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.velvovan.app.R.string as AppStrings
import com.velvovan.app.R.color as Colors
import com.velvovan.app.R.layout as LayoutIds
import app.cart.NumberFormatter
import com.velvovan.app.R.id as ViewIds
import com.google.android.material.button.MaterialButton
import com.dallenia.ecommerce.order.data.models.LineItems
import com.dallenia.ecommerce.order.data.models.OrderDetailsResponse
import app.cart.row.OrderSummaryItem.OrderListener
import app.image.ImageLoader
import app.image.ImageRequest
import app.image.ImageShape
import app.popup.TooltipUtil

/**
 * Lint expects views to offer the framework constructors. This one takes the order data directly,
 * so it can only be built from code, not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class OrderProductView(
    context: Context,
    val product: LineItems,
    val order: OrderDetailsResponse,
    val currency: String?,
    val listener: OrderListener
) : LinearLayout(context) {
    /**
     * Inflating must come first because bindViews looks up the children it fills. This block runs
     * before the lateinit declarations below, which works only because they have no initializers;
     * adding one would overwrite the value bindViews assigned.
     */
    init {
        inflate(context, LayoutIds.layout_order_product, this)
        bindViews()
    }

    lateinit var imgInfo: AppCompatImageView
    lateinit var imgProduct: AppCompatImageView
    lateinit var txtProductName: AppCompatTextView
    lateinit var txtQuantity: AppCompatTextView
    lateinit var txtBoughtFor: AppCompatTextView
    lateinit var btnWriteReview: MaterialButton
    lateinit var btnBuyAgain: MaterialButton
    lateinit var separator: View
    lateinit var lytProductNotAvailable: LinearLayoutCompat

    fun bindViews() {
        imgInfo = findViewById(ViewIds.img_info)
        imgProduct = findViewById(ViewIds.img_product)
        txtProductName = findViewById(ViewIds.txt_product_name)
        txtQuantity = findViewById(ViewIds.txt_quantity)
        txtBoughtFor = findViewById(ViewIds.txt_bought_for)
        btnBuyAgain = findViewById(ViewIds.btnBuyAgain)
        btnWriteReview = findViewById(ViewIds.btnWriteReview)
        separator = findViewById(ViewIds.separator)
        lytProductNotAvailable = findViewById(ViewIds.lyt_product_not_available)

        txtProductName.text = product.name
        txtQuantity.text = product.quantity
        txtBoughtFor.text = "$currency ${NumberFormatter.format(context, product.total?.toInt())}"
        // Only the exact string "outofstock" hides the actions. Any other status, including null,
        // leaves both buttons visible and the notice gone.
        val isOutOfStock = product.stockStatus == "outofstock"
        lytProductNotAvailable.visibility = if (isOutOfStock) VISIBLE else GONE
        btnBuyAgain.visibility = if (isOutOfStock) GONE else VISIBLE
        btnWriteReview.visibility = if (isOutOfStock) GONE else VISIBLE
        btnBuyAgain.setOnClickListener { listener.onLineItemUpdated(product, order) }
        btnWriteReview.setOnClickListener { listener.onLineItemReorder(product) }
        this.setOnClickListener { listener.onLineItemTapped(product) }
        val request = ImageRequest.Builder()
            .url(product.imageUrl)
            .target(imgProduct)
            .shape(ImageShape.SQUARE)
            .build()
        ImageLoader.load(request)
        imgInfo.setOnClickListener { showOrderDetailsHint(it) }
    }

    /**
     * Resolves the hint text through the anchor's context and shows it in an accent-colored
     * tooltip attached to the tapped icon.
     */
    fun showOrderDetailsHint(anchor: View) {
        val context = anchor.context
        TooltipUtil.showTooltip(
            anchor,
            bgColorRes = Colors.accent,
            text = context.getString(AppStrings.cart_order_details_hint),
        )
    }

    /**
     * Switches only between VISIBLE and GONE, so a hidden separator also gives up its space in the
     * layout.
     */
    fun setSeparatorVisible(visible: Boolean) {
        this@OrderProductView.separator.apply {
            this@apply.visibility = if (visible) VISIBLE else GONE
        }
    }
}
