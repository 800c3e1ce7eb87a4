/*
 * Models one recommended post that Moshi builds from JSON and that Android can pass around as a
 * Parcel. writeToParcel and CREATOR.createFromParcel flatten and rebuild the sixteen properties in
 * one fixed order. The two nullable Ints are each preceded by a presence flag.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class RecommendedPosts(
        @Json(name = "id")
        var id: Int = 0,
        @Json(name = "group")
        var group: String? = null,
        @Json(name = "image")
        var image: String? = null,
        @Json(name = "title")
        var title: String? = null,
        @Json(name = "total_votes")
        var totalVotes: Int = 0,
        @Json(name = "answer")
        var answer: String? = null,
        @Json(name = "reply_count")
        var replyCount: Int = 0,
        @Json(name = "fullname")
        var fullname: String? = null,
        @Json(name = "user_id")
        var userId: Int? = null,
        @Json(name = "user_slug")
        var userSlug: String? = null,
        @Json(name = "user_image")
        var userImage: String? = null,
        @Json(name = "share_url")
        var shareUrl: String? = null,
        @Json(name = "type")
        val type: String? = null,
        @Json(name = "user_tagline")
        val userTagline: String? = null,
        @Json(name = "like_count")
        val likeCount: Int? = null,
        @Json(name = "post_type")
        val postType: String? = null
) : Parcelable {

    /**
     * createFromParcel reads the values back by position. Adding, removing or reordering a write
     * here without the matching read shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(group)
        parcel.writeString(image)
        parcel.writeString(title)
        parcel.writeInt(totalVotes)
        parcel.writeString(answer)
        parcel.writeInt(replyCount)
        parcel.writeString(fullname)
        // A Parcel has no null Int, so a flag comes first. Null writes just 0, while 42 writes 1
        // and then 42.
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because userId is a var, which Kotlin won't smart-cast; likeCount
            // is a val.
            parcel.writeInt(userId!!)
        }
        parcel.writeString(userSlug)
        parcel.writeString(userImage)
        parcel.writeString(shareUrl)
        parcel.writeString(type)
        parcel.writeString(userTagline)
        if (likeCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(likeCount)
        }
        parcel.writeString(postType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecommendedPosts> {
        /**
         * Arguments follow the constructor order, which matches the write order. For each nullable
         * Int, the value is read only when its flag is not 0.
         */
        override fun createFromParcel(parcel: Parcel): RecommendedPosts {
            return RecommendedPosts(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RecommendedPosts?> {
            return arrayOfNulls(size)
        }
    }


}
