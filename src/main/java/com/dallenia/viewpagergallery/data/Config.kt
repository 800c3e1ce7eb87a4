/*
 * Gallery configuration with an optional default value, a list of gallery subtypes and an optional
 * section title. Its Moshi adapter loads it from JSON, and it is carried between Android
 * components as a Parcelable.
 */
package com.dallenia.viewpagergallery.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Config(
  @Json(name = "default")
  var default: String? = null,
  @Json(name = "gallery_types")
  var gallerySubType: ArrayList<GallerySubType> = ArrayList(),
  @Json(name = "section_title")
  var sectionTitle: String? = null
) : Parcelable {
  companion object CREATOR : Parcelable.Creator<Config> {
    override fun createFromParcel(parcel: Parcel): Config {
      return Config(parcel)
    }

    override fun newArray(size: Int): Array<Config?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * Mirrors writeToParcel: the default string, then a size count followed by that many
   * GallerySubType entries, then the section title. Changing one order without the other misaligns
   * every later read.
   */
  private constructor(parcel: Parcel) : this(
      parcel.readString(),
      parcel.readInt().let { size ->
        ArrayList<GallerySubType>(size).apply {
          for (i in 0 until size) {
            add(kotlinx.parcelize.parcelableCreator<GallerySubType>().createFromParcel(parcel))
          }
        }
      },
      parcel.readString()
  )

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(default)
    parcel.writeInt(gallerySubType.size)
      for (type in gallerySubType) {
        type.writeToParcel(parcel, flags)
      }

    parcel.writeString(sectionTitle)
  }

}
