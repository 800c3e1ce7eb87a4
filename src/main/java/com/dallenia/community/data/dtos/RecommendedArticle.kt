/*
 * Holds one recommended article's text fields and an optional read time, maps them from JSON keys
 * through the @Json names, and copies them to and from an Android Parcel. writeToParcel writes the
 * nine strings, then the flagged read time, then isRead, in a fixed order.
 * RecommendedArticleCreator builds an empty instance and assigns the fields back in that same
 * order.
 */
package com.dallenia.community.data.dtos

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
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(category)
        out.writeString(image)
        out.writeString(desc)
        out.writeString(thumbnail)
        out.writeString(title)
        out.writeString(webUrl)
        out.writeString(shareUrl)
        out.writeString(excerpt)
        // A presence flag precedes the read time; null is written as the flag alone
        val readTime = this.readTime
        if (readTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(readTime)
        }
        out.writeString(isRead)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendedArticle> = RecommendedArticleCreator()
    }

    class RecommendedArticleCreator : Parcelable.Creator<RecommendedArticle> {
        override fun createFromParcel(parcel: Parcel): RecommendedArticle {
            // Starts from the defaults, including readTime 0, then overwrites every field, so no
            // default survives.
            val blog = RecommendedArticle()
            blog.id = parcel.readString()
            blog.category = parcel.readString()
            blog.image = parcel.readString()
            blog.desc = parcel.readString()
            blog.thumbnail = parcel.readString()
            blog.title = parcel.readString()
            blog.webUrl = parcel.readString()
            blog.shareUrl = parcel.readString()
            blog.excerpt = parcel.readString()
            // The flag is read first, and the value only when the flag is nonzero, matching the
            // writer; a zero flag gives null, not the default 0.
            blog.readTime = if (parcel.readInt() == 0) null else parcel.readInt()
            blog.isRead = parcel.readString()
            return blog
        }

        override fun newArray(size: Int): Array<out RecommendedArticle?> {
            return arrayOfNulls(size)
        }
    }
}
