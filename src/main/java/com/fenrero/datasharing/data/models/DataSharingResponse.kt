package com.fenrero.datasharing.data.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

/** The texts of the data-sharing prompts: the one that asks to start sharing, the one that confirms stopping, and the one before a feature that needs sharing. */
@Keep
data class DataSharingResponse(
    @Json(name = "start_data_sharing") var startDataSharing: StopDataSharing? = null,
    @Json(name = "stop_data_sharing") var stopDataSharing: StopDataSharing? = null,
    @Json(name = "feature_gate_data_sharing") var featureGateDataSharing: FeatureGateDataSharing? = null,
)
