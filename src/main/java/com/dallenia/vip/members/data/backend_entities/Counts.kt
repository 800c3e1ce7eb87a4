/*
 * Holds three nullable counts, which Moshi reads and writes through CountsJsonAdapter.
 */
package com.dallenia.vip.members.data.backend_entities

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Counts(
    val followed_by: Int?,
    val follows: Int?,
    val media: Int?
)
