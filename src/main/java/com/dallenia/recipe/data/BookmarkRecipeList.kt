/*
 * Holds the recipes listed under "bookmarks"; the list is null when that key is absent.
 */
package com.dallenia.recipe.data

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BookmarkRecipeList(
    @Json(name = "bookmarks")
    val bookmarks: List<Recipes>? = null
)
