/*
 * A list row that wraps one food category and its click listener and reports clicks on the row. It
 * also exposes the category to a data-binding adapter that fades the thumbnail in over 1000 ms.
 */
package app.food.row

import base.BaseRowItem
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import app.engine.database.food.model.FoodCategoryEntity
import app.food.R
import app.food.listeners.FoodCategoryClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class FoodCategoryModel(
    mFoodCategory: FoodCategoryEntity, foodCategoryClickListener: FoodCategoryClickListener
) : BaseRowItem() {
    private val category: FoodCategoryEntity
    private val clickListener: FoodCategoryClickListener
    override fun getLayoutId(): Int {
        return R.layout.row_food_category
    }

    /**
     * Passes the stored category together with the clicked view, so the listener knows both the
     * category and the view that was tapped.
     */
    fun onClick(view: View) {
        clickListener.onCategoryClick(category, view)
    }

    fun getFoodCategory(): FoodCategoryEntity {
        return category
    }

    companion object {
        @JvmStatic
        @BindingAdapter(value = ["loadImage"], requireAll = false)
        fun loadImage(imageView: AppCompatImageView, model: FoodCategoryModel) {
            // TextUtils.isEmpty is true for both null and "", so without a thumbnail no load
            // starts and the image view is left as it was.
            if (!TextUtils.isEmpty(model.getFoodCategory().thumbnail)) {
                Glide.with(imageView).load(model.getFoodCategory().thumbnail)
                    .transition(DrawableTransitionOptions.withCrossFade(1000)).into(imageView)
            }
        }
    }

    init {
        category = mFoodCategory
        clickListener = foodCategoryClickListener
    }
}
