/*
 * Wraps a list of ToolUpdate entries together with a version number, readable from JSON and
 * passable as a Parcel. writeToParcel writes a presence flag for tools, then the count and each
 * entry through ToolUpdate.writeToParcel, then version. The creator reads in exactly that order
 * and rebuilds each entry with ToolUpdate.CREATOR.
 */
package com.dallenia.utils.network

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@Keep
@JsonClass(generateAdapter = true)
data class ToolsUpdateResponse(
    @Json(name = "tools") val tools: List<ToolUpdate>? = null,
    @Json(name = "version") var version: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (tools == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size goes before the entries so the reader knows how many to read; for example:
            // flag 1, size 2, two entries, then version.
            out.writeInt(tools.size)
            for (i in tools.indices) {
                tools[i].writeToParcel(out, flags)
            }
        }

        out.writeInt(version)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToolsUpdateResponse> = ToolsUpdateResponseCreator()
    }

    class ToolsUpdateResponseCreator : Parcelable.Creator<ToolsUpdateResponse> {
        override fun createFromParcel(parcel: Parcel): ToolsUpdateResponse {
            val list = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val tools = ArrayList<ToolUpdate>(size)
                repeat(size) { tools.add(ToolUpdate.CREATOR.createFromParcel(parcel)) }
                tools
            }
            // version is read after the list because it was written last. A null list wrote only
            // flag 0, so the next int is version.
            return ToolsUpdateResponse(list, parcel.readInt())
        }

        override fun newArray(size: Int): Array<ToolsUpdateResponse?> {
            return arrayOfNulls<ToolsUpdateResponse?>(size)
        }

    }
}
