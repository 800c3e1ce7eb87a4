/*
 * Holds one bookmarked article as nullable strings, each read from the JSON key in its @Json name,
 * and passes it between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same ten-field order, because parcel strings are read
 * back by position, not by name.
 */
package com.dallenia.community.data.dtos.article

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import feed.FeedItem

/**
 * With generateAdapter = true, Moshi uses BookMarkArticleJsonAdapter for this class; every
 * property defaults to null, so any key may be missing from the JSON.
 */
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

) : Parcelable,  FeedItem{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adding, removing or reordering a field here needs the same change in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(targetId)
        out.writeString(image)
        out.writeString(message)
        out.writeString(desc)
        out.writeString(url)
        out.writeString(shareUrl)
        out.writeString(niceTime)
        out.writeString(read_time)
        out.writeString(thumbnail)
    }

    /**
     * A null type becomes an empty string, so callers always get a non-null value.
     */
    override fun type(): String {
        return type ?: ""
    }

    companion object CREATOR : Parcelable.Creator<BookMarkArticle> {
        override fun createFromParcel(parcel: Parcel): BookMarkArticle {
            // Each readString call takes the next string written by writeToParcel, so argument
            // position decides which property gets which value.
            return BookMarkArticle(parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<BookMarkArticle?> {
            return arrayOfNulls(size)
        }
    }
}
