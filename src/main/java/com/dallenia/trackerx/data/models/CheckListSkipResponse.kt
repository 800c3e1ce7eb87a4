/*
 * Moshi-mapped reply holding a card type (-1 when absent), optional type text and optional
 * recovery card data.
 */
package com.dallenia.trackerx.data.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CheckListSkipResponse(
    @Json(name = "card_type") val cardType: Int = -1,
    @Json(name = "card_type_text") val cardTypeText: String? = null,
    @Json(name = "card_data") val cardData: BaseCardData<RecoveryCardData>? = null
)
