/*
 * Holds one selectable option: a key, a value and an optional image. It can be passed as an
 * Android Parcelable and is mapped to JSON by Moshi.
 */
package com.dallenia.dynamicform.data.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * isSelected has no Json annotation, so it keeps its property name in JSON.
 */
@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class FormTypeValue(
    @Json(name = "key")
    val key: String? = null,

    @Json(name = "value")
    val value: String? = null,

    var isSelected: Boolean = false,

    @Json(name = "image")
    val image:String? = null,
):Parcelable
