/*
 * Holds an optional allowed flag and TapMessage, with JSON and Parcel forms that both keep null
 * distinct from a value.
 */
package com.dallenia.community.data.models.feed

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class BlockLevelData(
  @Json(name = "allowed") val allowed: Boolean? = null,
  @Json(name = "message") val message: TapMessage? = null
) : Parcelable {
  /**
   * Each field is preceded by a presence int. A null allowed is a single int 0, while false is
   * written as 1 then 0.
   */
  constructor(parcel: Parcel) : this(
    parcel.readInt().run {
      if (this == 0) null
      else parcel.readInt() != 0
    },
    parcel.readInt().run {
      if (this != 0) TapMessage.CREATOR.createFromParcel(parcel)
      else null
    }
  )

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (allowed != null) {
      parcel.writeInt(1)
      parcel.writeInt(if (allowed) 1 else 0)
    } else {
      parcel.writeInt(0)
    }
    // Must stay in the same order as the reads in the Parcel constructor, or message would be read
    // from the wrong ints.
    if (message != null) {
      parcel.writeInt(1)
      message.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }
  }

  companion object CREATOR : Parcelable.Creator<BlockLevelData> {
    override fun createFromParcel(parcel: Parcel): BlockLevelData {
      return BlockLevelData(parcel)
    }

    override fun newArray(size: Int): Array<BlockLevelData?> {
      return arrayOfNulls(size)
    }
  }
}
