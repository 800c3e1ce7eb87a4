/*
 * Generic API reply whose list payload sits beside the inherited ResponseModel fields.
 */
package com.dallenia.utils.network

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ListResponse<T>(
    var response: List<T>?
) : ResponseModel()
