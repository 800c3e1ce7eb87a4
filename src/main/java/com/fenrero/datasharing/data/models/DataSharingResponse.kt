package com.fenrero.datasharing.data.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

/** The texts of the two data-sharing prompts: the one that asks to start sharing and the one that confirms stopping. */
@Keep
data class DataSharingResponse(
    @Json(name = "start_data_sharing") var startDataSharing: StopDataSharing? = null,
    @Json(name = "stop_data_sharing") var stopDataSharing: StopDataSharing? = null,
)
