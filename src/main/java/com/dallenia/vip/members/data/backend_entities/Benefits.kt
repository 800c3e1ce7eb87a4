/*
 * Data holder for a titled list of items, read from JSON.
 */
package com.dallenia.vip.members.data.backend_entities

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Benefits(
    val items: List<Item>,
    val title: String
)
