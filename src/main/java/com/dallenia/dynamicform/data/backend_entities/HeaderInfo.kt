/*
 * Holds a form page's image string, title, subtitle and page title. Moshi reads it from snake_case
 * JSON names, and as a Parcelable it can be passed between Android components.
 */
package com.dallenia.dynamicform.data.backend_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class HeaderInfo(
  @Json(name = "image") var image: String? = null,
  @Json(name = "title") var title: String? = null,
  @Json(name = "sub_title") var subTitle: String? = null,
  @Json(name = "page_title") var pageTitle: String? = null
) : Parcelable{

  /**
   * Writes the four strings in a fixed order. createFromParcel reads them back by position, so any
   * field added here must be added at the same place in both methods.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(image)
    parcel.writeString(title)
    parcel.writeString(subTitle)
    parcel.writeString(pageTitle)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<HeaderInfo> {
    override fun createFromParcel(parcel: Parcel): HeaderInfo {
      return HeaderInfo(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString())
    }

    override fun newArray(size: Int): Array<HeaderInfo?> {
      return arrayOfNulls(size)
    }
  }
}
