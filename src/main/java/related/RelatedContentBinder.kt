/*
 * Builds the related-content sections of a post details screen from a Recommended payload and
 * pushes the rows into the given fragment with addItem. All the work happens at construction: the
 * init block calls each add method once. Each method skips its section when its list is null or
 * empty. Otherwise it adds a SectionHeaderRow followed by one row per entry. Poll and post lists
 * can also be copied into the shared PostStateModel, so the view model holds the same data the
 * rows show.
 */
package related

import android.widget.ImageView
import app.community.rows.FoodRow
import app.community.rows.PostStateModel
import app.community.rows.RecommendedPostRowModel
import app.community.rows.SectionHeaderRow
import app.engine.database.food.model.FoodEntity
import app.food.FoodAnalytics
import app.food.listeners.FoodItemClickListener
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.string as StringIds
import app.medicines.items.MedicineRecommendedItem
import app.recipe.RecipeEntityMapper
import app.recipe.viewmodel.RecipeTypeTwoViewModel2
import app.tracker.cards.RecommendedPostCardModel
import com.bumptech.glide.Glide
import com.dallenia.community.data.dtos.Recommended
import com.dallenia.community.ui.PostDetailsFragment
import com.dallenia.food.views.activities.FoodAndNutritionActivity
import com.dallenia.medicines.data.dtos.Medicine
import com.dallenia.medicines.ui.MedicineActivity
import medicine.MedicineCallback

/**
 * With a null fragment nothing is added, because init checks it and every add method also runs
 * only inside fragment?.apply.
 */
class RelatedContentBinder(
  val fragment: PostDetailsFragment?,
  val recommended: Recommended,
  val viewModel: PostStateModel?
) {

  /**
   * Sections are requested in a fixed order: recipes, foods, medicines, posts, then polls.
   */
  init {
    if (fragment != null) {
      addRecipes()
      addFoods()
      addMedicines()
      addPosts()
      addPolls()
    }
  }

  fun addPolls() {
    // Inside apply, getString, requireContext and addItem resolve against the fragment, so the
    // header text comes from its resources.
    fragment?.apply {
      recommended.polls?.let {
        if (it.isNotEmpty()) {
          val header = getString(StringIds.community_related_post)
          // Post and poll headers both use id -1, while the medicine, recipe and food headers use
          // 1, 2 and 3.
          addItem(SectionHeaderRow(header = header, id = -1))
          for (poll in it) {
            addItem(RecommendedPostCardModel(poll))
          }
          // Seed the view model only while its list is present but still empty
          if (viewModel?.feed?.type == "poll" && viewModel.relatedPosts?.value?.isEmpty() == true) {
            viewModel.relatedPosts?.value = it
          }
        }
      }
    }
  }

  fun addPosts() {
    fragment?.apply {
      recommended.posts?.let {
        if (it.isNotEmpty()) {
          val header = getString(StringIds.community_related_post)
          addItem(SectionHeaderRow(header = header, id = -1))
          for (post in it) {
            addItem(RecommendedPostRowModel(requireContext(), post, Glide.with(this)))
          }
          // For question feeds the posts list is copied into recommendedPosts only when that list
          // exists and is empty, so a filled list is left unchanged.
          if (viewModel?.feed?.type == "question" && viewModel.recommendedPosts?.value?.isEmpty() == true) {
            viewModel.recommendedPosts?.value = it
          }
        }
      }
    }
  }

  fun addMedicines() {
    fragment?.apply {
      recommended.medicine?.let {
        if (it.isNotEmpty()) {
          val header = getString(StringIds.community_related_medicine)
          addItem(SectionHeaderRow(header = header, id = 1))
          for (medicine in it) {
            // Each medicine row gets its own callback, which opens MedicineActivity with the
            // delivered medicine's id and does nothing on a null result.
            val callback = object : MedicineCallback {
              override fun onMedicineReceived(medicine: Medicine?) {
                if (medicine != null) {
                  MedicineActivity.start(requireContext(), true, medicine.id, null)
                }
              }
            }
            addItem(MedicineRecommendedItem(requireContext(), medicine, callback))
          }
        }
      }
    }
  }

  fun addFoods() {
    fragment?.apply {
      recommended.food?.let {
        if (it.isNotEmpty()) {
          val header = getString(StringIds.community_related_foods)
          addItem(SectionHeaderRow(header = header, id = 3))
          for (food in it) {
            // Foods without permissions are not listed
            food.permissions?.let { permissions ->
              permissions.forEach {
                // Matching is exact and ignores case, so "Allowed" gets ic_allowed, while a value
                // matching no branch keeps whatever badge it already had.
                when {
                  it.permission.equals("cautious", true) -> {
                    it.badge = DrawableIds.ic_cautious
                  }
                  it.permission.equals("not_allowed", true)->{
                    it.badge = DrawableIds.ic_not_allowed
                  }
                  it.permission.equals("little_allowed", true)->{
                    it.badge = DrawableIds.ic_little_allowed
                  }
                  it.permission.equals("allowed", true)->{
                    it.badge = DrawableIds.ic_allowed
                  }
                }
              }
              // Each food row carries its categoryName and a click listener that opens the food
              // screen for the clicked entity.
              addItem(FoodRow(food, food.categoryName, object : FoodItemClickListener {
                override fun onFoodClick(entity: FoodEntity?, source: String?, iview: ImageView?) {
                  // The click is logged to analytics only when the entity has an id, but the
                  // activity starts either way.
                  entity?.id?.toInt()?.let { FoodAnalytics.logFoodClick(it) }
                  FoodAndNutritionActivity.start(requireContext(), true, entity?.id.toString())
                }

              }))
            }
          }
        }
      }
    }
  }

  fun addRecipes() {
    fragment?.apply {
      recommended.recipes?.let {
        if (it.isNotEmpty()) {
          val header = getString(StringIds.community_lbl_related_recipe)
          addItem(SectionHeaderRow(header = header, id = 2))
          // Each recipe is mapped to a landing model and wrapped with a Glide request manager
          // bound to the fragment.
          for (recipe in it) {
            addItem(
              RecipeTypeTwoViewModel2(
                RecipeEntityMapper.recipeToLanding(recipe),
                Glide.with(this)
              )
            )
          }
        }
      }
    }
  }

}
