/*
 * Holds one recommended article as mutable fields, each optional and defaulting to null. Moshi
 * fills them from JSON keys such as "is_read", "read_time" and "web_url", and the class can also
 * be written to and rebuilt from an Android Parcel. A Parcel is read by position, so writeToParcel
 * and CREATOR.createFromParcel must handle the fields in exactly the same order. Strings are
 * written directly, while the nullable readTime gets a presence flag before its value.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TrackerRecommendedArticle(
    @Json(name = "id")
    var id: String? = null,
    @Json(name = "title")
    var title: String? = null,
    @Json(name = "image")
    var image: String? = null,
    @Json(name = "description")
    var description: String? = null,
    @Json(name = "link")
    var link: String? = null,
    @Json(name = "is_read")
    var isRead: String? = null,
    @Json(name = "read_time")
    var readTime: Int? = null,
    @Json(name = "bookmarks")
    var bookmarks: String? = null,
    @Json(name = "category")
    var category: String? = null,
    @Json(name = "share_url")
    var shareUrl: String? = null,
    @Json(name = "web_url")
    var webView: String? = null,
    @Json(name = "views")
    var views: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(description)
        parcel.writeString(link)
        parcel.writeString(isRead)
        // readTime 5 is written as 1 then 5, and a null readTime is written as a single 0, so the
        // reader knows whether a second int follows.
        if (readTime == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(readTime!!)
        }
        parcel.writeString(bookmarks)
        parcel.writeString(category)
        parcel.writeString(shareUrl)
        parcel.writeString(webView)
        parcel.writeString(views)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrackerRecommendedArticle> {
        override fun createFromParcel(parcel: Parcel): TrackerRecommendedArticle {
            // Arguments are positional and follow the write order. The readTime slot reads the
            // flag first and reads the value only when the flag is nonzero.
            return TrackerRecommendedArticle(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TrackerRecommendedArticle?> {
            return arrayOfNulls(size)
        }
    }
}
