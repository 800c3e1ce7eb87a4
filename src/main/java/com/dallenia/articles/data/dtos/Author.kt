/*
 * Holds an author's identifiers, names, image and optional Thumbnail, read from the JSON keys
 * named in the @Json annotations and passed between Android components as a Parcelable.
 * writeToParcel and createFromParcel must handle the fields in the same order: the four strings,
 * then an int flag telling whether thumbnail data follows.
 */
package com.dallenia.articles.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Author(
    @Json(name = "id")
    var id: String? = null,

    @Json(name = "display_name")
    var displayName: String? = null,

    @Json(name = "nice_name")
    var niceName: String? = null,

    @Json(name = "image")
    var image: String? = null,

    @Json(name = "thumbnail")
    var thumbnail: Thumbnail? = null
) : Parcelable {

  override fun writeToParcel(
    parcel: Parcel,
    flags: Int
  ) {
    parcel.writeString(id)
    parcel.writeString(displayName)
    parcel.writeString(niceName)
    parcel.writeString(image)
    // The 1 or 0 flag tells createFromParcel whether thumbnail data follows, so a null thumbnail
    // can be told apart from a present one.
    if (thumbnail != null) {
      parcel.writeInt(1)
      thumbnail?.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Author> {
    override fun createFromParcel(parcel: Parcel): Author {
      return Author(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
            .let {
              if (it != 0) {
                Thumbnail.createFromParcel(parcel)
              } else {
                null
              }
            })
    }

    override fun newArray(size: Int): Array<Author?> {
      return arrayOfNulls(size)
    }
  }
}
