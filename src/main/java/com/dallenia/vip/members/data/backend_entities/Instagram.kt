/*
 * Wraps an optional Data payload, which may be null.
 */
package com.dallenia.vip.members.data.backend_entities

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Instagram(
    val data: Data?
)
