/*
 * Holds a collection's integer id plus optional title, image and media type, mapped from JSON by
 * Moshi.
 */
package com.dallenia.media.data

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CollectionResponse(
    @Json(name = "id")
    var id: Int,
    @Json(name = "title")
    var title: String?,
    @Json(name = "image")
    var image: String?,
    @Json(name = "media_type")
    var media_type: String?
)
