/*
 * Holds a label, an icon and a key that Moshi reads from JSON and that travel through Parcels,
 * each as a nullable String.
 */
package com.dallenia.recipe.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Property(

  @Json(name = "label")
  var label: String? = "",

  @Json(name = "icon")
  var icon: String? = "",

  @Json(name = "key")
  var key: String? = "") : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * The write order label, icon, key is the order createFromParcel reads, so the two must change
   * together.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(label)
    parcel.writeString(icon)
    parcel.writeString(key)
  }

  companion object CREATOR : Parcelable.Creator<Property> {

    override fun createFromParcel(parcel: Parcel): Property {
      return Property(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<Property?> {
      return arrayOfNulls(size)
    }
  }
}
