/*
 * Wraps one optional req_api string that is read from JSON and passed between Android components
 * as a Parcelable holding just that string.
 */
package com.dallenia.dynamicform.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class NextForm(
  @Json(name = "req_api")
  var reqApi: String? = null,
) : Parcelable {
  class NextFormCreator: Parcelable.Creator<NextForm> {
    /**
     * Reads the single string that writeToParcel writes, so a null reqApi survives the round trip.
     */
    override fun createFromParcel(parcel: Parcel) = NextForm(parcel.readString())

    override fun newArray(size: Int) = arrayOfNulls<NextForm>(size)
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.reqApi)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<NextForm> = NextFormCreator()
  }
}
