/*
 * Carries the image, title, subtitle and page title for a header. All four fields are optional and
 * mutable, and the subtitle and page title use the snake_case JSON names sub_title and page_title.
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
data class HeaderInfo(
    @Json(name = "image")
    var image:String? = null,

    @Json(name = "title")
    var title:String? = null,

    @Json(name = "sub_title")
    var subTitle:String? = null,

    @Json(name = "page_title")
    var pageTitle:String? = null

):Parcelable
