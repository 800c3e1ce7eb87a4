/*
 * Holds one tool entry decoded from JSON by Moshi and lets it travel between Android components as
 * a Parcel. writeToParcel writes the three strings and then isNew, and ToolUpdateCreator reads the
 * same fields back in the same order, so the two methods must always change together.
 */
package com.dallenia.utils.network

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ToolUpdate(
    @Json(name = "type") val type: String? = null,
    @Json(name = "badge_title") val badgeTitle: String? = null,
    @Json(name = "image") val imageString: String? = null,
    @Json(name = "is_new") var isNew: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(badgeTitle)
        out.writeString(imageString)
        // A presence flag precedes the value; null is written as a single 0
        val isNew = this.isNew
        if (isNew == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(isNew)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToolUpdate> = ToolUpdateCreator()
    }

    class ToolUpdateCreator : Parcelable.Creator<ToolUpdate> {
        override fun createFromParcel(parcel: Parcel): ToolUpdate {
            // Values are read in write order: three strings, then the presence flag. A flag of 0
            // gives null, and the value int is read only after a nonzero flag, so flag 1 followed
            // by 5 gives isNew = 5.
            return ToolUpdate(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ToolUpdate?> {
            return arrayOfNulls<ToolUpdate?>(size)
        }
    }
}
