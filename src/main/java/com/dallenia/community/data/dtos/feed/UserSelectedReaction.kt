/*
 * A reaction summary with a count label and a list of DisplayReaction entries. It is parsed from
 * the JSON keys total and list and written to a Parcel by hand.
 */
package com.dallenia.community.data.dtos.feed

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class UserSelectedReaction (
    @Json(name = "total")
    val totalReactionCountLabel: String?,
    @Json(name = "list")
    val displayReaction: List<DisplayReaction>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcel layout is the label, then 0 for a null list, or 1 followed by the size and each
     * entry's own fields. Example: two entries produce label, 1, 2, entry one, entry two. No class
     * name is written, so the reader assumes every entry is a DisplayReaction.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.totalReactionCountLabel)
        if (this.displayReaction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.displayReaction.size)
            this.displayReaction.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<UserSelectedReaction> {
        override fun createFromParcel(parcel: Parcel): UserSelectedReaction {
            return UserSelectedReaction(
                totalReactionCountLabel = parcel.readString(),
                displayReaction = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<DisplayReaction>(size).apply {
                        // DisplayReaction's Creator is fetched once, before the loop, and reused
                        // for each entry.
                        val creator = kotlinx.parcelize.parcelableCreator<DisplayReaction>()
                        for (i in 0 until size) {
                            this.add(creator.createFromParcel(parcel))
                        }
                    }
                })
        }

        override fun newArray(size: Int): Array<UserSelectedReaction?> {
            return arrayOfNulls(size)
        }
    }
}
