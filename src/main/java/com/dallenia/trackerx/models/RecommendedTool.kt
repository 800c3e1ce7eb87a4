/*
 * Holds one recommended tool entry as six nullable strings read from JSON keys such as bg_color
 * and target_url, and lets it travel between Android components inside a Parcel. writeToParcel
 * writes the six fields in constructor order, and RecommendedToolCreator reads them back by
 * position. The two lists must therefore stay in the same order. The CREATOR field exposes that
 * creator to the framework.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class RecommendedTool(
    @Json(name = "bg_color")
    var bgColor: String? = null,

    @Json(name = "text_color")
    var textColor: String? = null,

    @Json(name = "tool_image_url")
    var toolImageUrl: String? = null,

    @Json(name = "tool_title")
    var toolTitle: String? = null,

    @Json(name = "target")
    var target: String? = null,

    @Json(name = "target_url")
    var targetUrl: String? = null
) : Parcelable {

    class RecommendedToolCreator : Parcelable.Creator<RecommendedTool> {
        override fun createFromParcel(parcel: Parcel): RecommendedTool {
            // Each readString feeds the next constructor parameter, so a reordered write would
            // swap values between fields without raising any error.
            return RecommendedTool(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RecommendedTool?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bgColor)
        parcel.writeString(textColor)
        parcel.writeString(toolImageUrl)
        parcel.writeString(toolTitle)
        parcel.writeString(target)
        parcel.writeString(targetUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendedTool> = RecommendedToolCreator()
    }
}
