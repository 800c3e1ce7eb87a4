/*
 * Builds a data-bound row for one food entry. The init block copies the food's name and four badge
 * drawables into observable fields when the row is created. The companion's static binders feed a
 * drawable or the food image into image views. A click hands the food, its serving size and the
 * row's image view to the supplied listener.
 */
package app.tracker.cards

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import animation.loadTransitionImage
import app.engine.database.food.model.FoodEntity
import app.food.listeners.FoodItemClickListener
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.id as ViewIds
import base.BaseRowItem
import com.bumptech.glide.Glide

class FoodBigRow(
    var context: Context,
    var food: FoodEntity?,
    var servingSize: String?,
    var foodActions: FoodItemClickListener?
) : BaseRowItem() {


    /**
     * Stays empty when food is null, since init sets nothing in that case.
     */
    var name = ObservableField<String>()
    var firstBadge = ObservableField<Drawable>()
    var secondBadge = ObservableField<Drawable>()
    var thirdBadge = ObservableField<Drawable>()
    var fourthBadge = ObservableField<Drawable>()
    override fun getLayoutId(): Int = LayoutIds.row_tracker_food_big_item

    init {
        food?.let {
            name.set(it.name)
            // Needs at least four permissions, read at indexes 0 to 3; a null list leaves all four
            // badges unset.
            it.permissions?.let { permissions ->
                secondBadge.set(ContextCompat.getDrawable(context, permissions[1].badge))
                thirdBadge.set(ContextCompat.getDrawable(context, permissions[2].badge))
                fourthBadge.set(ContextCompat.getDrawable(context, permissions[3].badge))
                firstBadge.set(ContextCompat.getDrawable(context, permissions[0].badge))
            }
        }
    }
    fun onClick(view: View) {
        // The image is looked up inside the clicked view, so a layout without image_food passes
        // null to the listener.
        foodActions?.onFoodClick(food, servingSize, view.findViewById(ViewIds.image_food))
    }

    companion object FoodBigBinder {
        @JvmStatic
        fun bindDrawable(imageView: AppCompatImageView, drawable: Drawable?) {
            imageView.setImageDrawable(drawable)
        }

        @JvmStatic
        fun bindImage(imageView: AppCompatImageView, row: FoodBigRow?) {
            // Nothing loads when the row or its food is null, and the image view keeps whatever it
            // showed before.
            row?.let {
                it.food?.let { food ->
                    val requestManager = Glide.with(imageView)
                    // Loads the food image with 24 as the corner radius, 0 as the placeholder id
                    // and "fancy" as the transition name.
                    imageView.loadTransitionImage(
                        requestManager = requestManager,
                        url = food.image,
                        cornerRadius = 24,
                        placeholderId = 0,
                        transitionName = "fancy"
                    )

                }
            }
        }

    }

}
