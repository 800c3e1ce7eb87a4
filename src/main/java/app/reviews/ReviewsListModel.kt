/*
 * Row holding a product's review list: its binding adapter inflates one review layout per review
 * into a vertical container. Each inflated row gets its own ReviewItemModel, which shares this
 * model's item listener and master key. The write-review click logs analytics and calls the
 * callback. The header action logs a view-reviews event and, when a listener is set, forwards the
 * write-review data to it.
 */
package app.reviews

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.BindingAdapter
import animation.ClipboardUtils
import app.product.ui.ProductAnalyticsTracker
import app.ui.binding.ProductReviewsBinding
import base.BaseRowItem
import com.google.android.material.button.MaterialButton
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import com.velvovan.app.R.dimen as DimenRes
import com.velvovan.app.R.layout as LayoutRes
import deeplink.ProductDetailCallback

/**
 * View Model for a List of Reviews for a specific product
 */
class ReviewsListModel(
    val title: String?,
    val reviews: List<ProductDetailsEntityV2.TapProductReviews.Reviews>?,
    val reviewItemListener: ReviewItemModel.ReviewItemListener?,
    val masterProductKey: String,
    val writeReview: ProductDetailsEntityV2.WriteReview?,
    val productDetail: ProductDetailsEntityV2.ProductDetail?,
    private val productId: String?,
    private val callback: ProductDetailCallback,
    private val writeReviewListener: ReviewsListListener?,
) : BaseRowItem() {

    /**
     * Set on the first bind so later calls to bindReviews add no duplicate rows; it is never
     * reset.
     */
    var isBound = false

    companion object Binder {
        @JvmStatic
        @BindingAdapter("renderAppReviews")
        fun bindReviews(container: LinearLayoutCompat, viewModel: ReviewsListModel) {
            if (viewModel.isBound) return

            viewModel.isBound = true
            val inflater = LayoutInflater.from(container.context)
            // Rows are added in list order; a null list adds nothing.
            viewModel.reviews?.map {
                val params = LinearLayoutCompat.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.topMargin = ClipboardUtils.dimenToPx(container.context, DimenRes.activity_vertical_margin)

                val binding = ProductReviewsBinding.inflate(inflater)
                binding.viewModel = ReviewItemModel(it, viewModel.reviewItemListener, viewModel.masterProductKey)
                // The first row keeps its inflated layout params; each later row gets full width
                // and a top margin of activity_vertical_margin, so spacing falls only between
                // rows.
                if (container.childCount > 0) {
                    binding.root.layoutParams = params
                }
                container.addView(binding.root)
            }
        }

        @JvmStatic
        @BindingAdapter("html")
        fun bindButton(btn: MaterialButton, model: ReviewsListModel) {
            btn.isActivated = true
            btn.isEnabled = true
        }
    }

    override fun getLayoutId(): Int = LayoutRes.layout_product_reviews_list

    fun onWriteReviewClick(sender: View) {
        // toString turns a null productId into the text "null" for both analytics and the
        // callback.
        ProductAnalyticsTracker.trackWriteReview(productId.toString())
        callback.onWriteReviewClicked(productDetail, productId.toString())
    }

    fun onHeaderActionClick(sender: View) {
        ProductAnalyticsTracker.trackViewReviews(productId.toString())
        // Analytics is recorded even when no listener is set, and then nothing else happens.
        if (writeReviewListener != null) {
            writeReviewListener.onWriteReviewRequested(writeReview, productDetail)
        }
    }

    interface ReviewsListListener {
        fun onWriteReviewRequested(
            writeReview: ProductDetailsEntityV2.WriteReview?,
            productDetail: ProductDetailsEntityV2.ProductDetail?,
        )
    }
}
