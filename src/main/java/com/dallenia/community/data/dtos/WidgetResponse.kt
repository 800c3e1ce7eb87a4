/*
 * Holds one widget's images, title texts, colours and target, mapped from snake_case JSON keys by
 * the @Json names, with every field defaulting to the empty string. It implements Parcelable by
 * hand so it can travel in an Android Parcel.
 */
package com.dallenia.community.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WidgetResponse(
  @Json(name = "left_img")
  var leftImage: String="",
  @Json(name = "right_img")
  var rightImage: String="",
  @Json(name = "sub_title")
  var subTitle: String="",
  @Json(name = "text_color")
  var textColor: String="",
  @Json(name = "background_color")
  var bgColor: String="",

  @Json(name = "target_url")
  var targetUrl: String="",

  @Json(name = "target")
  var target: String="",

  @Json(name = "title")
  var title: String="",

  ) : Parcelable {

  /**
   * Writes the eight strings in constructor order; createFromParcel reads them back by position,
   * so reordering either side scrambles every field.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(leftImage)
    parcel.writeString(rightImage)
    parcel.writeString(subTitle)
    parcel.writeString(textColor)
    parcel.writeString(bgColor)
    parcel.writeString(targetUrl)
    parcel.writeString(target)
    parcel.writeString(title)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<WidgetResponse> {
    override fun createFromParcel(parcel: Parcel): WidgetResponse {
      // Each read must be non-null, since the !! throws if a null string comes out of the parcel.
      return WidgetResponse(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<WidgetResponse?> {
      return arrayOfNulls(size)
    }
  }
}
