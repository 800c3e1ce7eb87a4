/*
 * Carries one optional integer, actions, taken from the JSON key of that name. It parcels the
 * value as a 0/1 presence flag, followed by the value only when it is present.
 */
package com.dallenia.articles.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ArticleFollowResponse(
    @Json(name = "actions")
    var actions: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        // A presence flag precedes the value
        val actions = actions
        if (actions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(actions)
        }
    }

    companion object CREATOR : Parcelable.Creator<ArticleFollowResponse> {
        override fun createFromParcel(parcel: Parcel): ArticleFollowResponse {
            // Reads the flag first. 0 means null with nothing more to read; 1 is followed by the
            // value, so 5 travels as 1 then 5.
            return ArticleFollowResponse(if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<ArticleFollowResponse?> {
            return arrayOfNulls(size)
        }
    }
}
