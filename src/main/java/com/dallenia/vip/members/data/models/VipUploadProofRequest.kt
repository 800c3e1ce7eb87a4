/*
 * Holds one proof image entry: five fields exchanged as JSON and two local paths used for
 * uploading.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlin.jvm.Transient

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
class VipUploadProofRequest(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "image_name") val imageName: String? = null,
    @Json(name = "social_name") val socialName: String? = null,
    @Json(name = "job") val job: String? = null,
    @Json(name = "content_type") val contentType: String? = null,
    @Transient val imagePath: String? = null,
    @Transient val bucketPath: String? = null
) : Parcelable
