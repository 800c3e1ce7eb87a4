/*
 * Holds a level string and optional BlockLevelData, readable from JSON through its Moshi adapter
 * and passable between Android components as a Parcelable.
 */
package com.dallenia.community.data.models.feed

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class BlockLevel(
  @Json(name = "level") val level: String? = null,
  @Json(name = "data") val blockLevelData: BlockLevelData? = null
) : Parcelable {
  /**
   * Reads fields in the order writeToParcel writes them: the string, then a presence flag, then
   * the nested data only when the flag is non-zero.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readInt().run {
      if (this != 0) BlockLevelData.CREATOR.createFromParcel(parcel)
      else null
    }
  )

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(level)
    if (blockLevelData != null) {
      parcel.writeInt(1)
      // The flags argument is not forwarded, so the nested data always gets 0.
      blockLevelData.writeToParcel(parcel, 0)
    } else {
      parcel.writeInt(0)
    }
  }

  companion object CREATOR : Parcelable.Creator<BlockLevel> {
    override fun createFromParcel(parcel: Parcel): BlockLevel {
      return BlockLevel(parcel)
    }

    override fun newArray(size: Int): Array<BlockLevel?> {
      return arrayOfNulls(size)
    }
  }
}
