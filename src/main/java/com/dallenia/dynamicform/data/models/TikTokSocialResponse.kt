/*
 * Holds optional TikTok user and stats objects for JSON through Moshi and for Android Parcel
 * transport. Each property is written as a 0 or 1 presence flag, followed by its own parcel data
 * only when present, user before stats. createFromParcel reads flags and payloads in that same
 * order, so changing either side means changing the other.
 */
package com.dallenia.dynamicform.data.models

import com.dallenia.vip.members.data.backend_entities.TikTokUser
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TikTokSocialResponse(
    @Json(name = "user") var user: TikTokUser? = null,
    @Json(name = "stats") var stats: TikTokStatus? = null
) : Parcelable {
  // Parcelable implementation
  companion object CREATOR : Parcelable.Creator<TikTokSocialResponse> {
    override fun createFromParcel(parcel: Parcel): TikTokSocialResponse {
      return TikTokSocialResponse(
          if (parcel.readInt() == 0) null else TikTokUser.CREATOR.createFromParcel(parcel),
          if (parcel.readInt() == 0) null else TikTokStatus.CREATOR.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<TikTokSocialResponse?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.apply {
      writeInt(if (user == null) 0 else 1)
      user?.writeToParcel(this, flags)
      writeInt(if (stats == null) 0 else 1)
      stats?.writeToParcel(this, flags)
    }
  }
}
