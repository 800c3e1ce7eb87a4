/*
 * Title and description text, both defaulting to empty strings.
 */
package com.dallenia.vip.members.data.backend_entities

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Greeting(
    val description: String = "",
    val title: String = ""
)
