package com.dallenia.recipe.data

/**
 * One value of a recipe filter as the filter list sends it (RecipeEntityMapper keeps it as a
 * FilterEntity).
 */
data class FilterData(
    val key: String? = null,
    val label: String? = null,
    val minMin: String? = null,
    val maxMin: String? = null
)
