/*
 * Holds three nullable strings and an integer user id that Moshi maps to and from JSON, and that
 * Android can pass between components as a Parcel. writeToParcel and the nested creator must
 * handle the four values in the same order (babyBorn, lossDate, userId, type). The creator
 * rebuilds the object through the primary constructor, in that order.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ShareExperienceFeedbackResponse(

    @Json(name = "babyBorn")
    var babyBorn:String? = null,

    @Json(name = "loss_date")
    var lossDate: String? = null,

    @Json(name = "userId")
    var userId: Int = -1,

    @Json(name = "type")
    var type : String? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the argument order in createFromParcel, because a Parcel is read
     * back by position and holds no field names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(babyBorn)
        dest.writeString(lossDate)
        // userId goes in as a primitive int, so the -1 default is carried through the Parcel as an
        // ordinary value.
        dest.writeInt(userId)
        dest.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareExperienceFeedbackResponse> =
            ShareExperienceFeedbackResponseCreator()
    }

    class ShareExperienceFeedbackResponseCreator :
        Parcelable.Creator<ShareExperienceFeedbackResponse> {
        override fun createFromParcel(parcel: Parcel): ShareExperienceFeedbackResponse {
            return ShareExperienceFeedbackResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        /**
         * Returns a null-filled array for the framework to populate.
         */
        override fun newArray(size: Int): Array<ShareExperienceFeedbackResponse?> {
            return arrayOfNulls(size)
        }
    }
}
