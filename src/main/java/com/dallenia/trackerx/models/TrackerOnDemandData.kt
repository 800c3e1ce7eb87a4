/*
 * Holds a list of icon strings, an image, a subtitle and a title, filled from JSON by Moshi and
 * passed between Android components as a Parcelable. The icon list is written with writeStringList
 * and read back with createStringArrayList. writeToParcel and createFromParcel must keep the same
 * field order.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TrackerOnDemandData(
    @Json(name = "icons")
    val icons: List<String>?,
    @Json(name = "image")
    val image: String?,
    @Json(name = "sub_title")
    val subTitle: String?,
    @Json(name = "title")
    val title: String?
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeStringList(icons)
    parcel.writeString(image)
    parcel.writeString(subTitle)
    parcel.writeString(title)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<TrackerOnDemandData> {
    override fun createFromParcel(parcel: Parcel): TrackerOnDemandData {
      return TrackerOnDemandData(parcel.createStringArrayList(), parcel.readString(),
          parcel.readString(), parcel.readString())
    }

    override fun newArray(size: Int): Array<TrackerOnDemandData?> {
      return arrayOfNulls(size)
    }
  }
}
