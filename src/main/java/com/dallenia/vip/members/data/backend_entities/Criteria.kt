/*
 * A titled list of Item entries, where items is required and title may be null.
 */
package com.dallenia.vip.members.data.backend_entities

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Criteria(
    val items: List<Item>,
    val title: String?
)
