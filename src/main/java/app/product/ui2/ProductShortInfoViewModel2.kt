/*
 * Backs a product-detail row that shows a recommendation badge and a rating tooltip. The fields
 * are lateinit, so productDetail and requestManager must be assigned before the row binds or is
 * tapped, since both the badge adapter and the tooltip read them directly. The badge adapter
 * copies the recommended data into the shared TextShapeModel and hands it to TextShapeHelper,
 * while a null view model or missing recommended data hides the view.
 */
package app.product.ui2

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import animation.setGone
import app.product.ui.TextShapeHelper
import app.settings.TextShapeModel
import com.bumptech.glide.RequestManager
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import com.velvovan.app.R.layout as LayoutRes
import base.BaseRowItem

class ProductShortInfoViewModel2 : BaseRowItem() {
    override fun getLayoutId(): Int = LayoutRes.layout_product_detail_short_info

    lateinit var label: ObservableField<String>
    lateinit var textColor: ObservableField<String>
    lateinit var bgColor: ObservableField<String>
    /**
     * Passed to TextShapeHelper.bindShape when the badge is drawn; reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var requestManager: RequestManager
    lateinit var productDetail: ProductDetailsEntityV2.ProductDetail

    companion object ShortInfoBindingAdapter {
        @BindingAdapter("bindRecommendedBadge")
        @JvmStatic
        fun bindRecommendedBadge(view: AppCompatTextView, viewModel: ProductShortInfoViewModel2?) {
            if (viewModel != null) {
                viewModel.productDetail.tapRecommendedData?.let {
                    // TextShapeModel is shared, so all four texts and the size are overwritten
                    // here. This keeps values from the previous bind from leaking into the badge.
                    TextShapeModel.also { model: TextShapeModel ->
                        model.label = it.label.orEmpty()
                        model.textColor = it.textColor.orEmpty()
                        model.shapeColor = it.bgColor.orEmpty()
                        model.iconUrl = it.badgeIcon.orEmpty()
                        model.cornerRadius = 12
                        TextShapeHelper.bindShape(view, model, viewModel.requestManager)
                    }
                    // Returning here skips the setGone below, so the view is hidden only when the
                    // view model is null or tapRecommendedData is null.
                    return
                }
            }
            view.setGone()
        }
    }

    fun showRatingTooltip(view: View) {
        // A null ratingToolTip becomes an empty string, so the tooltip is still requested, just
        // with empty text.
        TextShapeHelper.showTooltip(view, productDetail.ratingToolTip.orEmpty())
    }
}
