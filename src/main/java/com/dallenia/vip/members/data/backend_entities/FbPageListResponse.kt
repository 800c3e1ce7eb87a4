/*
 * Holds the list of pages under the fbPages key, which defaults to empty when the key is absent.
 */
package com.dallenia.vip.members.data.backend_entities

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FbPageListResponse(
    @Json(name = "fbPages") val fbPages: List<FbPageList> = emptyList()
)
