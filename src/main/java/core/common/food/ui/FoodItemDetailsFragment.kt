/*
 * Shows one food's details in an inflated layout. onViewCreated uses the "food" argument when
 * present. Only when it is absent does it fetch the food by "foodItemId" on the view's lifecycle
 * scope, mapping the first returned item with FoodMapper. show then fills the name, category,
 * nutrition and image, and adds one row for each permission.
 */
package core.common.food.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.endpoint.FoodAndNutritionEndPointProvider
import app.engine.database.food.model.FoodEntity
import app.food.FoodAnalytics
import com.bumptech.glide.Glide
import com.velvovan.app.R
import food.FoodMapper
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * A food's details: its name, category, image, nutrition and whether it is allowed. The food comes
 * from the list that opened it, or from the server by its id.
 */
class FoodItemDetailsFragment : Fragment() {
    companion object {
        fun newInstance(food: FoodEntity?, category: String?, isFromPostDetails: Boolean, foodItemId: String) =
            FoodItemDetailsFragment().apply {
                arguments = bundleOf("food" to food, "food_category" to category,
                    "isFromPostDetails" to isFromPostDetails, "foodItemId" to foodItemId)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_food_item_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FoodAnalytics.trackDetailsScreen(javaClass.simpleName)
        val args = requireArguments()
        viewLifecycleOwner.lifecycleScope.launch {
            (args.getParcelable("food") ?: fetch(args.getString("foodItemId").orEmpty()))?.let {
                show(view, it, args.getString("food_category") ?: it.categoryName)
            }
        }
    }

    /**
     * Only an IOException is turned into null; an empty food list also gives null through
     * firstOrNull, and other exceptions propagate.
     */
    private suspend fun fetch(id: String): FoodEntity? = try {
        FoodAndNutritionEndPointProvider.provide().fetchFoodDetails(id).body()?.data?.foodList?.firstOrNull()
            ?.let(FoodMapper::toFoodEntity)
    } catch (e: IOException) {
        null
    }

    private fun show(view: View, food: FoodEntity, category: String?) {
        view.findViewById<TextView>(R.id.food_name).text = food.name
        view.findViewById<TextView>(R.id.food_category).text = category
        view.findViewById<TextView>(R.id.food_nutrition).text = food.nutrition
        Glide.with(this).load(food.image).into(view.findViewById<ImageView>(R.id.image_food))
        val permissions = view.findViewById<LinearLayout>(R.id.food_permissions)
        // Rows are appended to the container; a food with null permissions adds none.
        food.permissions?.forEach { permission ->
            val row = layoutInflater.inflate(R.layout.row_food_permission, permissions, false)
            // The badge value is used as a drawable resource id.
            row.findViewById<ImageView>(R.id.permission_badge).setImageResource(permission.badge)
            row.findViewById<TextView>(R.id.permission_name).text = permission.permissionName
            row.findViewById<TextView>(R.id.permission_description).text = permission.description
            permissions.addView(row)
        }
    }
}
