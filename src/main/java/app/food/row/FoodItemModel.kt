/*
 * A list row for one food, which may be null. The food's name and four badge drawables sit in
 * observable fields that the row layout binds to. Two binding adapters fill the layout:
 * applyBadges turns the food's permission entries into badge drawables by index, and loadFoodImage
 * loads the food image through Glide with a transition. A click hands the food, the title and the
 * row's food image view to the listener.
 */
package app.food.row

import base.BaseRowItem
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import app.engine.database.food.model.FoodEntity
import app.food.R
import app.food.listeners.FoodItemClickListener
import animation.loadTransitionImage
import com.bumptech.glide.Glide
import androidx.core.content.ContextCompat

class FoodItemModel(
    private val food: FoodEntity?, private val title: String?,
    private val listener: FoodItemClickListener?
) : BaseRowItem() {
    private val nameField = ObservableField<String>()
    private val badgeZeroField = ObservableField<Drawable>()
    private val badgeOneField = ObservableField<Drawable>()
    private val badgeTwoField = ObservableField<Drawable>()
    private val badgeThreeField = ObservableField<Drawable>()

    /**
     * The name is copied once, at construction. Later changes to the food's name do not reach the
     * field, and with a null food the field stays unset.
     */
    init {
        food?.let { nameField.set(it.name) }
    }

    override fun getLayoutId(): Int {
        return R.layout.row_food_item
    }

    fun openDetail(view: View) {
        // The image view is looked up inside the clicked view. If that view holds no child with
        // this id, the listener receives null.
        listener?.onFoodClick(food, title, view.findViewById<ImageView>(R.id.image_food))
    }

    fun getName(): ObservableField<String> {
        return nameField
    }

    fun getFood(): FoodEntity? {
        return food
    }

    fun getBadgeZero(): ObservableField<Drawable> {
        return badgeZeroField
    }

    fun getBadgeOne(): ObservableField<Drawable> {
        return badgeOneField
    }

    fun getBadgeTwo(): ObservableField<Drawable> {
        return badgeTwoField
    }

    fun getBadgeThree(): ObservableField<Drawable> {
        return badgeThreeField
    }

    companion object {
        @JvmStatic
        @BindingAdapter("drawable")
        fun setDrawable(imageView: AppCompatImageView, drawable: Drawable?) {
            // A null drawable clears the image, and this is how a badge field set to null hides
            // its badge.
            imageView.setImageDrawable(drawable)
        }

        @JvmStatic
        @BindingAdapter(value = ["badges"], requireAll = false)
        fun applyBadges(view: View, model: FoodItemModel?) {
            // Indices 0 to 3 each fill one badge field; a missing entry clears its badge. A null
            // model, food or list leaves all badges unchanged.
            model?.getFood()?.permissions?.let { badges ->
                val context = view.context
                model.getBadgeOne().set(badges.getOrNull(1)?.let { ContextCompat.getDrawable(context, it.badge) })
                model.getBadgeTwo().set(badges.getOrNull(2)?.let { ContextCompat.getDrawable(context, it.badge) })
                model.getBadgeThree().set(badges.getOrNull(3)?.let { ContextCompat.getDrawable(context, it.badge) })
                model.getBadgeZero().set(badges.getOrNull(0)?.let { ContextCompat.getDrawable(context, it.badge) })
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["imageFood"], requireAll = false)
        fun loadFoodImage(imageView: AppCompatImageView, model: FoodItemModel?) {
            // A null model or food skips loading and leaves the image view unchanged.
            model?.getFood()?.let { food ->
                val manager = Glide.with(imageView)
                imageView.loadTransitionImage(manager, food.image, 24, 0, "fancy")
            }
        }
    }
}
