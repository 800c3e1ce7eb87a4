/*
 * Email and phone strings whose empty-string defaults apply when JSON omits a key.
 */
package com.dallenia.vip.members.data.backend_entities

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PrefilledDetails(
    val email: String = "",
    val phone: String = ""
)
