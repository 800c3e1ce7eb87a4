/*
 * Three list row bindings for the food screens on top of HandBinding: a category tile, the intro
 * text and a food item with four badge images. Each copies the row's values into views found by id
 * and points taps at the row; none watches row fields, so a later change shows only after a
 * rebind.
 */
package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import app.food.row.FoodCategoryModel
import app.food.row.FoodIntroModel
import app.food.row.FoodItemModel
import com.velvovan.app.R

/** A food category (row_food_category). */
class FoodCategoryBinding(component: DataBindingComponent?, root: View) :
    HandBinding<FoodCategoryModel>(component, root, FoodCategoryModel::class.java) {
    private val image: AppCompatImageView = root.findViewById(R.id.category_image)
    private val name: TextView = root.findViewById(R.id.category_name)

    override fun bind(row: FoodCategoryModel) {
        name.text = row.getFoodCategory().name
        FoodCategoryModel.loadImage(image, row)
        root.setOnClickListener(row::onClick)
    }
}

/** The food home's intro (row_food_intro). */
class FoodIntroBinding(component: DataBindingComponent?, root: View) :
    HandBinding<FoodIntroModel>(component, root, FoodIntroModel::class.java) {
    /**
     * The layout's root is the TextView itself; any other root fails the cast.
     */
    override fun bind(row: FoodIntroModel) {
        (root as TextView).text = row.getIntro()
    }
}

/** A food of a category (row_food_item) with its permission badges. */
class FoodItemRowBinding(component: DataBindingComponent?, root: View) :
    HandBinding<FoodItemModel>(component, root, FoodItemModel::class.java) {
    private val image: AppCompatImageView = root.findViewById(R.id.image_food)
    private val name: TextView = root.findViewById(R.id.food_name)
    /**
     * Four badge views, in the same order as the row's four badge fields that bind pairs with them
     * by index.
     */
    private val badges = listOf(R.id.badge_0, R.id.badge_1, R.id.badge_2, R.id.badge_3).map { root.findViewById<AppCompatImageView>(it) }

    override fun bind(row: FoodItemModel) {
        name.text = row.getName().get()
        FoodItemModel.loadFoodImage(image, row)
        // Badges are worked out from the food's permissions only when there are some; a null food
        // or permission list counts as none.
        if (row.getFood()?.permissions.orEmpty().isNotEmpty()) FoodItemModel.applyBadges(root, row)
        listOf(row.getBadgeZero(), row.getBadgeOne(), row.getBadgeTwo(), row.getBadgeThree())
            .forEachIndexed { i, badge -> FoodItemModel.setDrawable(badges[i], badge.get()) }
        root.setOnClickListener(row::openDetail)
    }
}
