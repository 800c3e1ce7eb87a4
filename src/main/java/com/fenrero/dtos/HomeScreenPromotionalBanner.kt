/*
 * Holds one home-screen banner, which is parsed from JSON and passed between Android components
 * through a Parcel. Five fields (id, title, country code, user stage and aspect ratio) have
 * defaults that apply when the JSON leaves them out, while image, target and target_url have none.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, because a
 * Parcel is read back by position.
 */
package com.fenrero.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class HomeScreenPromotionalBanner (
    @Json(name = "id")
    val promoBannerId : Int? = 0,
    @Json(name = "title")
    val promoBannerTitle : String? = "",
    @Json(name = "country_code")
    val promoBannerCountryCode : String? = "",
    @Json(name = "user_stage")
    val promoBannerUserStage : String? = "",
    @Json(name = "image")
    val promoBannerImg : String?,
    @Json(name = "aspect_ratio")
    val promoImgAspectRatio : Float = 0f,
    @Json(name = "target")
    val promoBannerTargetKey : String?,
    @Json(name = "target_url")
    val promoBannerTargetUrl : String?) : Parcelable

    {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag marks whether the nullable id follows
        if (promoBannerId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: id 7 writes 1 then 7, and createFromParcel reads the 1, so it reads 7 next;
            // a null id writes only 0 and reads back as null.
            parcel.writeInt(promoBannerId)
        }
        parcel.writeString(promoBannerTitle)
        parcel.writeString(promoBannerCountryCode)
        parcel.writeString(promoBannerUserStage)
        parcel.writeString(promoBannerImg)
        // The aspect ratio is non-null, so unlike the id it is written without a flag.
        parcel.writeFloat(promoImgAspectRatio)
        parcel.writeString(promoBannerTargetKey)
        parcel.writeString(promoBannerTargetUrl)
    }

    override fun describeContents(): Int {
      // No file descriptors or other special objects are held, so the flag bitmask is 0.
      return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeScreenPromotionalBanner> {
        override fun createFromParcel(parcel: Parcel): HomeScreenPromotionalBanner {
            // Arguments are read in exactly the order writeToParcel wrote them, and reordering
            // either side would shift every later field.
            return HomeScreenPromotionalBanner(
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

        override fun newArray(size: Int): Array<HomeScreenPromotionalBanner?> {
            // The platform calls this when it unparcels arrays of banners, and the slots start out
            // null.
            return arrayOfNulls(size)
        }
    }

}
