/*
 * Holds optional minimum and maximum image counts, read from min_count and max_count. It can be
 * passed as an Android Parcelable.
 */
package com.dallenia.dynamicform.data.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@JsonClass(generateAdapter = true)

data class ImageValidations(

    @Json(name = "min_count")
    var minCount: Int? = null,

    @Json(name = "max_count")
    var maxCount: Int? = null,

):Parcelable
