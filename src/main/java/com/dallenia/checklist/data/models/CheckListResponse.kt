/*
 * Wraps a response holding a list of CheckList categories plus type, sequence and kidId fields,
 * readable from JSON via Moshi and storable in an Android Parcel. Writing nests each CheckList,
 * and through it each CheckListItem, so the whole tree goes out in one pass. The creator must read
 * the fields in exactly the order writeToParcel produced them.
 */
package com.dallenia.checklist.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CheckListResponse(
    @Json(name = "checklist")
    var checkList: MutableList<CheckList>? = null,
    @Json(name = "type")
    var type: String? = null,
    @Json(name = "sequence")
    var sequence: Int? = null,
    @Json(name = "kid_id")
    var kidId: String? = null
) : Parcelable {
    class CheckListResponseCreator : Parcelable.Creator<CheckListResponse> {
        override fun createFromParcel(source: Parcel): CheckListResponse {
            return CheckListResponse(
                if (source.readInt() == 0) { null } else {
                    // Reads the count that follows the presence flag, then rebuilds that many
                    // CheckList objects through CheckList.CREATOR. A count of 0 yields an empty
                    // list rather than null.
                    source.readInt().let { size -> ArrayList<CheckList>(size).apply { repeat(size) { add(CheckList.CREATOR.createFromParcel(source)) } } }
                },
                source.readString(),
                if (source.readInt() == 0) { null } else { source.readInt() },
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<CheckListResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckListResponse> = CheckListResponseCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes a flag, then the size, then each category. For example, two categories write 1,
        // 2, followed by both CheckList payloads.
        if (checkList == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(checkList!!.size); for (checkList in checkList!!) { checkList.writeToParcel(parcel, flags) } }
        parcel.writeString(type)
        // Same flag-then-value scheme as the Int ids, so null and 0 remain distinguishable.
        if (sequence == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(sequence!!) }
        parcel.writeString(kidId)
    }
}
