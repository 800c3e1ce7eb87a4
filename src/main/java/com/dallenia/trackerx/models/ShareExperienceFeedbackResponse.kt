/*
 * Holds one feedback record as four fields mapped from JSON keys, and lets Android pass it between
 * components as a Parcelable; writeToParcel and createFromParcel must keep the same field order.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ShareExperienceFeedbackResponse(
    @Json(name = "babyBorn")
    var babyBorn: String? = null,

    @Json(name = "loss_date")
    var lossDate: String? = null,

    @Json(name = "userId")
    var userId: Int = -1,

    @Json(name = "type")
    var type: String? = null,

):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes babyBorn, lossDate, userId and type in that order; createFromParcel reads them back
     * by position, so a reordered or new field has to change both sides together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(babyBorn)
        parcel.writeString(lossDate)
        parcel.writeInt(userId)
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<ShareExperienceFeedbackResponse?> {
        override fun createFromParcel(parcel: Parcel): ShareExperienceFeedbackResponse {
            return ShareExperienceFeedbackResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShareExperienceFeedbackResponse?> {
            return arrayOfNulls(size)
        }
    }
}
