/*
 * Holds six nullable strings that Moshi maps to and from JSON under snake_case keys, and that
 * Android can pass as a Parcel. writeToParcel writes the six strings in declaration order, and the
 * nested creator reads them back by position into the primary constructor, so the two lists must
 * stay in step.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data  class ShareExperienceResponse(
  @Json(name = "title")
  var title: String? = null,

  @Json(name = "sub_title")
  var subTitle: String? = null,

  @Json(name = "image")
  var image: String? = null,

  @Json(name = "text_color")
  var textColor: String? = null,

  @Json(name = "bg_color")
  var bgColor: String? = null,

  @Json(name = "target")
  var target: String? = null,

) : Parcelable {
  /**
   * 0 means the Parcel carries no file descriptors or other special objects.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Values are read back by position, so this order must match the argument order in
   * createFromParcel.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
    dest.writeString(subTitle)
    dest.writeString(image)
    dest.writeString(textColor)
    dest.writeString(bgColor)
    dest.writeString(target)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ShareExperienceResponse> = ShareExperienceResponseCreator()
  }

  class ShareExperienceResponseCreator : Parcelable.Creator<ShareExperienceResponse> {
    /**
     * Each readString fills the next constructor parameter, from title through target.
     */
    override fun createFromParcel(parcel: Parcel): ShareExperienceResponse {
      return ShareExperienceResponse(
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString()
      )
    }

    /**
     * Returns a null-filled array for the framework to populate.
     */
    override fun newArray(size: Int): Array<ShareExperienceResponse?> {
      return arrayOfNulls(size)
    }
  }
}
