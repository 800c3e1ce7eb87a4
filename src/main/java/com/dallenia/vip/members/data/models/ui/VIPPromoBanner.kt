/*
 * Holds one promo banner's data, which is read from JSON through the Moshi annotation and passed
 * between Android components as a Parcelable. A Parcel carries no field names, so writeToParcel
 * and createFromParcel must handle the fields in exactly the same order. A field added to one must
 * go into the same position in the other, or every later field reads the wrong bytes.
 */
package com.dallenia.vip.members.data.models.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class  VIPPromoBanner(
    val promoBannerId: Int? = 0,
    val promoBannerTitle: String? = "",
    val promoBannerCountryCode : String? = "",
    val promoBannerUserStage: String? = "",
    val promoBannerImg: String?,
    val promoImgAspectRatio: Float = 0.0f,
    val promoBannerTargetKey: String?,
    val promoBannerTargetUrl: String?,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.apply {
      // A presence flag precedes the optional id.
      if (promoBannerId == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(promoBannerId)
      }
      writeString(promoBannerTitle)
      writeString(promoBannerCountryCode)
      writeString(promoBannerUserStage)
      writeString(promoBannerImg)
      writeFloat(promoImgAspectRatio)
      writeString(promoBannerTargetKey)
      writeString(promoBannerTargetUrl)
    }
  }

  companion object CREATOR: Parcelable.Creator<VIPPromoBanner> {
    /**
     * The first readInt is the id's presence flag, and the second runs only when that flag is
     * non-zero. So an id of 5 is read back from the pair 1, 5, and a null id from a lone 0.
     */
    override fun createFromParcel(source: Parcel) = VIPPromoBanner(
        promoBannerId = if (source.readInt() == 0) null else source.readInt(),
        promoBannerTitle = source.readString(),
        promoBannerCountryCode = source.readString(),
        promoBannerUserStage = source.readString(),
        promoBannerImg = source.readString(),
        promoImgAspectRatio = source.readFloat(),
        promoBannerTargetKey = source.readString(),
        promoBannerTargetUrl = source.readString()
    )

    override fun newArray(size: Int): Array<out VIPPromoBanner?> = arrayOfNulls(size)
  }
}
