package com.dallenia.vip.members.data.backend_entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The answer to a VIP onboarding step: the message and call to action that the server sends. */
@JsonClass(generateAdapter = true)
data class OnBoardingSocialResponse(val data: OnBoardingSocialResponseData? = null) {

    @JsonClass(generateAdapter = true)
    data class OnBoardingSocialResponseData(
        val message: String? = null,
        val info: String? = null,
        @Json(name = "button_text") val buttonText: String? = null,
        @Json(name = "button_color") val buttonColor: String? = null,
        @Json(name = "target_id") val targetId: String? = null,
        val target: String? = null,
        @Json(name = "feedback_icon") val feedbackIcon: String? = null,
        val status: String? = null
    )
}
