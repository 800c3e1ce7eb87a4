/*
 * Carries one tag between Moshi JSON and Android Parcels; the JSON key tag_id maps to tagId, and
 * isSelected keeps its own key, defaulting to 0 as tagId defaults to -1.
 */
package com.dallenia.app_share_rating.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Tags(
    @Json(name = "tag_id") val tagId: Int = -1,
    @Json(name = "tag") val tag: String?,
    var isSelected: Int = 0
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Tags> {
        override fun createFromParcel(parcel: Parcel): Tags {
            // Values are read in the exact order writeToParcel writes them (tagId, tag,
            // isSelected); changing either side alone shifts every later field.
            return Tags(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Tags?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.tagId)
        out.writeString(this.tag)
        out.writeInt(isSelected)
    }
}
