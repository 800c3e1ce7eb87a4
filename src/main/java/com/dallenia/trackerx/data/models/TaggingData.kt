/*
 * Holds a title, a tags path and a target URL, which Moshi maps from title, tags_path and
 * target_url and which Android can pass through a Parcel.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TaggingData(@Json(name = "title")
                       var title: String? = null,
                       @Json(name = "tags_path")
                       var tagsPath: String? = null,
                       @Json(name = "target_url")
                       var targetUrl: String? = null) : Parcelable {

  /**
   * The write order must match the read order in createFromParcel, or the three strings come back
   * swapped.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    parcel.writeString(tagsPath)
    parcel.writeString(targetUrl)
  }

  /**
   * Returning 0 declares that the parcelled data holds no file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<TaggingData> {
    override fun createFromParcel(parcel: Parcel): TaggingData {
      return TaggingData(parcel.readString(), parcel.readString(), parcel.readString())
    }

    override fun newArray(size: Int): Array<TaggingData?> {
      return arrayOfNulls(size)
    }
  }
}
