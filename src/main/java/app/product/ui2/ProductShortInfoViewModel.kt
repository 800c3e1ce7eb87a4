/*
 * Shows a short product summary row. The constructor takes the product and a Glide RequestManager,
 * and init copies the title, starting price and rating into observable fields once. The binding
 * adapters load the thumbnail and draw a recommendation badge. The badge is built by filling a
 * shared TextShapeModel and passing it to TextShapeHelper.bindShape.
 */
package app.product.ui2

import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import com.bumptech.glide.RequestManager
import com.google.android.material.imageview.ShapeableImageView
import com.dallenia.products.v2.data.dtos.ProductDetailsEntityV2
import animation.loadImageWithTransitionName
import animation.setGone
import base.BaseRowItem
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutRes
import app.product.ui.TextShapeHelper
import app.settings.TextShapeModel

class ProductShortInfoViewModel(
    val product: ProductDetailsEntityV2.ProductDetail,
    val requestManager: RequestManager
) : BaseRowItem() {

    companion object BindingAdapters {
        @BindingAdapter("thumbImage", requireAll = true)
        @JvmStatic
        fun bindThumbImage(view: ShapeableImageView, viewModel: ProductShortInfoViewModel?) {
            // A null view model leaves the image untouched; otherwise the constructor's
            // requestManager loads the thumbnail with the square placeholder.
            viewModel?.let { vm ->
                view.loadImageWithTransitionName(
                    requestManager = vm.requestManager,
                    url = vm.product.thumbImage,
                    placeholderId = DrawableIds.placeholder_square,
                )
            }
        }

        @BindingAdapter("tap_badge", requireAll = true)
        @JvmStatic
        fun bindTapBadge(view: AppCompatTextView, item: ProductShortInfoViewModel?) {
            // The four badge values are written to TextShapeModel before bindShape reads them back,
            // so this order must hold. Missing values become empty strings, and the text size is
            // fixed at 12.
            if (item?.product?.tapRecommendedData != null) {
                // TextShapeModel is one shared object, so each row's bind overwrites the previous
                // row's badge values before drawing.
                TextShapeModel.label = item.product.tapRecommendedData?.label ?: ""
                TextShapeModel.textColor = item.product.tapRecommendedData?.textColor ?: ""
                TextShapeModel.shapeColor = item.product.tapRecommendedData?.bgColor ?: ""
                TextShapeModel.iconUrl = item.product.tapRecommendedData?.badgeIcon ?: ""
                TextShapeModel.cornerRadius = 12
                TextShapeHelper.bindShape(view, TextShapeModel, item.requestManager)
            } else {
                // Without recommendation data the badge view is hidden.
                view.setGone()
            }
        }
    }

    val title = ObservableField<String>()
    val startingPrice = ObservableField<String>()
    val tapRating = ObservableField<String>()

    init {
        // The values are copied once here, so later changes to product do not show unless the
        // fields are set again.
        title.set(product.title)
        startingPrice.set(product.startingPrice)
        tapRating.set(product.tapRating)
    }

    override fun getLayoutId(): Int {
        return LayoutRes.row_product_add_review_short_info
    }
}
