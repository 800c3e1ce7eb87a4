/*
 * Holds one navigation tab from JSON (name, colour, api and key, each nullable) and lets it move
 * between Android components as a Parcelable. Moshi reads and writes it through
 * ArticleTabJsonAdapter, while writeToParcel and CREATOR must stay in step with each other.
 */
package com.dallenia.articles.data.models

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
    val key: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the four strings in constructor order. createFromParcel reads them back by position,
     * so reordering or adding a field here needs the same change there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(focusColor)
        out.writeString(api)
        out.writeString(key)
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
