/*
 * Holds an optional minimum and maximum image count. Moshi reads it from min_count and max_count,
 * and it is parcelled with a presence flag before each number so that a null survives the round
 * trip.
 */
package com.dallenia.dynamicform.data.backend_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ImageValidations(
  @Json(name = "min_count") var minCount: Int? = null,
  @Json(name = "max_count") var maxCount: Int? = null
) : Parcelable{

  /**
   * Each field is written as 1 followed by its value, or as a lone 0 when it is null. For example,
   * minCount 3 with maxCount null writes 1, 3, 0. createFromParcel reads the flag and reads a
   * value only when the flag is non-zero.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    minCount?.let {
      parcel.writeInt(1)
      parcel.writeInt(it)
    } ?: run { parcel.writeInt(0) }
    maxCount?.let {
      parcel.writeInt(1)
      parcel.writeInt(it)
    } ?: run { parcel.writeInt(0) }

  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ImageValidations> {
    override fun createFromParcel(parcel: Parcel): ImageValidations {
      return ImageValidations(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt())
    }

    override fun newArray(size: Int): Array<ImageValidations?> {
      return arrayOfNulls(size)
    }
  }
}
