/*
 * Holds one application status, its label and colour strings, and is read from JSON through Moshi
 * and passed between Android components as a Parcelable. The parcel is read back by position, so
 * writeToParcel and CREATOR.createFromParcel must handle the five strings in the same order.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ApplicationStatusData constructor(
    @Json(name = "status")
    var status: String?,

    @Json(name = "label")
    var label: String?,

    @Json(name = "color")
    var color: String?,

    @Json(name = "status_hex_first_color")
    var status_hex_first_color: String?,

    @Json(name = "status_hex_second_color")
    var status_hex_second_color: String?
) : Parcelable {

    /**
     * Writes the fields in constructor order; any reordering here must be mirrored in
     * createFromParcel, or values land in the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status)
        out.writeString(label)
        out.writeString(color)
        out.writeString(status_hex_first_color)
        out.writeString(status_hex_second_color)
    }

    /**
     * Zero means no special objects such as file descriptors are flattened into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<ApplicationStatusData> {
        override fun createFromParcel(parcel: Parcel): ApplicationStatusData {
            // The five reads map, in order, to status, label, color and the two hex colour fields,
            // matching the write order.
            return ApplicationStatusData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ApplicationStatusData?> {
            return arrayOfNulls(size)
        }
    }
}
