/*
 * Holds one cuisine's display strings, mapped from JSON keys such as "thumb_image" and
 * "total_count", so they can travel between Android components as a Parcelable. The parcel carries
 * no field names, so writeToParcel and the private Parcel constructor must keep the same
 * five-field order.
 */
package com.dallenia.recipe.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CuisineInfo(

    @Json(name = "thumb_image")
    var thumbImage: String? = "",
    @Json(name = "label")
    var label: String? = "",
    @Json(name = "key")
    var key: String? = "",
    @Json(name = "cover_image")
    var coverImage: String? = "",
    @Json(name = "total_count")
    var totalCount: String? = ""

): Parcelable {
    private constructor(parcel: Parcel): this(
        thumbImage = parcel.readString(),
        label = parcel.readString(),
        key = parcel.readString(),
        coverImage = parcel.readString(),
        totalCount = parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString keeps nulls, so a null field reads back as null, not as the empty-string
     * default.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(thumbImage)
        out.writeString(label)
        out.writeString(key)
        out.writeString(coverImage)
        out.writeString(totalCount)
    }

    /**
     * Android finds this object by the name CREATOR and uses it to rebuild instances from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<CuisineInfo> {
        override fun createFromParcel(parcel: Parcel): CuisineInfo {
            return CuisineInfo(parcel)
        }

        override fun newArray(size: Int): Array<CuisineInfo?> {
            return arrayOfNulls(size)
        }
    }
}
