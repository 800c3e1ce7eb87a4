package com.dallenia.settings.data.backend_entities

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The settings screen: its sections, and the count of users the member has blocked. */
@JsonClass(generateAdapter = true)
@Keep
data class SettingsModuleResponse(
    @Json(name = "settings") val settings: List<SettingsResponse>? = null,
    @Json(name = "extra_data") val extraData: ExtraData? = null
) {
    @JsonClass(generateAdapter = true)
    @Keep
    data class ExtraData(@Json(name = "blocked_users_count") val blockedUsersCount: String? = null)
}
