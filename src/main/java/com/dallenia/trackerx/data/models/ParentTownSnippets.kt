/*
 * Bundles wheel snippets, child records, tracker info, several date strings, a wheel type and the
 * smallest kid's id into one Moshi model that also implements Parcelable. writeToParcel writes the
 * fields in declaration order, and createFromParcel must read them back in that same order. The
 * two lists each get a presence flag and a size, but they are encoded differently. Snippets are
 * written as raw contents and read back through their CREATOR. Kids are written with
 * writeParcelable, which also records their class. smallestKidId has its own presence flag, so a
 * null survives the round trip even though the constructor default is 0.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.dallenia.trackerx.models.ParentTownChildInfo
import com.dallenia.utils.network.TrackerInfo

import java.util.ArrayList

@JsonClass(generateAdapter = true)
@Keep
data class ParentTownSnippets(
    @Json(name = "snippets") val snippets: List<ParentTownWheelSnippet>? = null,
    @Json(name = "kids") val kids: List<ParentTownChildInfo>? = null,
    @Json(name = "tracker_info") val trackerInfo: TrackerInfo? = null,
    @Json(name = "due_date") val dueDate: String? = null,
    @Json(name = "healing_loss_date") var healingLossDate: String? = null,
    @Json(name = "healing_start_date") var healingStartDate: String? = null,
    @Json(name = "wheel_type") val wheelType: String? = null,
    @Json(name = "smallest_dob") val smallestDob: String? = null,
    @Json(name = "smallest_kid_id") val smallestKidId: Int? = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag of 0 means null. A flag of 1 is followed by the count, so empty and null lists
        // stay distinct.
        if (snippets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(snippets.size)
            snippets.forEach {
                // This writes each snippet's fields with no class header. That is why the read
                // side must call ParentTownWheelSnippet.CREATOR directly instead of
                // readParcelable.
                it.writeToParcel(parcel, flags)
            }
        }

        if (kids == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(kids.size)
            kids.forEach {
                // writeParcelable stores the class name before the contents, so the reader needs a
                // class loader to rebuild each child.
                parcel.writeParcelable(it, flags)
            }
        }

        // writeParcelable also accepts a null tracker info, and readParcelable returns it as null.
        parcel.writeParcelable(trackerInfo, flags)
        parcel.writeString(dueDate)
        parcel.writeString(healingLossDate)
        parcel.writeString(healingStartDate)
        parcel.writeString(wheelType)
        parcel.writeString(smallestDob)

        // The leading 0 or 1 flag keeps null distinct from a real id. For example, the id 7 is
        // written as 1 then 7.
        if (smallestKidId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(smallestKidId)
        }
    }

    companion object CREATOR : Parcelable.Creator<ParentTownSnippets> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ParentTownSnippets {
            val snippets: ArrayList<ParentTownWheelSnippet>? =
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<ParentTownWheelSnippet>(size).apply {
                        for (i in 0 until size) {
                            // The reads happen in sequence, so each CREATOR call must consume
                            // exactly the bytes that one snippet's writeToParcel produced.
                            add(
                                ParentTownWheelSnippet.CREATOR.createFromParcel(parcel)
                            )
                        }
                    }
                }

            val kids: ArrayList<ParentTownChildInfo?>? =
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<ParentTownChildInfo?>(size).apply {
                        for (i in 0 until size) {
                            // This class's loader is passed so the recorded ParentTownChildInfo
                            // class can be resolved.
                            add(
                                parcel.readParcelable<ParentTownChildInfo>(
                                    ParentTownSnippets::class.java.classLoader
                                )
                            )
                        }
                    }
                }

            val trackerInfo =
                parcel.readParcelable<TrackerInfo>(ParentTownSnippets::class.java.classLoader)
            // These five strings are read in the same order they were written: dueDate,
            // healingLossDate, healingStartDate, wheelType, smallestDob.
            val dueDate = parcel.readString()
            val healingLossDate = parcel.readString()
            val healingStartDate = parcel.readString()
            val wheelType = parcel.readString()
            val smallestDob = parcel.readString()
            // The flag is read first. The id is read only when the flag is nonzero, which matches
            // the write side.
            val smallestKidId = if (parcel.readInt() == 0) null else parcel.readInt()

            // Arguments are positional, so this order must match the constructor's parameter
            // order. The kids cast is unchecked and does not check the elements for null.
            return ParentTownSnippets(
                snippets,
                kids as List<ParentTownChildInfo>?,
                trackerInfo,
                dueDate,
                healingLossDate,
                healingStartDate,
                wheelType,
                smallestDob,
                smallestKidId
            )
        }

        override fun newArray(size: Int): Array<ParentTownSnippets?> {
            return arrayOfNulls(size)
        }
    }
}
