/*
 * Holds a level string with optional nested data, read from JSON by Moshi and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR must handle the fields in the same
 * order.
 */
package com.dallenia.community.data.dtos.feed

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class BlockLevel(
    @Json(name = "level") val level: String? = null,
    @Json(name = "data") val blockLevelData: BlockLevelData? = null
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(level)
        // A 0/1 presence flag precedes the nested data so the reader knows whether to parse it.
        out.writeInt(if(blockLevelData == null) 0 else 1)
        blockLevelData?.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BlockLevel> {
            override fun createFromParcel(input: Parcel): BlockLevel {
                // Arguments are evaluated left to right, matching the write order: level, then the
                // flag, then the nested data only when the flag is nonzero.
                return BlockLevel(
                    input.readString(),
                    if(input.readInt() == 0) null else BlockLevelData.CREATOR.createFromParcel(input)
                )
            }

            override fun newArray(size: Int): Array<BlockLevel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
