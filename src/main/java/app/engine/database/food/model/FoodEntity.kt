package app.engine.database.food.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A food as the app keeps it (FoodMapper builds it from the server's Food): its card fields and the
 * permissions whose badges the food rows show.
 */
@Parcelize
data class FoodEntity(
    val rowId: Int,
    val id: Int?,
    val name: String?,
    val shareUrl: String,
    val thumbnail: String?,
    val thumbnailBig: String?,
    val image: String?,
    val nutrition: String?,
    val categoryId: Int?,
    val categoryName: String?,
    val permissions: List<FoodPermissionEntity>?
) : Parcelable
