package com.dallenia.utils.network

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * A backend reply whose payload is the "data" object.
 */
@JsonClass(generateAdapter = true)
@Keep
class Response<T>(
    var data: T?
) : ResponseModel()
