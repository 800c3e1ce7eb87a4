/*
 * Holds a due date and a list of child records, and turns them into and out of an Android Parcel.
 * The Moshi adapter for JSON is generated from the class annotation. writeToParcel and
 * createFromParcel share one field order: the due date string, then a presence flag, then the size
 * and each child. A change to either method must be mirrored in the other.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.dallenia.trackerx.models.ParentTownChildInfo

import java.util.ArrayList

@JsonClass(generateAdapter = true)
@Keep
data class ParentTownChildInfoList(
    @Json(name = "due_date") var dueDate: String? = null,
    @Json(name = "kids") val kids: List<ParentTownChildInfo>? = null
) : Parcelable {
    /**
     * Returns the kids property as it is, so the result is null when no list was set.
     */
    fun childInfoList() = kids


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dueDate)
        if (kids == null) {
            // A 0 flag marks a null list and a 1 flag is followed by a size, so the reader can
            // tell a null list from an empty one.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(kids.size)
            kids.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
    }


    companion object CREATOR : Parcelable.Creator<ParentTownChildInfoList> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ParentTownChildInfoList {
            // Reads must follow the exact order used by writeToParcel, or every later value is
            // taken from the wrong bytes.
            val dueDate = parcel.readString()
            val kids: ArrayList<ParentTownChildInfo?>? =
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<ParentTownChildInfo?>(size).apply {
                        for (i in 0 until size) {
                            add(
                                parcel.readParcelable<ParentTownChildInfo>(
                                    ParentTownChildInfoList::class.java.classLoader
                                )
                            )
                        }
                    }
                }
            // The cast is unchecked, so the elements are not checked for null here.
            return ParentTownChildInfoList(dueDate, kids as List<ParentTownChildInfo>?)
        }

        override fun newArray(size: Int): Array<ParentTownChildInfoList?> {
            // Backs Parcelable array creation and returns an array with every slot null.
            return arrayOfNulls(size)
        }
    }
}
