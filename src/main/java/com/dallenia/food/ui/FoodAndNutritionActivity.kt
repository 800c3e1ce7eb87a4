/*
 * Hosts the food screens in one container. On first creation it picks a starting fragment from the
 * intent extras. After that it serves as the navigator and category listener that fragments call
 * to move on. Category lists and a category's items replace the container content with slide
 * animations and go on the back stack, so back returns to the previous screen. A chosen food opens
 * FoodItemDetailsActivity instead, with a shared-element transition when an image view is given.
 * Each navigation call returns early once the activity is finishing.
 */
package com.dallenia.food.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView

import app.engine.database.food.model.FoodCategoryEntity
import app.engine.database.food.model.FoodEntity

import core.common.food.FoodNavigator
import core.common.food.FoodTracker
import core.common.food.R
import core.common.food.ui.FoodCategoriesFragment
import core.common.food.ui.FoodCategoryListener
import core.common.food.ui.FoodHomeFragment
import core.common.food.ui.FoodItemDetailsFragment
import core.common.food.ui.FoodItemsFragment
import app.forms.BaseActivity
import animation.replaceFragment

import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat

class FoodAndNutritionActivity : BaseActivity(), FoodNavigator, FoodCategoryListener {

    companion object {
        /**
         * Both extras are written even when their values are null. Because start always puts
         * extras, onCreate only reaches its home or details branch, depending on
         * isFromPostDetails.
         */
        fun start(context: Context, isFromPostDetails: Boolean?, foodId: String?) {
            val intent = Intent(context, FoodAndNutritionActivity::class.java)
            intent.putExtra("isFromPostDetails", isFromPostDetails)
            intent.putExtra("foodItemId",foodId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.statusBarColor = Color.WHITE
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        // Fragments are only added on first creation, because after recreation the fragment
        // manager restores the ones already in the container.
        if (savedInstanceState == null) {
            // The isFoodItemList flag is checked first; when it is set, the item list is built for
            // the id in foodItemId.
            if (intent.extras != null && intent.extras!!.getBoolean("isFoodItemList")) {
                val mealPlanOrFoodFragmentContainerFragment = FoodItemsFragment.newInstanceForItem(intent.extras?.getString("foodItemId"))
                replaceFragment(
                    R.id.container,
                    mealPlanOrFoodFragmentContainerFragment
                ).commit()
            } else if (intent.extras != null && !intent.extras!!.getBoolean("isFromPostDetails")) {
                val mainFragment = FoodHomeFragment.newInstance()
                val transaction = supportFragmentManager.beginTransaction()
                transaction.replace(R.id.container, mainFragment)
                transaction.commit()
            }else{
                // Reached when isFromPostDetails is true or when the intent has no extras at all.
                // A null food makes openFoodDetails start nothing, so only a non-empty foodItemId
                // puts a fragment in the container.
                openFoodDetails(null,"",null)
                // A food's link (or a search result) names the food by id: its details show here.
                intent.extras?.getString("foodItemId")?.takeIf { it.isNotEmpty() }?.let {
                    replaceFragment(R.id.container, FoodItemDetailsFragment.newInstance(null, null, true, it)).commit()
                }
            }
        }
        // Runs on every creation, including restores, unlike the fragment setup above.
        handleExtras(intent.extras, "FoodAndNutritionActivity")
    }

    /**
     * Only acts on a non-null food. It records a click when the id is set, then hands the entity,
     * the category name and the id as text to FoodItemDetailsActivity.
     */
    override fun openFoodDetails(foodEntity: FoodEntity?, foodCategoryName: String?, imageView: ImageView?) {
        if (isFinishing) {
            return
        }
        if (foodEntity != null) {
            if (foodEntity.id != null) {
                FoodTracker.trackFoodItemClicked(foodEntity.id!!.toInt())
            }
            val bundle = Bundle()
            bundle.putParcelable("food", foodEntity)
            bundle.putString("food_category", foodCategoryName)
            // The id is nullable, so a missing id is stored here as the text "null".
            bundle.putString("foodItemId", foodEntity.id.toString())
            val intent = Intent(this, FoodItemDetailsActivity::class.java)
            intent.putExtras(bundle)
            if (imageView != null) {
                val imageTransitionName = ViewCompat.getTransitionName(imageView)
                val optionsCompat =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this, imageView, if (imageTransitionName == null) "" else imageTransitionName)
                startActivity(intent, optionsCompat.toBundle())
            } else {
                startActivity(intent)
            }
        }
    }

    override fun showFoodCategories() {
        if (isFinishing) {
            return
        }
        FoodTracker.trackCategoriesOpened()
        val foodCategoryFragment = FoodCategoriesFragment.newInstance()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.anim_enter_from_right,
            R.anim.anim_exit_to_left,
            R.anim.anim_enter_from_left,
            R.anim.anim_exit_to_right
        )
        transaction.replace(R.id.container, foodCategoryFragment)
        // Putting the transaction on the back stack lets back or the up arrow reverse the
        // replacement, and the reversal plays the last two animations set above.
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun openFoodCategory(foodCategory: FoodCategoryEntity) {
        if (isFinishing) {
            return
        }
        // The chosen category goes to the item list either way; a click is tracked only when the
        // category has an id.
        if (foodCategory.id != null) {
            FoodTracker.trackCategoryClicked(foodCategory.id!!.toInt())
        }
        val fragment = FoodItemsFragment.newInstance(foodCategory)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.anim_enter_from_right,
            R.anim.anim_exit_to_left,
            R.anim.anim_enter_from_left,
            R.anim.anim_exit_to_right
        )
        transaction.replace(R.id.container, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_food, menu)
        return true
    }

    /**
     * The toolbar's up arrow behaves like the back key, so it pops the fragment back stack before
     * it leaves the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else ->
                return super.onOptionsItemSelected(item)

        }
    }
}
