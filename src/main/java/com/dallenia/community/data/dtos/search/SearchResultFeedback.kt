/*
 * Holds one feedback record on a search result, read from JSON by the matching Moshi adapter and
 * passed between Android components as a Parcelable. All fields are strings; only message and
 * userId are non-null, with defaults "0" and "". writeToParcel writes the eleven fields in
 * declaration order, and the nested creator reads them back by position, so the two lists must
 * change together.
 */
package com.dallenia.community.data.dtos.search

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SearchResultFeedback(
    @Json(name = "content_type")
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
    var id: String? = null,

): Parcelable
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(contentType)
            writeString(contentSubType)
            writeString(content)
            writeString(thumbStatus)
            // message and userId are non-null, so the creator unwraps the fifth and sixth strings
            // with !!; a null in either of those places throws while reading.
            writeString(message)
            writeString(userId)
            writeString(userStage)
            writeString(userStageNo)
            writeString(updatedAt)
            writeString(createdAt)
            writeString(id)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResultFeedback> = SearchResultFeedbackCreator()
    }

    class SearchResultFeedbackCreator:Parcelable.Creator<SearchResultFeedback> {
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

        /**
         * Returns an array of nulls of the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<SearchResultFeedback?> {
            return arrayOfNulls(size)
        }
    }

}
