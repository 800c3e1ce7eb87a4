/*
 * Carries one banner entry, made up of image, aspect ratio, target URL and target, from JSON into
 * a Parcelable form. Every property has a default: empty strings, and 0.0f for the aspect ratio.
 */
package com.dallenia.community.data.responses

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BannerFeedResponse(
  @Json(name = "image") var image: String = "",
  @Json(name = "aspect_ratio") var aspectRatio: Float? = 0.0f,
  @Json(name = "target_url") var targetUrl: String? = "",
  @Json(name = "target") var target : String? = "",
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(image)
    // aspectRatio is the only nullable primitive, so it gets a 1 or 0 presence flag before the
    // float; the strings are written directly because writeString accepts null.
    aspectRatio?.let {
        parcel.writeInt(1)
        parcel.writeFloat(it)
    } ?: parcel.writeInt(0)
    parcel.writeString(targetUrl)
    parcel.writeString(target)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BannerFeedResponse> = object : Parcelable.Creator<BannerFeedResponse> {
      override fun createFromParcel(parcel: Parcel): BannerFeedResponse {
        // image is a non-null String when written, so its read is asserted with !!, while the flag
        // decides whether a float follows.
        return BannerFeedResponse(
          parcel.readString()!!,
          if (parcel.readInt() == 0) null else parcel.readFloat(),
          parcel.readString(),
          parcel.readString()
        )
      }

      override fun newArray(size: Int): Array<BannerFeedResponse?> {
        return arrayOfNulls(size)
      }
    }
  }
}
