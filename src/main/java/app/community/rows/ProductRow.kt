/*
 * Wraps one product entry as a row whose title, price and rating are copied into observable fields
 * at construction, with badge and call-to-action visibility chosen by the source string. For
 * "appSearch" the call-to-action shows, and a click logs an analytics event and opens product
 * details. For "replyOrComment" a tap badge is drawn through the shared TextShapeModel and a click
 * makes the view non-clickable. Any other source leaves both hidden and onProductClick does
 * nothing, while onItemClicked forwards to the optional ProductClickListener for every source.
 */
package app.community.rows

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import animation.loadImageWithTransitionName
import animation.setGone
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import app.product.ui.ProductAnalyticsTracker
import app.product.ui.TextShapeHelper
import app.settings.TextShapeModel
import base.BaseRowItem
import com.bumptech.glide.RequestManager
import com.google.android.material.imageview.ShapeableImageView
import com.dallenia.products.v2.data.dtos.ProductSubCategoryDetailEntityV2
import com.dallenia.products.v2.ui.ProductDetailsActivityV2
import com.dallenia.products.v2.ui.ProductSubCategoryDetailsActivityV2

class ProductRow(
    var product: ProductSubCategoryDetailEntityV2.ProductList,
    var requestManager: RequestManager,
    private val source:String?,
     private val clickListener:ProductClickListener?=null
)
    : BaseRowItem() {

    override fun getLayoutId(): Int = LayoutIds.row_search_result_product
    var titleText: ObservableField<String> = ObservableField()

    var priceText: ObservableField<String> = ObservableField()

    var ratingText: ObservableField<String> = ObservableField()

    var badgeVisibility:MutableLiveData<Int>   = MutableLiveData(View.GONE)

    var ctaVisibility :MutableLiveData<Int>   = MutableLiveData(View.GONE)

    init {
        titleText.set(product.title)
        priceText.set(product.startingPrice)
        ratingText.set(product.tapRating)

        // Any other or null source keeps the GONE defaults set on the fields.
        if(source == "appSearch") {
            badgeVisibility.setValue(View.GONE)
            ctaVisibility.setValue(View.VISIBLE)
        } else if (source == "replyOrComment"){
            badgeVisibility.setValue(View.VISIBLE)
            ctaVisibility.setValue(View.GONE)
        }
    }

    fun onItemClicked(view: View){
          clickListener?.onProductClicked(product)
    }

    fun onProductClick(view: View) {
        if(source == "appSearch") {
            val context = view.context
            // The event depends on the hosting screen: inside the subcategory details activity a
            // click counts as branded, elsewhere as recommended; a null key is sent as an empty
            // string.
            if (context is ProductSubCategoryDetailsActivityV2) {
                ProductAnalyticsTracker.trackBrandedProductClick(product.masterProductKey ?: "")

            } else {
                ProductAnalyticsTracker.trackRecommendedProductClick(product.masterProductKey ?: "")

            }
            ProductDetailsActivityV2.start(context, product.masterProductKey, "product search")
        } else if (source == "replyOrComment"){
            // For this source a click only makes the view non-clickable, so it stops taking
            // further clicks.
            view.isClickable = false
        }
    }

    companion object {

        @JvmStatic
        @BindingAdapter("thumb_image")
        fun setThumbImage(view: ShapeableImageView, item: ProductRow?) {

            // A null item leaves the image view untouched.
            item?.apply {
                view.loadImageWithTransitionName(item.requestManager,item.product.thumbImage, DrawableIds.placeholder_square)
            }
        }


        @JvmStatic
        @BindingAdapter("set_tap_badge")
        fun setTapBadge(view: AppCompatTextView, item: ProductRow?) {


            if (item == null)
                return

            // Sources other than the two below leave the badge view as it is.
            when (item.source) {
              "appSearch"-> {
                    view.setGone()
                }
                "replyOrComment"-> {
                    //Required info for shape construction
                    item.product.tapRecommendedData?.apply{
                        // TextShapeModel is one shared object, so each bind overwrites all its
                        // fields before bindShape reads them; missing values become empty strings.
                        TextShapeModel.label = this.label?:"" //text
                        TextShapeModel.textColor = this.textColor?:"" //Text Color
                        TextShapeModel.shapeColor = this.bgColor?:"" //SHape Color
                        TextShapeModel.iconUrl = this.badgeIcon?:"" //image url
                        TextShapeModel.cornerRadius = 12 //corner radius

                        TextShapeHelper.bindShape(view,TextShapeModel,item.requestManager)

                    }?: kotlin.run {
                        // Without recommended data the badge is hidden.
                        view.setGone()
                    }
                }
                else -> {

                }
            }

        }

    }
}
