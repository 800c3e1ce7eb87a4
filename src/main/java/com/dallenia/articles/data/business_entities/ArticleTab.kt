/*
 * Describes a tab by name, focus color, api and key strings; Moshi parses it from keys of the same
 * names, and it can be passed between Android components as a Parcelable. The parcel holds only
 * four unnamed strings, so writeToParcel and createFromParcel must keep the same field order.
 */
package com.dallenia.articles.data.business_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ArticleTab(
    @Json(name = "name")
    val name: String?,
    @Json(name = "focusColor")
    val focusColor: String?,
    @Json(name = "api")
    val api: String?,
    @Json(name = "key")
    val key: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable strings are written as they are; Parcel.readString returns null for a null
        // entry, so nulls survive the round trip.
        parcel.writeString(name)
        parcel.writeString(focusColor)
        parcel.writeString(api)
        parcel.writeString(key)
    }

    companion object CREATOR : Parcelable.Creator<ArticleTab> {
        override fun createFromParcel(parcel: Parcel): ArticleTab {
            return ArticleTab(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ArticleTab?> {
            return arrayOfNulls(size)
        }
    }
}
