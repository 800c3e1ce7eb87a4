/*
 * Holds one recommended tool as six nullable strings, maps them to snake_case JSON keys for Moshi,
 * and lets Android pass it through a Parcel. A Parcel keeps no field names, so writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class RecommendedTool constructor(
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
    var targetUrl: String? = null,
) : Parcelable {
    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes the strings in constructor order because createFromParcel passes them back
     * positionally. Adding or reordering a field means changing both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(bgColor)
            writeString(textColor)
            writeString(toolImageUrl)
            writeString(toolTitle)
            writeString(target)
            writeString(targetUrl)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecommendedTool> {
            override fun createFromParcel(parcel: Parcel): RecommendedTool = RecommendedTool(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<RecommendedTool?> = arrayOfNulls(size)
        }
    }
}
