/*
 * Holds an optional list of TrackerOnDemandData parsed from a JSON "data" key and lets it travel
 * through an Android Parcel. The list is written as a presence flag, then its size, then each
 * element in order. CREATOR reads back in that same sequence, returning null for a 0 flag and an
 * empty list when the size is 0.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Trackers(

    @Json(name = "data")
    val listTrackerAsset: List<TrackerOnDemandData>?

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The elvis branch runs only when the list is null. When it is present, let returns Unit, not
    // null, so the 0 flag is not written after the elements.
    listTrackerAsset?.let {
      parcel.writeInt(1)
      parcel.writeInt(it.size)
      it.forEach { item ->
        item.writeToParcel(parcel, 0)
      }
    } ?: parcel.writeInt(0)
  }

  companion object CREATOR : Parcelable.Creator<Trackers> {
    override fun createFromParcel(parcel: Parcel): Trackers {
      val list: ArrayList<TrackerOnDemandData>?
      if (parcel.readInt() != 0) {
        var size = parcel.readInt()
        list = ArrayList(size)
        while (size != 0) {
          // Elements follow one after another with no per-item flag, matching the write side's
          // forEach.
          list.add(TrackerOnDemandData.CREATOR.createFromParcel(parcel) as TrackerOnDemandData)
          size--
        }
      } else {
        list = null
      }
      return Trackers(list)
    }

    override fun newArray(size: Int): Array<Trackers?> {
      return arrayOfNulls(size)
    }
  }
}
