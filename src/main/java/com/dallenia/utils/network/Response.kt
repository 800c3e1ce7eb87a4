package com.dallenia.utils.network

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An API answer whose "response" payload is one [T]; the other fields come from ResponseModel.
 */
@JsonClass(generateAdapter = true)
@Keep
data class Response<T>(
    @Json(name = "response") var data: T?
) : ResponseModel()
