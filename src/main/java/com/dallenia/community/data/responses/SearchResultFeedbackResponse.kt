/*
 * Wraps one optional SearchResultFeedback under the JSON key data and carries it through Android
 * Parcels. A leading int flag records whether the value exists, so the writer and CREATOR must
 * read and write in the same order.
 */
package com.dallenia.community.data.responses

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SearchResultFeedbackResponse(
        @Json(name = "data")
        var data: SearchResultFeedback? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val data = this.data
        if (data != null) {
            // Flag 1 means a nested feedback follows; flag 0 means nothing else is written.
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchResultFeedbackResponse> {
            override fun createFromParcel(parcel: Parcel): SearchResultFeedbackResponse {
                // Reads the flag first and hands the rest of the parcel to SearchResultFeedback's
                // own CREATOR only when the flag is nonzero.
                return SearchResultFeedbackResponse(if (parcel.readInt() != 0)
                    SearchResultFeedback.CREATOR.createFromParcel(parcel) as SearchResultFeedback
                else null)
            }

            override fun newArray(size: Int): Array<SearchResultFeedbackResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

}
