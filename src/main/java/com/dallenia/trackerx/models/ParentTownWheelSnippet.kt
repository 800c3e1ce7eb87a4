/*
 * Holds one snippet entry read from JSON under the listed keys and carries it through Android
 * Parcels. writeToParcel and the nested creator are a pair that must stay in step: the creator
 * reads the eleven values back in exactly the order and with the types they were written.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ParentTownWheelSnippet(
    @Json(name = "snippets")
    var snippets: String? = null,
    @Json(name = "height")
    var height: String? = null,
    @Json(name = "weight")
    var weight: String? = null,
    @Json(name = "image_url")
    var imageUrl: String? = null,
    @Json(name = "days")
    var daysCount: String? = null,
    @Json(name = "visible_age1")
    var visibleAge1: String? = null,
    @Json(name = "visible_age2")
    var visibleAge2: String = "",
    @Json(name = "hc")
    var headCircumference: String = "",
    @Json(name = "week")
    var week: Int = 0,
    var date: String? = null,
    @Json(name = "month")
    var month: Int = 0
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(snippets)
        parcel.writeString(height)
        parcel.writeString(weight)
        parcel.writeString(imageUrl)
        parcel.writeString(daysCount)
        parcel.writeString(visibleAge1)
        parcel.writeString(visibleAge2)
        parcel.writeString(headCircumference)
        parcel.writeInt(week)
        parcel.writeString(date)
        parcel.writeInt(month)
    }

    class ParentTownWheelSnippetCreator: Parcelable.Creator<ParentTownWheelSnippet>{
        override fun createFromParcel(parcel: Parcel): ParentTownWheelSnippet {
            // Arguments follow constructor order, matching the write order; the two !! hold
            // because visibleAge2 and headCircumference are non-null and so were never written as
            // null.
            return ParentTownWheelSnippet(parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()!!,
                parcel.readString()!!, parcel.readInt(), parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ParentTownWheelSnippet?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParentTownWheelSnippet> = ParentTownWheelSnippetCreator()
    }
}
