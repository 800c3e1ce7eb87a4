/*
 * Carries an optional "actions" count read from the JSON key of that name and makes it Parcelable.
 * writeToParcel and the nested creator are a matched pair: a flag of 1 is followed by the value,
 * and a flag of 0 stands for null.
 */
package com.dallenia.articles.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ArticleFollowResponse(
        @Json(name = "actions")
        var actions: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag tells whether the value follows
        val actions = actions
        if (actions != null) {
            parcel.writeInt(1)
            parcel.writeInt(actions)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleFollowResponse> = FollowResponseCreator()
    }

    class FollowResponseCreator : Parcelable.Creator<ArticleFollowResponse> {
        override fun createFromParcel(parcel: Parcel): ArticleFollowResponse {
            // The flag is read first, and only a nonzero flag triggers the second readInt. For
            // example, 1 then 5 gives 5, and 0 alone gives null.
            return ArticleFollowResponse(if (parcel.readInt() != 0) parcel.readInt() else null)
        }

        override fun newArray(size: Int): Array<ArticleFollowResponse?> {
            return arrayOfNulls(size)
        }
    }
}
