/*
 * Holds a named list of ParentTownUserSettings that Moshi fills from JSON and that can be written
 * to and rebuilt from a Parcel, so writeToParcel and ParcelCreator must use the same field order.
 */
package com.dallenia.onboardingx.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ParentTownExtraSettings(
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "settings")
    var settingsList: List<ParentTownUserSettings>? = null


) : Parcelable {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ParentTownExtraSettings> = ParcelCreator()
  }

  override fun describeContents() : Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel!!.writeString(this.name)
    // A leading 1 or 0 lets the reader tell a null list from an empty one, since neither would
    // otherwise write any elements.
    if (this.settingsList != null) {
      parcel.writeInt(1)
      parcel.writeInt(this.settingsList!!.size)
      for (v in this.settingsList!!) {
        v.writeToParcel(parcel, 0)
      }
    } else {
      parcel.writeInt(0)
    }
  }

  class ParcelCreator : Parcelable.Creator<ParentTownExtraSettings> {
    override fun createFromParcel(`in`: Parcel): ParentTownExtraSettings {
      val name = `in`.readString()
      val list: ArrayList<ParentTownUserSettings>?
      if (`in`.readInt() != 0) {
        var size = `in`.readInt()
        list = ArrayList(size)
        // Counts down from the written size and reads one element per pass, so a size of 0 yields
        // an empty list rather than null.
        while (size != 0) {
          list.add(ParentTownUserSettings.CREATOR.createFromParcel(`in`) as ParentTownUserSettings)
          size--
        }
      } else {
        list = null
      }
      return ParentTownExtraSettings(name, list)
    }
    override fun newArray(size: Int): Array<ParentTownExtraSettings?> {
      return arrayOfNulls<ParentTownExtraSettings>(size)
    }
  }
}
