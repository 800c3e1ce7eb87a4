/*
 * Holds the actions count from a follow response; Moshi parses it and it can be passed between
 * Android components as a Parcelable. The parcel stores a presence flag before the value, so a
 * null count survives the round trip.
 */
package com.dallenia.articles.data.business_entities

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

    /**
     * Writes 1 and then the value, or only 0 when actions is null; createFromParcel reads in the
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val actions = this.actions
        if (actions != null) {
            dest.writeInt(1)
            dest.writeInt(actions)
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ArticleFollowResponse> {
        override fun createFromParcel(parcel: Parcel): ArticleFollowResponse {
            // Reads the flag first; only a non-zero flag consumes a second int.
            return ArticleFollowResponse(if (parcel.readInt() != 0) parcel.readInt() else null)
        }

        override fun newArray(size: Int): Array<ArticleFollowResponse?> {
            return arrayOfNulls<ArticleFollowResponse>(size)
        }
    }

}
