/*
 * Holds one option key and value pair that Moshi reads from "option_key" and "option_value".
 * Android can pass it through a Parcel, which writes and reads the two strings in the same order.
 */
package com.dallenia.profile.v2.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep @JsonClass(generateAdapter = true) data class OptionKeyValue(
  @Json(name = "option_key") var optionKey: String? = null,
  @Json(name = "option_value") var optionValue: String? = null
) : Parcelable {
  override fun describeContents() = 0
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(optionKey)
    dest.writeString(optionValue)
  }

  /**
   * createFromParcel must read optionKey before optionValue, matching the order writeToParcel
   * uses.
   */
  class OptionKeyValueCreator : Parcelable.Creator<OptionKeyValue> {
    override fun createFromParcel(source: Parcel) =
        OptionKeyValue(source.readString(), source.readString())

    override fun newArray(size: Int) = arrayOfNulls<OptionKeyValue?>(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<OptionKeyValue> = OptionKeyValueCreator()
  }
}
