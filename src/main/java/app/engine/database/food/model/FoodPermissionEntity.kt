package app.engine.database.food.model

/** One permission of a food; badge is the drawable FoodMapper picks from the permission value. */
data class FoodPermissionEntity(
    val key: String?,
    val permissionName: String?,
    val permission: String?,
    val description: String?,
    var badge: Int
)
