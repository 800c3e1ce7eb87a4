/*
 * Row item for a product sub-category. It forwards clicks, with the whole sub-category, to a
 * SubCategoryListener and loads the image through the supplied Glide RequestManager with a square
 * placeholder.
 */
package app.products

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import animation.loadImageWithTransitionNameDefault
import com.velvovan.app.R.drawable as Placeholders
import base.BaseRowItem
import com.bumptech.glide.RequestManager
import com.dallenia.products.data.dtos.ProductSubCategoriesEntity
import com.velvovan.app.R.layout as LayoutRes

/**
 * subCategory is non-null here, unlike in the bought and category items, so the click and image
 * binding need no null checks.
 */
class SubCategoryItem(val subCategory: ProductSubCategoriesEntity.SubCategory, val requestManager: RequestManager, val listener: SubCategoryListener) : BaseRowItem() {
    override fun getLayoutId(): Int = LayoutRes.layout_sub_category
    fun onClick(view: View) { listener.onSubCategoryClicked(subCategory) }

    companion object SubCategoryBindings {
        @JvmStatic
        fun loadImage(view: AppCompatImageView, model: SubCategoryItem) {
            loadImageWithTransitionNameDefault(view, model.requestManager, model.subCategory.image, Placeholders.placeholder_square)
        }
    }

    interface SubCategoryListener {
        fun onSubCategoryClicked(subCategory: ProductSubCategoriesEntity.SubCategory)
    }
}
