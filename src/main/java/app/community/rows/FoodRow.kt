/*
 * Feed row for a recommended food item. The title comes from the food name at construction. One
 * binding adapter fills four badge icons from the food's permissions, another loads the thumbnail,
 * and an image click hands a mapped food entity to the callback. The icon fields are observable so
 * the layout updates once the adapter sets them.
 */
package app.community.rows

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dallenia.food.data.models.Food
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.id as ViewIds
import food.FoodMapper
import base.BaseRowItem
import app.food.listeners.FoodItemClickListener

class FoodRow(
    val food: Food,
    private val imageTag: String?,
    private val callback: FoodItemClickListener?,
) : BaseRowItem() {

    val title = ObservableField<String>()
    /**
     * Icons 0 to 3 hold the badges of the permissions at indices 0 to 3, in the same order.
     */
    val icon0 = ObservableField<Drawable>()
    val icon1 = ObservableField<Drawable>()
    val icon2 = ObservableField<Drawable>()
    val icon3 = ObservableField<Drawable>()

    init {
        title.set(food.name)
    }

    @LayoutRes
    override fun getLayoutId(): Int {
        return LayoutIds.row_recommended_food_item
    }


    fun onImageClick(view: View) {
        // The image view is looked up inside the clicked view, so the click must be bound to a
        // view containing image_food; the image tag is passed along with it.
        callback?.onFoodClick(
            FoodMapper.toFoodEntity(food),
            imageTag,
            view.findViewById(ViewIds.image_food)
        )
    }

    companion object {

        @BindingAdapter("foodPermissions")
        @JvmStatic
        fun bindPermissions(view: View, row: FoodRow?) {
            if (row != null){
                val permissions = row.food.permissions
                // Icons are set only when a permissions list exists; the four reads below expect
                // at least four entries, and icon0 is set last.
                if (permissions != null) {
                    val context = view.context
                    row.icon1.set(
                        androidx.core.content.ContextCompat.getDrawable(
                            context,
                            permissions[1].badge
                        )
                    )
                    row.icon2.set(
                        androidx.core.content.ContextCompat.getDrawable(
                            context,
                            permissions[2].badge
                        )
                    )
                    row.icon3.set(
                        androidx.core.content.ContextCompat.getDrawable(
                            context,
                            permissions[3].badge
                        )
                    )
                    row.icon0.set(
                        androidx.core.content.ContextCompat.getDrawable(
                            context,
                            permissions[0].badge
                        )
                    )
                }
            }
        }

        @BindingAdapter("foodThumbnail")
        @JvmStatic
        fun bindThumbnail(imageView: AppCompatImageView, model: FoodRow) {
            // Fits the thumbnail inside the view, with the square placeholder shown while loading
            // and on error.
            Glide
                .with(imageView)
                .load(model.food.thumbnail)
                .apply(
                    RequestOptions
                        .fitCenterTransform()
                        .error(
                            DrawableIds.placeholder_square
                        ).placeholder(
                            DrawableIds.placeholder_square
                        )
                )
                .into(imageView)
        }
    }
}
