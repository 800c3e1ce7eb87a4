/*
 * Describes one navigation tab whose name, focusColor, api and key are nullable strings read from
 * JSON keys of the same names, and makes it Parcelable. The four strings are written and read in
 * one fixed order. Reordering only one side would shift every field into the wrong property.
 */
package com.dallenia.articles.data.dtos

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

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(focusColor)
        parcel.writeString(api)
        parcel.writeString(key)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleTab> = TabCreator()
    }

    class TabCreator : Parcelable.Creator<ArticleTab> {
        override fun createFromParcel(parcel: Parcel): ArticleTab {
            // Kotlin evaluates arguments left to right, so the four reads line up with name,
            // focusColor, api and key.
            return ArticleTab(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ArticleTab?> {
            return arrayOfNulls(size)
        }
    }
}
