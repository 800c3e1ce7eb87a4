package app.engine.database.food.model

/** A food category as the app keeps it (FoodMapper builds it from the server's FoodCategory). */
data class FoodCategoryEntity(
    val rowId: Int,
    val id: Int?,
    val name: String?,
    val categoryKey: String?,
    val shareUrl: String?,
    val thumbnail: String?
)
