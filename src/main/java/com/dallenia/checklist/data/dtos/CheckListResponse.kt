/*
 * Holds a checklist response: a list of CheckList categories plus type, sequence and kid_id
 * values, mapped from JSON and flattened into an Android Parcel. writeToParcel emits the flagged
 * list with its count and each CheckList inline, then type, the flagged sequence and kidId.
 * createFromParcel reads them back in the same order, delegating each list entry to
 * CheckList.CREATOR, which in turn reads its items.
 */
package com.dallenia.checklist.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CheckListResponse(
    @Json(name = "checklist")
    var checkList: List<CheckList>? = null,
    @Json(name = "type")
    var type: String? = null,
    @Json(name = "sequence")
    var sequence: Int? = null,
    @Json(name = "kid_id")
    var kidId: String? = null
) : Parcelable {

    // Nullable values are preceded by a flag: 1 when present, 0 when null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val checkList = this.checkList
        if (checkList != null) {
            parcel.writeInt(1)
            parcel.writeInt(checkList.size)
            for (list in checkList) {
                // Each category writes its own nested items, so this parcel's layout depends on
                // CheckList and CheckListItem keeping their writers and creators in step.
                list.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(type)
        val sequence = this.sequence
        if (sequence != null) {
            parcel.writeInt(1)
            parcel.writeInt(sequence)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(kidId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckListResponse> {
        override fun createFromParcel(parcel: Parcel): CheckListResponse {
            var checkList: ArrayList<CheckList>? = null
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                checkList = ArrayList(size)
                while (size != 0) {
                    checkList.add(CheckList.CREATOR.createFromParcel(parcel))
                    size--
                }
            }
            val type = parcel.readString()
            // A 0 flag yields a null sequence without reading a value, matching the writer, which
            // writes nothing after a 0 flag.
            val sequence: Int? = if (parcel.readInt() != 0) parcel.readInt() else null
            val kidId = parcel.readString()
            return CheckListResponse(checkList, type, sequence, kidId)
        }

        override fun newArray(size: Int): Array<CheckListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
