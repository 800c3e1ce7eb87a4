/*
 * Wraps a nullable list of ParentTownGroup items, which Moshi reads from the key "groups". When
 * sent through an Android Parcel, the list is written as a presence flag, a count, and then each
 * item through that item's own writeToParcel.
 */
package com.dallenia.onboardingx.data.entities

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PTFeed(

    var groups : List<ParentTownGroup>? = null

):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag marks whether the nullable list follows, then its size and items
        val groups = groups
        if (groups != null) {
            parcel.writeInt(1)
            // The size goes before the items so the reader knows how many records follow; an empty
            // list writes 1 and then 0, and it comes back as an empty list, not as null.
            parcel.writeInt(groups.size)
            for (group in groups) {
                group.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PTFeed> {
        override fun createFromParcel(parcel: Parcel): PTFeed {
            val groups = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // Presizes the list to the parcelled count; three groups are read as the flag 1,
                // the size 3, and then three ParentTownGroup records in order.
                val list = ArrayList<ParentTownGroup>(size)
                repeat(size) {
                    list.add(ParentTownGroup.CREATOR.createFromParcel(parcel)!!)
                }
                list
            } else {
                null
            }
            return PTFeed(groups)
        }

        override fun newArray(size: Int): Array<PTFeed?> {
            return arrayOfNulls(size)
        }
    }
}
