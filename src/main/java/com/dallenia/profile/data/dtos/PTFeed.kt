/*
 * Carries an optional list of groups and passes it through a Parcel in a fixed sequence.
 * writeToParcel writes a presence flag (0 for null, 1 otherwise), then the count, then each
 * group's fields inline. createFromParcel reads the same sequence back, so the two methods must
 * change together.
 */
package com.dallenia.profile.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PTFeed(
    var groups: List<ParentTownGroup>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            if (groups == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(groups!!.size)
                groups?.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
    }


    companion object CREATOR : Parcelable.Creator<PTFeed> {
        override fun createFromParcel(parcel: Parcel): PTFeed {
            return with(parcel) {
                // Groups are written inline with no class header, so each one has to be rebuilt by
                // calling ParentTownGroup.createFromParcel directly.
                val _groups = if (readInt() == 0) {
                    null
                } else {
                    val total = readInt()
                    ArrayList<ParentTownGroup>(total).apply {
                        repeat(total) { add(ParentTownGroup.createFromParcel(parcel)) }
                    }
                }

                PTFeed(
                    groups = _groups
                )
            }
        }

        override fun newArray(size: Int): Array<PTFeed?> {
            return arrayOfNulls(size)
        }
    }

}
