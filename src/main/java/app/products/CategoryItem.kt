/*
 * Row item for one product category that reports clicks to a CategoryListener and to analytics. It
 * styles its icon, label and background from the category's isSelected flag. The companion
 * functions are static binding adapters that each take the view and this item. A null category or
 * a null isSelected falls into the unselected branch.
 */
package app.products

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import animation.loadImageWithTransitionNameDefault
import app.common2.ColorResources
import app.product.ui.ProductAnalyticsTracker
import base.BaseRowItem
import com.bumptech.glide.RequestManager
import com.dallenia.products.data.dtos.ProductCategoriesEntity
import com.velvovan.app.R.color as ColorIds
import com.velvovan.app.R.layout as LayoutRes

class CategoryItem(val position: Int, val category: ProductCategoriesEntity.Category?, val requestManager: RequestManager, val listener: CategoryListener, val selectedStageKey: String) : BaseRowItem() {
    override fun getLayoutId(): Int = LayoutRes.layout_products_category
    
    fun onClick(v: View) {
        // A null category makes the click do nothing, so neither the listener nor analytics is
        // told.
        category?.let {
            listener.onCategorySelected(position, it)
            // The listener runs before tracking. A null key is sent as an empty string, along with
            // the stage key given at construction.
            ProductAnalyticsTracker.trackCategoryClick(selectedStageKey, it.key ?: "")
        }
    }
    
    interface CategoryListener {
        fun onCategorySelected(position: Int, category: ProductCategoriesEntity.Category?)
    }
    
    companion object CategoryBindings {
        @JvmStatic
        fun loadImage(view: AppCompatImageView, model: CategoryItem) {
            loadImageWithTransitionNameDefault(view, model.requestManager, model.category?.image)
        }

        @JvmStatic
        fun applyColorFilter(view: AppCompatImageView, model: CategoryItem) {
            // Only an explicit true selects. Icon tint and text colour use the same two colour
            // resources, so they stay in step.
            if (model.category?.isSelected == true)
                view.setColorFilter(ColorResources.getColor(ColorIds.product_category_selected))
            else
                view.setColorFilter(ColorResources.getColor(ColorIds.product_category_unselected))
        }

        @JvmStatic
        fun applyTextColor(view: AppCompatTextView, model: CategoryItem) {
            if (model.category?.isSelected == true)
                view.setTextColor(ColorResources.getColor(ColorIds.product_category_selected))
            else
                view.setTextColor(ColorResources.getColor(ColorIds.product_category_unselected))
        }
    
        @JvmStatic
        fun applyBackground(view: ConstraintLayout, model: CategoryItem) {
            if (model.category?.isSelected == true)
                view.setBackgroundColor(ColorResources.getColor(ColorIds.product_category_selected_bg))
            else
                view.setBackgroundColor(ColorResources.getColor(ColorIds.transparent))
        }
    }
}
