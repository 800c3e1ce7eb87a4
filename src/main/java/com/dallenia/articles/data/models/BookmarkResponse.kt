/*
 * Holds whether an item is bookmarked, read from the JSON key is_bookmarked and passed between
 * Android components as a Parcel holding a single int.
 */
package com.dallenia.articles.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BookmarkResponse(
    @Json(name = "is_bookmarked") var isBookmarked: Boolean = false
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      // Stored as 1 or 0, and createFromParcel maps any nonzero int back to true, so both sides
      // must keep this single int.
      writeInt(if (isBookmarked) 1 else 0)

    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<BookmarkResponse> {
    override fun createFromParcel(parcel: Parcel): BookmarkResponse {
      return BookmarkResponse(
          parcel.readInt() != 0
      )
    }


    override fun newArray(size: Int): Array<BookmarkResponse?> {
      return arrayOfNulls(size)
    }
  }
}
