/*
 * Moshi model for three optional strings read from the keys target, target_text and target_api,
 * each starting as null.
 */
package com.dallenia.trackerx.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Meta {
    @Json(name = "target")
    var target: String? = null
    @Json(name = "target_text")
    var targetText: String? = null
    @Json(name = "target_api")
    var targetApi: String? = null
}
