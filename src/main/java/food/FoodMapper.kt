/*
 * Converts Food and FoodCategory models into database entities. toFoodEntity fills its share URL
 * through resolveShareLink and its permission list through toPermissionEntities, which also sets
 * each permission's badge drawable from its permission string. Every entity is built with 0 as its
 * first constructor argument.
 */
package food

import app.engine.database.food.model.FoodCategoryEntity
import app.engine.database.food.model.FoodEntity
import app.engine.database.food.model.FoodPermissionEntity
import com.velvovan.app.R.drawable as DrawableResources
import com.dallenia.food.data.models.Food
import com.dallenia.food.data.models.FoodCategory
import com.dallenia.food.data.models.FoodPermission

object FoodMapper {

    /**
     * Map [FoodCategory] data class to [FoodCategoryEntity] entity
     */
    @JvmStatic
    fun toCategoryEntity(category: FoodCategory) = FoodCategoryEntity(
        0,
        id= category.id,
        name = category.name,
        categoryKey = category.key,
        shareUrl = category.shareUrl,
        thumbnail = category.image
    )

    /**
     * Map [Food] data class to [FoodEntity] entity
     */
    @JvmStatic
    fun toFoodEntity(food: Food) = FoodEntity(
        0,
        id = food.id,
        name = food.name,
        shareUrl = resolveShareLink(food),
        thumbnail = food.thumbnail,
        thumbnailBig = food.thumbnailBig,
        image = food.image,
        nutrition = food.nutrition,
        categoryId = food.categoryId,
        categoryName = food.categoryName,
        permissions = toPermissionEntities(
            food.permissions
        )
    )

    /**
     * Returns an empty list for null or empty input, and otherwise one entity per permission in
     * input order.
     */
    fun toPermissionEntities(permissions: List<FoodPermission>?): MutableList<FoodPermissionEntity> {
        val permissionEntities = mutableListOf<FoodPermissionEntity>()
            permissions?.forEach {
                when {
                    // Matching ignores case, so "Allowed" gets ic_allowed; a string matching none
                    // of the four keeps the badge it already had. The badge is written onto the
                    // input FoodPermission itself.
                    it.permission.equals("cautious", ignoreCase = true) -> it.badge =
                        DrawableResources.ic_cautious
                    it.permission.equals("not_allowed", ignoreCase = true) ->
                        it.badge = DrawableResources.ic_not_allowed
                    it.permission.equals("little_allowed", ignoreCase = true) ->
                        it.badge = DrawableResources.ic_little_allowed
                    it.permission.equals("allowed", ignoreCase = true) -> it.badge =
                        DrawableResources.ic_allowed
                }
            // The badge is read from the source permission after the match above, so that match
            // must run first.
            permissionEntities.add(
                FoodPermissionEntity(
                    key = it.key,
                    permissionName = it.name,
                    permission = it.permission,
                    description = it.description,
                    badge = it.badge
                )
            )
        }
        return permissionEntities
    }

    /**
     * Resolve share URL from [Food] that has many possible values
     */
    fun resolveShareLink(food: Food): String {
        // shareUrl wins over shareMessage, and if both are null the result falls back to an empty
        // string.
        return food.shareUrl ?: food.shareMessage ?: ""
    }

}
