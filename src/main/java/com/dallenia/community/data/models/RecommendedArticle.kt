/*
 * Holds one recommended article as eleven nullable fields that Moshi fills from the JSON keys
 * named in the annotations, and that pass between Android components as a Parcelable.
 * writeToParcel and createFromParcel must handle the fields in the same order, because a Parcel
 * stores only a sequence of values and no names.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class RecommendedArticle(
        @Json(name = "id")
        var id: String? = null,
        @Json(name = "category")
        var category: String? = null,
        @Json(name = "image")
        var image: String? = null,
        @Json(name = "description")
        var desc: String? = null,
        @Json(name = "thumbnail")
        var thumbnail: String? = null,
        @Json(name = "title")
        var title: String? = null,
        @Json(name = "web_url")
        var webUrl: String? = null,
        @Json(name = "share_url")
        var shareUrl: String? = null,
        @Json(name = "excerpt")
        var excerpt: String? = null,
        @Json(name = "read_time")
        var readTime: Int? = 0,
        @Json(name = "is_read")
        var isRead: String? = null

) : Parcelable {
    /**
     * Rebuilds an article by reading values back in exactly the order writeToParcel wrote them, so
     * adding or moving a field means changing both places together.
     */
    companion object CREATOR : Parcelable.Creator<RecommendedArticle> {
        override fun createFromParcel(parcel: Parcel): RecommendedArticle {
            return RecommendedArticle(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                // A non-zero flag precedes a present read time
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString())
        }

        override fun newArray(size: Int): Array<RecommendedArticle?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(category)
        parcel.writeString(image)
        parcel.writeString(desc)
        parcel.writeString(thumbnail)
        parcel.writeString(title)
        parcel.writeString(webUrl)
        parcel.writeString(shareUrl)
        parcel.writeString(excerpt)
        // Parcel has no null-capable Int write, so a 1 or 0 flag comes first: a readTime of 7
        // writes 1 then 7, and a null readTime writes only 0.
        if (readTime != null) {
            parcel.writeInt(1)
            parcel.writeInt(readTime!!)
        } else{
            parcel.writeInt(0)
        }
        parcel.writeString(isRead)

    }


}
