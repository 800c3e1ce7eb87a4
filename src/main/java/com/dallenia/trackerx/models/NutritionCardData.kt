/*
 * Holds a nutrition card's title, subtitle, image, description and nested NutritionCardInfo. All
 * of these are nullable and default to null, and each is bound to the JSON key named in its @Json
 * annotation.
 */
package com.dallenia.trackerx.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class NutritionCardData(
        @Json(name = "title")
        var title: String? = null,
        @Json(name = "sub_title")
        var subTitle: String? = null,
        @Json(name = "image")
        var image: String? = null,
        @Json(name = "description")
        var description: String? = null,
        @Json(name = "data")
        var nutritionCardInfo: NutritionCardInfo? = null
) {

}
