/*
 * Row shown when a product has no reviews: it supplies the empty-state layout and a binding
 * adapter that marks the write-review button activated and enabled. Its click handler logs
 * analytics, then hands the product detail and id to the callback.
 */
package app.reviews

import android.view.View
import androidx.databinding.BindingAdapter
import app.product.ui.ProductAnalyticsTracker
import base.BaseRowItem
import com.google.android.material.button.MaterialButton
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import com.velvovan.app.R.layout as LayoutRes
import deeplink.ProductDetailCallback

class NoReviewsModel(
    private val masterProductKey: String,
    private val productId: String?,
    private val productDetail: ProductDetailsEntityV2.ProductDetail?,
    val writeReview: ProductDetailsEntityV2.WriteReview?,
    private val callback: ProductDetailCallback,
) : BaseRowItem() {

    companion object Binder {
        @JvmStatic
        @BindingAdapter("html")
        fun bindButton(btn: MaterialButton, model: NoReviewsModel) {
            btn.isActivated = true
            btn.isEnabled = true
        }
    }

    override fun getLayoutId(): Int = LayoutRes.row_no_product_reviews

    fun onWriteReviewClick(sender: View) {
        // The analytics event is recorded before the callback runs, even when productId is null.
        ProductAnalyticsTracker.trackWriteReview(productId)
        callback.onWriteReviewClicked(productDetail, productId)
    }
}
