/*
 * Carries one recommended user's profile and designation fields, mapped from snake_case JSON keys
 * by a Moshi-generated adapter, and lets Android pass it between components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must walk the twelve properties in the same order,
 * with isVerified as the only int among the strings.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class RecommendedUser(
    @Json(name = "id")
    var id: String? = null,
    @Json(name = "url")
    var url: String? = null,
    @Json(name = "slug")
    var slug: String? = null,
    @Json(name = "fullname")
    var fullname: String? = null,
    @Json(name = "tagline")
    var tagline: String? = null,
    @Json(name = "image")
    var image: String? = null,
    @Json(name = "location")
    var location: String? = null,
    @Json(name = "is_verified")
    var isVerified: Int = 0,
    @Json(name = "designation")
    var designation: String? = null,
    @Json(name = "designation_type")
    var designationType: String? = null,
    @Json(name = "designation_color_code")
    var designationColorCode: String? = null,
    @Json(name = "designation_text_color_code")
    var designationTextColorCode: String? = null
) : Parcelable {

    /**
     * Writes the fields by position with no keys, so adding, removing or reordering a property
     * means changing this method and createFromParcel together, or reads shift into the wrong
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(url)
        parcel.writeString(slug)
        parcel.writeString(fullname)
        parcel.writeString(tagline)
        parcel.writeString(image)
        parcel.writeString(location)
        parcel.writeInt(isVerified)
        parcel.writeString(designation)
        parcel.writeString(designationType)
        parcel.writeString(designationColorCode)
        parcel.writeString(designationTextColorCode)
    }

    /**
     * Returns 0 because the object holds only strings and an int, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the Android Parcelable machinery finds it as the static
     * CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<RecommendedUser> {
        override fun createFromParcel(parcel: Parcel): RecommendedUser {
            // Reads in constructor parameter order to match writeToParcel; the eighth read is
            // readInt for isVerified, and null strings come back as null.
            return RecommendedUser(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RecommendedUser?> {
            return arrayOfNulls(size)
        }
    }
}
