/*
 * Holds an image URL, an aspect ratio and a target URL. It is read from JSON through its adapter
 * and passed between Android components as a Parcelable whose write order and read order must stay
 * in step.
 */
package com.dallenia.profile.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class ExpertWorkLogo(
    @Json(name = "image_url")
    val imageUrl: String? = null,
    @Json(name = "aspect_ratio")
    val aspectRatio: Float? = 0f,
    @Json(name = "target_url")
    val targetUrl: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        // A presence flag comes before the float so that null survives the round trip. For null
        // only 0 is written, so createFromParcel reads no float before targetUrl.
        if (aspectRatio == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(aspectRatio)
        }
        parcel.writeString(targetUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExpertWorkLogo> {
            override fun createFromParcel(parcel: Parcel): ExpertWorkLogo = ExpertWorkLogo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<ExpertWorkLogo?> = arrayOfNulls(size)
        }
    }
}
