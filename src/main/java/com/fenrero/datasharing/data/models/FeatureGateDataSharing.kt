package com.fenrero.datasharing.data.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

/** The texts of the prompt that asks to share data before a feature that needs it (a contest's join). */
@Keep
data class FeatureGateDataSharing(
    @Json(name = "title") var title: String? = null,
    @Json(name = "primary_text") var primaryText: String? = null,
    @Json(name = "secondary_text") var secondaryText: String? = null,
    @Json(name = "postive_action_text") var positiveActionText: String? = null,
    @Json(name = "negative_action_text") var negativeActionText: String? = null
)
