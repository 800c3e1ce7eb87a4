/*
 * Carries a page of jobs as a total count plus an optional list of VIPJob items, mapped from the
 * JSON keys "total" and "list". The parcel holds total, a 1/0 list-presence flag, the size, and
 * then each VIPJob written by VIPJob's own writeToParcel. createFromParcel must read them in
 * exactly that order.
 */
package com.dallenia.vip.members.data.backend_entities

import com.dallenia.vip.members.data.models.VIPJob
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
data class VIPJobList(
    @Json(name = "total") var total: Int = 0,
    @Json(name = "list") var jobList: List<VIPJob>? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // total is written separately from the list, so it need not equal the list size. For
        // example, total 5 with two items writes the ints 5, 1, 2 and then two VIPJob records.
        parcel.writeInt(this.total)
        if (this.jobList != null) {
            parcel.writeInt(1)
            parcel.writeInt(this.jobList!!.size)
            this.jobList!!.forEach { item ->
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<VIPJobList> {
        override fun createFromParcel(parcel: Parcel): VIPJobList {
            return VIPJobList(
                total = parcel.readInt(),
                jobList = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val tmpVideo = ArrayList<VIPJob>(size)
                    var counter = size
                    while (counter != 0) {
                        tmpVideo.add(VIPJob.createFromParcel(parcel))
                        counter--
                    }
                    tmpVideo
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<VIPJobList?> {
            return arrayOfNulls(size)
        }
    }
}
