package app.engine.database.food.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One permission of a food; badge is the drawable FoodMapper picks from the permission value. */
@Parcelize
data class FoodPermissionEntity(
    val key: String?,
    val permissionName: String?,
    val permission: String?,
    val description: String?,
    var badge: Int
) : Parcelable
