/*
 * Holds one discussion topic that a Moshi-generated adapter decodes from JSON, and passes it
 * between Android components as a Parcelable. Most @Json names map snake_case keys, while locale,
 * images, url and nsfw use their property names. writeToParcel writes every field in constructor
 * order, and CREATOR reads them back by position straight into the constructor. Both sides must
 * change together, because adding or reordering a field on one side shifts every later read. The
 * nullable image list and nullable status carry a leading 0/1 presence marker.
 */
package com.dallenia.community.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.profile.data.dtos.ParentTownGroup
import com.dallenia.profile.data.dtos.ParentTownUser
import com.dallenia.viewpagergallery.data.AppImage

@JsonClass(generateAdapter = true)
@Keep
data class ParentTownTopic(
    @Json(name = "id") var id: Int = 0,
    @Json(name = "group_id") var groupId: Int = 0,
    @Json(name = "user_id") var userId: Int = 0,
    @Json(name = "slug") var slug: String? = null,
    @Json(name = "title") var title: String? = null,
    @Json(name = "message") var message: String? = null,
    @Json(name = "like_count") var likeCount: Int = 0,
    var locale: String? = null,
    var images:List<AppImage>? = null,
    @Json(name = "visible_time") var visibleTime: String? = null,
    @Json(name = "nice_time") var niceTime: String? = null,
    var url: String? = null,
    @Json(name = "image_count") var imageCount: Int = 0,
    var nsfw: Int = 0,
    @Json(name = "expert_reply_count") var expertReplyCount: Int = 0,
    @Json(name = "share_url") var shareUrl: String? = null,
    @Json(name = "reply_count") var  replyCount: Int = 0,
    @Json(name = "anon_status") var  anonStatus: Int = 0,
    @Json(name = "user") var parentTownUser: ParentTownUser? = null,
    @Json(name = "group") var parentTownGroup: ParentTownGroup? = null,
    @Json(name = "hashtag_count") var  hashtagCount: Int = 0,
    @Json(name = "post_type") var  post_type: String? = null,
    @Json(name = "status") var  postStatus: Int? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(groupId)
        parcel.writeInt(userId)
        parcel.writeString(slug)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeInt(likeCount)
        parcel.writeString(locale)

        // Null marker, then size and each image
        val images = this.images
        // A null list writes only 0. A list of two images writes 1, 2, then both images. An empty
        // list writes 1, 0 and reads back as an empty list, not null.
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            for (image in images) {
                parcel.writeParcelable(image, flags)
            }
        }

        parcel.writeString(visibleTime)
        parcel.writeString(niceTime)
        parcel.writeString(url)
        parcel.writeInt(imageCount)
        parcel.writeInt(nsfw)
        parcel.writeInt(expertReplyCount)
        parcel.writeString(shareUrl)
        parcel.writeInt(replyCount)
        parcel.writeInt(anonStatus)

        // writeParcelable records null itself, so the nullable user and group need no separate
        // marker and readParcelable returns null for them.
        parcel.writeParcelable(parentTownUser, flags)
        parcel.writeParcelable(parentTownGroup, flags)

        parcel.writeInt(hashtagCount)
        parcel.writeString(post_type)

        // Null marker, then the value
        val postStatus = this.postStatus
        // writeInt takes a non-null Int, so null writes only 0, while a status of 3 writes 1 and
        // then 3.
        if (postStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(postStatus)
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParentTownTopic> {
            // Kotlin evaluates arguments left to right, so each read lines up with the matching
            // write in writeToParcel.
            override fun createFromParcel(parcel: Parcel): ParentTownTopic =
                ParentTownTopic(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The loop reads exactly the size written earlier, and each image is
                        // loaded with this class's class loader.
                        val size = parcel.readInt()
                        val list = ArrayList<AppImage?>(size)
                        var index = 0
                        while (index != size) {
                            list.add(parcel.readParcelable(ParentTownTopic::class.java.classLoader))
                            index++
                        }
                        @Suppress("UNCHECKED_CAST")
                        list as List<AppImage>
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readParcelable(ParentTownTopic::class.java.classLoader),
                    parcel.readParcelable(ParentTownTopic::class.java.classLoader),
                    parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )

            // The framework calls newArray when it needs a typed array of topics, and every slot
            // starts as null.
            override fun newArray(size: Int): Array<ParentTownTopic?> = arrayOfNulls(size)
        }
    }
}
