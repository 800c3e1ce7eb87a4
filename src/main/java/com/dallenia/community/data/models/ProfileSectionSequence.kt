/*
 * Parcelable model holding one optional "type" string, which it writes to a parcel and rebuilds
 * from it as that single value.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProfileSectionSequence constructor(
  @Json(name = "type")
  var type: String? = null
) : Parcelable {

  /**
   * createFromParcel reads exactly this one string back, so any field added here must be written
   * and read in the same order.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(type)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ProfileSectionSequence> {

    override fun createFromParcel(parcel: Parcel): ProfileSectionSequence {
      return ProfileSectionSequence(parcel.readString())
    }

    override fun newArray(size: Int): Array<ProfileSectionSequence?> {
      return arrayOfNulls(size)
    }

  }
}
