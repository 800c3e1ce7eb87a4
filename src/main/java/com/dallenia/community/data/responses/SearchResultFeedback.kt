/*
 * Carries one feedback record of eleven string fields mapped to snake_case JSON keys and lets it
 * travel in Android Parcels. writeToParcel writes the fields in declaration order, and
 * createFromParcel reads them back by position in that same order. Adding, removing or reordering
 * a field therefore means changing both methods together. message and userId are non-null with
 * defaults, and all other fields are nullable.
 */
package com.dallenia.community.data.responses

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SearchResultFeedback(@Json(name = "content_type")
var contentType: String? = null,
                                @Json(name = "content_sub_type")
var contentSubType: String? = null,
                                @Json(name = "content")
var content: String? = null,
                                @Json(name = "thumb_status")
var thumbStatus: String? = null,
                                @Json(name = "message")
var message: String = "0",
                                @Json(name = "user_id")
var userId: String = "",
                                @Json(name = "user_stage")
var userStage: String? = null,
                                @Json(name = "user_stage_no")
var userStageNo: String? = null,
                                @Json(name = "updated_at")
var updatedAt: String? = null,
                                @Json(name = "created_at")
var createdAt: String? = null,
                                @Json(name = "id")
var id: String? = null) : Parcelable {

    /**
     * Each writeString position must match the matching readString in createFromParcel. Nullable
     * fields may be written as null and come back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentType)
        parcel.writeString(contentSubType)
        parcel.writeString(content)
        parcel.writeString(thumbStatus)
        parcel.writeString(message)
        parcel.writeString(userId)
        parcel.writeString(userStage)
        parcel.writeString(userStageNo)
        parcel.writeString(updatedAt)
        parcel.writeString(createdAt)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchResultFeedback> {
        override fun createFromParcel(parcel: Parcel): SearchResultFeedback {
            return SearchResultFeedback(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SearchResultFeedback?> {
            return arrayOfNulls(size)
        }
    }
}
