/*
 * Holds application flag, status and status colour, defaulting each when JSON omits it.
 */
package com.dallenia.vip.members.data.backend_entities

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Application(
    val applied: Int = 0,
    val status: String = "",
    val status_color: String = "#ffffff"
)
