/*
 * Holds location settings read from JSON and carries them between Android components as a
 * Parcelable. writeToParcel and LocationInfoCreator must keep the same field order.
 */
package com.dallenia.dynamicform.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LocationInfo(
  @Json(name = "is_enable")
  var isEnable: Boolean = false,
  @Json(name = "key")
  var key: String? = null,
  @Json(name = "popup_text")
  var popupText: String? = null,
  @Json(name = "form_label_text")
  var formLabelText: String? = null,
) : Parcelable {
  class LocationInfoCreator: Parcelable.Creator<LocationInfo> {
    /**
     * Reads back in the order writeToParcel writes: the flag as an int, where any non-zero value
     * means true, then key, popupText and formLabelText.
     */
    override fun createFromParcel(parcel: Parcel) = LocationInfo(
        parcel.readInt() != 0, 
        parcel.readString(), 
        parcel.readString(), 
        parcel.readString())

    override fun newArray(size: Int) = arrayOfNulls<LocationInfo>(size)
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(if (this.isEnable) 1 else 0)
    dest.writeString(this.key)
    dest.writeString(this.popupText)
    dest.writeString(this.formLabelText)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LocationInfo> = LocationInfoCreator()
  }
}
