/*
 * Holds one bookmarked article that Moshi reads from JSON and that Android components pass around
 * as a Parcelable; every field is a nullable string that defaults to null. writeToParcel writes
 * the ten fields in constructor order, and the CREATOR reads them back in that same order into the
 * positional constructor, so the two lists must change together. As a FeedType it reports its type
 * string.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.community.data.models.feed.FeedType

@JsonClass(generateAdapter = true)
@Keep
class BookMarkArticle(
    @Json(name = "type")
    var type: String? = null,
    @Json(name = "target_id")
    var targetId: String? = null,
    @Json(name = "image")
    var image: String? = null,
    @Json(name = "message")
    var message: String? = null,
    @Json(name = "desc")
    var desc: String? = null,
    @Json(name = "url")
    var url: String? = null,
    @Json(name = "share_url")
    var shareUrl: String? = null,
    @Json(name = "nice_time")
    var niceTime: String? = null,
    @Json(name = "read_time")
    val read_time: String? = null,
    @Json(name = "thumbnail")
    val thumbnail: String? = null
) : Parcelable, FeedType {

    /**
     * Turns a null type into the empty string, so FeedType callers always get a non-null value.
     */
    override fun type(): String {
        return type ?: ""
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookMarkArticle> = object : Parcelable.Creator<BookMarkArticle> {
            override fun createFromParcel(parcel: Parcel): BookMarkArticle {
                // The arguments are positional: the n-th readString must match the n-th
                // writeString in writeToParcel, or values land in the wrong fields with no error
                // raised.
                return BookMarkArticle(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<BookMarkArticle?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(targetId)
        parcel.writeString(image)
        parcel.writeString(message)
        parcel.writeString(desc)
        parcel.writeString(url)
        parcel.writeString(shareUrl)
        parcel.writeString(niceTime)
        parcel.writeString(read_time)
        parcel.writeString(thumbnail)
    }
}
