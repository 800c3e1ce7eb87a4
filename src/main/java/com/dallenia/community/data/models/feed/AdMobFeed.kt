/*
 * Feed entry holding an optional ad unit read from JSON key ad_unit; type() returns its type
 * property, or empty when null.
 */
package com.dallenia.community.data.models.feed

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AdMobFeed(
    @Json(name = "ad_unit") var adUnit: String? = null
) : FeedType {

    var type: String? = null
        private set
    override fun type() = type ?: ""


}
