/*
 * Holds a response with a message, a status flag, two counts and an optional list of
 * ParentTownGroup, parsed by Moshi and passed between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must handle the same fields in the same order, with a
 * presence int before the nullable status and list.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.onboardingx.data.entities.ParentTownGroup

@Keep
@JsonClass(generateAdapter = true)
data class ParentTownTopics(
  @Json(name = "message")
  var message: String? = null,
  @Json(name = "status")
  var status: Boolean? = null,
  @Json(name = "status_code")
  var statusCode: Int = 0,
  @Json(name = "notif_count")
  var notifCount: Int = 0,
  @Json(name = "groups")
  var groups: List<ParentTownGroup>? = null,
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(message)
    // Nullable values are preceded by a presence flag
    val status = this.status
    // true is written as 1,1, false as 1,0, and null as a single 0. createFromParcel checks that
    // first int before reading a value.
    if (status != null) {
      parcel.writeInt(1)
      parcel.writeInt(if (status) 1 else 0)
    } else {
      parcel.writeInt(0)
    }
    parcel.writeInt(statusCode)
    parcel.writeInt(notifCount)
    val groups = this.groups
    if (groups != null) {
      parcel.writeInt(1)
      // The size lets createFromParcel read back exactly that many elements. For example, two
      // groups write 1, 2 and then the two parcelables.
      parcel.writeInt(groups.size)
      for (group in groups) {
        parcel.writeParcelable(group, flags)
      }
    } else {
      parcel.writeInt(0)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<ParentTownTopics> {
    override fun createFromParcel(parcel: Parcel): ParentTownTopics {
      val message = parcel.readString()
      val status = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
      val statusCode = parcel.readInt()
      val notifCount = parcel.readInt()
      var groups: ArrayList<ParentTownGroup?>? = null
      if (parcel.readInt() != 0) {
        var size = parcel.readInt()
        groups = ArrayList(size)
        while (size != 0) {
          // Elements load with this class's class loader. A null element is kept, hence the
          // nullable element type and the unchecked cast at the return.
          groups.add(parcel.readParcelable(ParentTownTopics::class.java.classLoader))
          size--
        }
      }
      @Suppress("UNCHECKED_CAST")
      return ParentTownTopics(message, status, statusCode, notifCount,
          groups as List<ParentTownGroup>?)
    }

    override fun newArray(size: Int): Array<ParentTownTopics?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ParentTownTopics> = Creator()
  }
}
