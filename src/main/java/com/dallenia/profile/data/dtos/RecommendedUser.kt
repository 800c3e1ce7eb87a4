/*
 * Holds one recommended user's profile fields, read from JSON keys such as is_verified and
 * designation_color_code, and lets the object travel between Android components as a Parcelable.
 * Every property is nullable with a null default except isVerified, an Int that defaults to 0, so
 * a partly filled JSON object still builds an instance. writeToParcel and RecommendedUserCreator
 * form a pair: the creator reads the twelve values back in the exact order they were written, and
 * isVerified is the only Int among them.
 */
package com.dallenia.profile.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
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

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendedUser> = RecommendedUserCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the parcel format; adding or moving a property means changing
     * createFromParcel the same way, or each later value lands in the wrong slot.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(url)
        out.writeString(slug)
        out.writeString(fullname)
        out.writeString(tagline)
        out.writeString(image)
        out.writeString(location)
        out.writeInt(isVerified)
        out.writeString(designation)
        out.writeString(designationType)
        out.writeString(designationColorCode)
        out.writeString(designationTextColorCode)
    }

    class RecommendedUserCreator : Parcelable.Creator<RecommendedUser> {

        override fun createFromParcel(parcel: Parcel): RecommendedUser {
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
