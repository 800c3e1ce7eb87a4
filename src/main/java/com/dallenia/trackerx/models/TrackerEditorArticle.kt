/*
 * Holds one editorial article as a Moshi-mapped data class that can also travel through an Android
 * Parcel. Every constructor parameter has a default, so JSON may omit any key, and
 * TrackerEditorArticleJsonAdapter fills the fields. A Parcel carries values by position rather
 * than by name, so writeToParcel and CREATOR must agree field by field.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TrackerEditorArticle(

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

    @Json(name = "read_time")
    var readTime: Int = 0,

    @Json(name = "is_read")
    var isRead: String? = null,

    @Json(name = "bookmarks")
    var bookmarks: Int = 0,

    @Json(name = "category")
    var category: String? = null,

    @Json(name = "share_url")
    var shareUrl: String? = null,

    @Json(name = "web_url")
    var webViewURL: String? = null,

    @Json(name = "views")
    var views: String? = null

) :
    Parcelable {

    /**
     * Writes the twelve fields in declaration order, with strings and ints mixed: readTime is the
     * sixth value and bookmarks the eighth. Adding or reordering a field here needs the same
     * change in createFromParcel, or every later value lands in the wrong slot.
     */
    override fun writeToParcel(destination: Parcel, flags: Int) {
        destination.writeString(id)
        destination.writeString(title)
        destination.writeString(image)
        destination.writeString(description)
        destination.writeString(link)
        destination.writeInt(readTime)
        destination.writeString(isRead)
        destination.writeInt(bookmarks)
        destination.writeString(category)
        destination.writeString(shareUrl)
        destination.writeString(webViewURL)
        destination.writeString(views)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrackerEditorArticle> {
        /**
         * Reads values in exactly the order writeToParcel wrote them and passes them to the
         * constructor by position, so the sixth and eighth reads must stay readInt.
         */
        override fun createFromParcel(parcel: Parcel): TrackerEditorArticle {
            return TrackerEditorArticle(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, which is what
         * Parcelable.Creator expects for typed arrays.
         */
        override fun newArray(size: Int): Array<TrackerEditorArticle?> {
            return arrayOfNulls(size)
        }
    }
}
