/*
 * Holds one page of VIP jobs: a total count, an optional job list and optional unlock card data,
 * read from the JSON keys total, list and unlock_card and passed between Android components as a
 * Parcelable. writeToParcel and createFromParcel must stay in step. Each nullable field is written
 * as an int flag (0 or 1) followed by its content, and the list also writes its size before its
 * items. The reader consumes the ints in exactly that order.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class VIPJobList(
    @Json(name = "total")
    var total: Int = 0,
    @Json(name = "list")
    var jobList: List<VIPJob>? = null,
    @Json(name = "unlock_card")
    var unlockCardData: UnlockCardData? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(total)
        // A null list writes only 0, while an empty list writes 1 then 0. A two-job list writes 1,
        // then 2, then each job's fields in turn.
        jobList.let { jobList ->
            if (jobList == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(jobList.size)
                jobList.forEach {
                    it.writeToParcel(dest, flags)
                }
            }
        }
        unlockCardData.let { cardData ->
            if (cardData == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                cardData.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<VIPJobList> {
        override fun createFromParcel(parcel: Parcel): VIPJobList {
            val total = parcel.readInt()
            val jobList = parcel.readInt().let {
                if (it == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // List(size) calls the lambda in index order, so each call reads the next job
                    // from the parcel's current position.
                    List(size) { VIPJob.CREATOR.createFromParcel(parcel) }
                }
            }
            // Any nonzero flag counts as present, which matches the 1 written by writeToParcel.
            val unlockCardData = if (parcel.readInt() != 0) {
                UnlockCardData.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            return VIPJobList(total, jobList, unlockCardData)
        }

        override fun newArray(size: Int): Array<VIPJobList?> {
            return arrayOfNulls(size)
        }
    }
}
