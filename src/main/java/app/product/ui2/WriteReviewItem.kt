/*
 * Row item for the write-review button on a product details screen. A click records analytics with
 * the product's master key and then passes the product detail to the host's WriteReviewListener
 * with an empty badge name. The "reviewSource" adapter only marks the button as activated and
 * enabled.
 */
package app.product.ui2

import android.view.View
import androidx.databinding.BindingAdapter
import com.google.android.material.button.MaterialButton
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import app.product.ui.ProductAnalyticsTracker
import com.velvovan.app.R.layout as LayoutRes
import base.BaseRowItem

class WriteReviewItem(
    val writeReview: ProductDetailsEntityV2.WriteReview?,
    val productDetail: ProductDetailsEntityV2.ProductDetail?,
    private val listener: WriteReviewListener
) : BaseRowItem() {
    override fun getLayoutId() = LayoutRes.row_write_review

    /**
     * Tracking runs before the listener call, so the event is recorded even if the handler throws.
     */
    fun onWriteReviewClick(view: View) {
        ProductAnalyticsTracker.trackWriteReview(productDetail?.masterProductKey)
        listener.onWriteReviewClicked(productDetail, "")
    }

    fun interface WriteReviewListener {
        fun onWriteReviewClicked(productDetail: ProductDetailsEntityV2.ProductDetail?, badgeName: String?)
    }

    companion object WriteReviewBindings {

        @JvmStatic
        @BindingAdapter("reviewSource")
        fun bindButton(button: MaterialButton, model: WriteReviewItem) {
            enableButton(button, model)
        }

        /**
         * Both flags are set to true on every bind; the model's contents are never read.
         */
        private fun enableButton(button: MaterialButton, model: WriteReviewItem) {
                button.isActivated = true
                button.isEnabled = true
        }
    }
}
