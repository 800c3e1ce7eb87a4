/*
 * Level entry with a number, name, image and points that Moshi reads from JSON and Android can
 * pass between components as a Parcelable.
 */
package com.velvovan.rewards.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Stage(

  var level: Int = 0,

  @Json(name = "level_name")
  var levelName: String? = null,

  @Json(name = "level_image")
  var levelImage: String? = null,

  @Json(name = "level_points")
  var levelPoints: Int = 0

) : Parcelable {

  /**
   * The write order here must match the read order in createFromParcel, or values land in the
   * wrong properties.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(level)
    parcel.writeString(levelName)
    parcel.writeString(levelImage)
    parcel.writeInt(levelPoints)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to rebuild
   * Stage instances.
   */
  companion object CREATOR : Parcelable.Creator<Stage> {
    override fun createFromParcel(parcel: Parcel): Stage {
      return Stage(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt())
    }

    override fun newArray(size: Int): Array<Stage?> {
      return arrayOfNulls(size)
    }
  }
}
