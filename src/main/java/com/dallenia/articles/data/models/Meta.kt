/*
 * Carries language, blocking popup type, read time and active user values parsed from snake_case
 * JSON keys and passed through a Parcel. Only readTime has a default, 0, which is used when the
 * JSON omits read_time.
 */
package com.dallenia.articles.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Meta(
    @Json(name = "language")
    val language: String?,

    @Json(name = "blocking_popup_type")
    val blockingPopupType: String?,

    @Json(name = "read_time")
    var readTime: Int = 0,

    @Json(name = "active_user")
    val activeUser: String?
) : Parcelable {
  companion object CREATOR : Parcelable.Creator<Meta> {
    override fun createFromParcel(parcel: Parcel): Meta {
      return Meta(
          parcel.readString(),
          parcel.readString(),
          parcel.readInt(),
          parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<Meta?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * The write order must match the read order in createFromParcel (string, string, int, string),
   * and a mismatch would shift every later value.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(language)
    parcel.writeString(blockingPopupType)
    parcel.writeInt(readTime)
    parcel.writeString(activeUser)
  }

  override fun describeContents(): Int {
    return 0
  }
}
