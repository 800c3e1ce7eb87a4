/*
 * Row item for a product card in a sub-category product list, drawn from a layout resource through
 * data binding. The init block copies the title, starting price and rating from productList into
 * observable fields once. A tap records an analytics event chosen by the hosting screen and then
 * opens the product details screen for the master product key. The "recommendedData" adapter
 * styles a badge through the shared TextShapeModel object, so its fields are filled right before
 * each bindShape call.
 */
package app.product.ui2

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import com.bumptech.glide.RequestManager
import com.google.android.material.imageview.ShapeableImageView
import com.dallenia.products.v2.data.dtos.ProductSubCategoryDetailEntityV2
import com.dallenia.products.v2.ui.ProductDetailsActivityV2
import com.dallenia.products.v2.ui.ProductSubCategoryDetailsActivityV2
import app.product.ui.ProductAnalyticsTracker
import app.product.ui.TextShapeHelper
import app.settings.TextShapeModel
import animation.setGone
import animation.loadImageWithTransitionNameDefault
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutRes
import base.BaseRowItem

class SubCategoryProductListItem(
    var productList: ProductSubCategoryDetailEntityV2.ProductList,
    var glide: RequestManager
) : BaseRowItem() {
    var title: ObservableField<String?> = ObservableField()
    var startingPrice: ObservableField<String?> = ObservableField()
    var tapRating: ObservableField<String?> = ObservableField()

    override fun getLayoutId() = LayoutRes.layout_row_product_sub_category_v2

    init {
        title.set(productList.title)
        startingPrice.set(productList.startingPrice)
        tapRating.set(productList.tapRating)
    }


    /**
     * The context type picks the event: inside ProductSubCategoryDetailsActivityV2 the tap counts
     * as a branded-product click, and on any other screen as a recommended-product click. A null
     * key is tracked as an empty string, but the details screen receives the raw, possibly null
     * key with a fixed source label.
     */
    fun onItemClick(view: View) {
        val key = productList.masterProductKey ?: ""
        if (view.context is ProductSubCategoryDetailsActivityV2) {
            ProductAnalyticsTracker.trackBrandedProductClick(key)
        } else {
            ProductAnalyticsTracker.trackRecommendedProductClick(key)
        }
        ProductDetailsActivityV2.start(
            view.context,
            productList.masterProductKey,
            "product sub category"
        )
    }

    companion object ProductListBindings {

        @JvmStatic
        @BindingAdapter("imageProduct")
        fun bindThumbnail(view: ShapeableImageView, model: SubCategoryProductListItem?) {
            loadThumbnail(view, model)
        }

        @JvmStatic
        @BindingAdapter("recommendedData")
        fun bindRecommendedBadge(view: AppCompatTextView, model: SubCategoryProductListItem?) {
            applyRecommendedBadge(view, model)
        }

        /**
         * A null model skips loading and leaves the image view as it is.
         */
        private fun loadThumbnail(view: ShapeableImageView, model: SubCategoryProductListItem?) {
            model?.let {
                view.loadImageWithTransitionNameDefault(
                    glide = it.glide,
                    imgUrl = it.productList.thumbImage,
                    placeholder = DrawableIds.placeholder_square
                )
            }
        }

        private fun applyRecommendedBadge(
            view: AppCompatTextView,
            model: SubCategoryProductListItem?
        ) {
            // The badge needs both a model and its tapRecommendedData; if either is null, the view
            // is hidden.
            val recommendedData = model?.productList?.tapRecommendedData
            if (model != null && recommendedData != null) {
                // TextShapeModel is a shared object. Every field must be written here, immediately
                // before bindShape reads it, or values from an earlier row would leak in. Missing
                // fields become empty strings.
                with(TextShapeModel) {
                    label = recommendedData.label ?: ""
                    textColor = recommendedData.textColor ?: ""
                    shapeColor = recommendedData.bgColor ?: ""
                    iconUrl = recommendedData.badgeIcon ?: ""
                    // Every badge gets the same fixed corner radius of 12, whatever the data
                    // holds.
                    cornerRadius = 12
                }
                TextShapeModel.let {
                    TextShapeHelper.bindShape(view, it, model.glide)
                }
            } else {
                view.setGone()
            }
        }

    }
}
