/*
 * Models one section of a landing page: display strings, a see-all flag and an optional list of
 * CuisineData. Moshi fills it from JSON, and Android passes it between components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, so any new
 * constructor field needs a matching write and read at the same position.
 */
package com.dallenia.recipe.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LandingPageSection(

  @Json(name = "section")
  var section: String? = "",

  @Json(name = "label")
  var label: String? = "",

  @Json(name = "see_all")
  var seeAll: Boolean = false,

  @Json(name = "design_type")
  var designType: String? = "",

  @Json(name = "share_message")
  var shareMessage: String? = "",

  @Json(name = "type")
  var type: String? = "",

  @Json(name = "data")
  var `data`: List<CuisineData>? = null,

  @Json(name = "key")
  var key: String? = "") : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(section)
    parcel.writeString(label)
    // The Boolean travels as an Int, 1 or 0, and the reader turns any non-zero value back into
    // true.
    parcel.writeInt(if (seeAll) 1 else 0)
    parcel.writeString(designType)
    parcel.writeString(shareMessage)
    parcel.writeString(type)
    val data = this.data
    // A null list and an empty list stay distinct: null writes only a 0 flag, and an empty list
    // writes 1 and then a size of 0.
    if (data == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1);
      parcel.writeInt(data.size)
      for (data in data) {
        data.writeToParcel(parcel, flags)
      }
    }
    parcel.writeString(key)
  }

  companion object CREATOR : Parcelable.Creator<LandingPageSection> {

    override fun createFromParcel(parcel: Parcel): LandingPageSection {
      return LandingPageSection(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
          val size = parcel.readInt()
          ArrayList<CuisineData>(size).apply {
            repeat(size) {
              add(CuisineData.CREATOR.createFromParcel(parcel))
            }
          }
        },
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<LandingPageSection?> {
      return arrayOfNulls(size)
    }
  }
}
