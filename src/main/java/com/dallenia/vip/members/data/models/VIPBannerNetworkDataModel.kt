/*
 * Holds eight banner fields read from JSON through Moshi, with @Json mapping keys such as
 * country_code and target_url onto the properties. It also implements Parcelable, and
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class VIPBannerNetworkDataModel(
    @Json(name = "id")
    val promoBannerId: Int? = 0,
    @Json(name = "title")
    val promoBannerTitle: String? = "",
    @Json(name = "country_code")
    val promoBannerCountryCode: String? = "",
    @Json(name = "user_stage")
    val promoBannerUserStage: String? = "",
    @Json(name = "image")
    val promoBannerImg: String?,
    @Json(name = "aspect_ratio")
    val promoImgAspectRatio: Float = 0.0f,
    @Json(name = "target")
    val promoBannerTargetKey: String?,
    @Json(name = "target_url")
    val promoBannerTargetUrl: String?
) : Parcelable {
    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A nullable id is written as a presence flag followed by the value.
        if (promoBannerId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(promoBannerId)
        }
        // writeString accepts null, so the nullable strings need no presence flag; readString
        // gives them back as null.
        dest.writeString(promoBannerTitle)
        dest.writeString(promoBannerCountryCode)
        dest.writeString(promoBannerUserStage)
        dest.writeString(promoBannerImg)
        dest.writeFloat(promoImgAspectRatio)
        dest.writeString(promoBannerTargetKey)
        dest.writeString(promoBannerTargetUrl)
    }

    companion object CREATOR : Parcelable.Creator<VIPBannerNetworkDataModel> {
        override fun createFromParcel(parcel: Parcel): VIPBannerNetworkDataModel {
            // Kotlin evaluates the arguments left to right, so the reads follow the write order.
            // The first readInt is the presence flag, and a second readInt happens only when that
            // flag is nonzero.
            return VIPBannerNetworkDataModel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VIPBannerNetworkDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
