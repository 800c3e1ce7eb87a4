/*
 * Holds whether location capture is enabled, a key, the popup text and a form label. Moshi maps
 * these fields from snake_case names, with isEnable defaulting to false. As a Parcelable it writes
 * the flag as an int before the three strings and reads them back in the same order.
 */
package com.dallenia.dynamicform.data.backend_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LocationInfo(
  @Json(name = "is_enable") var isEnable: Boolean = false,
  @Json(name = "key") var key: String? = null,
  @Json(name = "popup_text") var popupText: String? = null,
  @Json(name = "form_label_text") var formLabelText: String? = null
  ) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Parcel has no boolean field here, so the flag is written as 1 or 0.
    parcel.writeInt(if (isEnable) 1 else 0)
    parcel.writeString(key)
    parcel.writeString(popupText)
    parcel.writeString(formLabelText)
  }


  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<LocationInfo> {
    /**
     * Reads the fields in the order writeToParcel wrote them; any non-zero int becomes true.
     */
    override fun createFromParcel(parcel: Parcel): LocationInfo {
      return LocationInfo(
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<LocationInfo?> {
      return arrayOfNulls(size)
    }
  }
}
