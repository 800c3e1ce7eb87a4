/*
 * Wraps an optional SearchResultFeedback under the JSON key data and makes it Parcelable. The
 * parcel holds an int flag, 0 for null or 1 for present. When the flag is 1, the nested record's
 * own fields follow it.
 */
package com.dallenia.community.data.dtos.search

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SearchResultFeedbackResponse(
    @Json(name = "data")
    var data: SearchResultFeedback? = null,
): Parcelable
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            if (data == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The nested record writes inline into the same parcel, so the creator must read
                // it right after the flag with SearchResultFeedback.CREATOR.
                data!!.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResultFeedbackResponse> = SearchResultFeedbackResponseCreator()
    }

    class SearchResultFeedbackResponseCreator: Parcelable.Creator<SearchResultFeedbackResponse> {
        override fun createFromParcel(parcel: Parcel): SearchResultFeedbackResponse {
            return SearchResultFeedbackResponse(
                if (parcel.readInt() == 0) null else SearchResultFeedback.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SearchResultFeedbackResponse?> {
            return arrayOfNulls(size)
        }
    }

}
