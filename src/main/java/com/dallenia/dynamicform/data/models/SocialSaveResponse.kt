/*
 * Wraps an optional list of SocialAccounts for JSON through Moshi and for Android Parcel
 * transport. writeToParcel writes a 0 flag for a null list, otherwise 1, then the size and each
 * element in turn. createFromParcel must read that same sequence. An empty list writes 1 then 0
 * and reads back as an empty list, not null.
 */
package com.dallenia.dynamicform.data.models

import com.dallenia.vip.members.data.backend_entities.SocialAccounts
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SocialSaveResponse(
    @Json(name = "list")
    val list: List<SocialAccounts>? = null
) : Parcelable {
  // Parcelable implementation
  companion object CREATOR : Parcelable.Creator<SocialSaveResponse> {
    override fun createFromParcel(parcel: Parcel): SocialSaveResponse {
      return SocialSaveResponse(
          if (parcel.readInt() == 0) {
            null
          } else {
            val list = ArrayList<SocialAccounts>()
            repeat(parcel.readInt()) {
              list.add(SocialAccounts.CREATOR.createFromParcel(parcel))
            }
            list
          }
      )
    }

    override fun newArray(size: Int): Array<SocialSaveResponse?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.apply {
      if (list == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(list.size)
        list.forEach { it.writeToParcel(this, flags) }
      }
    }
  }
}
