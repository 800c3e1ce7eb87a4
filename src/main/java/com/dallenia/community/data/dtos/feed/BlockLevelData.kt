/*
 * Carries an optional allowed flag and an optional TapMessage, parsed by Moshi and written to a
 * Parcel. Each nullable field is preceded by a 0/1 presence int, so the Parcel layout depends on
 * which fields are set.
 */
package com.dallenia.community.data.dtos.feed

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class BlockLevelData (
    @Json(name = "allowed")
    val allowed: Boolean? = null,
    @Json(name = "message")
    val message: TapMessage? = null
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        // For allowed, 0 means null; otherwise a second int follows holding 1 for true or 0 for
        // false, so false writes 1 then 0.
        if(allowed == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if(allowed) 1 else 0)
        }
        out.writeInt(if(message == null) 0 else 1)
        message?.writeToParcel(out, flag)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<BlockLevelData> {
            override fun createFromParcel(input: Parcel): BlockLevelData {
                // Kotlin evaluates these arguments left to right, so the reads follow the write
                // order.
                return BlockLevelData(
                    if (input.readInt() == 0) null else input.readInt()!=0,
                    if (input.readInt() != 0) TapMessage.CREATOR.createFromParcel(input) else null,
                )
            }

            override fun newArray(size: Int): Array<BlockLevelData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
