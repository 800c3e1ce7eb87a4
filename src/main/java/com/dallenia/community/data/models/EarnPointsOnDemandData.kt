/*
 * Carries one on-demand points task, read from JSON by Moshi through a generated adapter and
 * passed between Android components as a Parcelable. writeToParcel and Creator.createFromParcel
 * must handle the five fields in the same order (image, label, points, short description, type),
 * because a parcel stores no field names.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class EarnPointsOnDemandData(
    @Json(name = "image")
    val taskImage: String? = null,

    @Json(name = "label")
    val taskTitle: String? = null,

    @Json(name = "points")
    val taskPoints: Int? = null,

    @Json(name = "short_desc")
    val taskSubTitle: String? = null,

    @Json(name = "task_type")
    val taskType: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Strings are written as they are, null included, so only the Int needs its own marker; for
     * example, points 50 writes 1 then 50, and null points writes just 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(taskImage)
        parcel.writeString(taskTitle)
        // A presence flag precedes the optional points value
        if (taskPoints != null) {
            parcel.writeInt(1)
            parcel.writeInt(taskPoints)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(taskSubTitle)
        parcel.writeString(taskType)
    }

    class Creator : Parcelable.Creator<EarnPointsOnDemandData> {
        /**
         * Reads back in the order writeToParcel wrote, and the flag read decides whether a second
         * Int is consumed.
         */
        override fun createFromParcel(parcel: Parcel): EarnPointsOnDemandData =
            EarnPointsOnDemandData(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<EarnPointsOnDemandData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EarnPointsOnDemandData> = Creator()
    }
}
