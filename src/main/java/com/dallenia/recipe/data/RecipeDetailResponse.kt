/*
 * Wraps an optional Detail read from JSON and makes it Parcelable, encoding null as a presence
 * flag placed ahead of Detail's own data.
 */
package com.dallenia.recipe.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class RecipeDetailResponse(

  @Json(name = "detail")
  val detail: Detail? = null) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A 0 alone marks a missing detail; otherwise 1 is followed by whatever Detail writes.
    // createFromParcel reads this flag before deciding whether to call Detail.CREATOR.
    if (detail == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1);
      detail.writeToParcel(parcel, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<RecipeDetailResponse> {

    override fun createFromParcel(parcel: Parcel): RecipeDetailResponse {
      return RecipeDetailResponse(
        if (parcel.readInt() == 0) null else Detail.CREATOR.createFromParcel(parcel)
        )
    }

    override fun newArray(size: Int): Array<RecipeDetailResponse?> {
      return arrayOfNulls(size)
    }
  }
}
