/*
 * Holds one community topic as received from JSON and passes it between Android components as a
 * Parcelable. Moshi's generated adapter maps the snake_case keys through @Json, and properties
 * without @Json use their own names as keys. Every property has a default, so a key missing from
 * the JSON leaves 0 or null. writeToParcel and CREATOR.createFromParcel read and write the same
 * fields in the same order, because Parcel data carries no field names.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.onboardingx.data.entities.ParentTownGroup
import com.dallenia.profile.data.dtos.ParentTownUser
import com.dallenia.viewpagergallery.data.AppImage

@JsonClass(generateAdapter = true)
@Keep
data class ParentTownTopic(
    @Json(name = "id")
    var id: Int = 0,
    @Json(name = "group_id")
    var groupId: Int = 0,
    @Json(name = "user_id")
    var userId: Int = 0,
    @Json(name = "slug")
    var slug: String? = null,
    @Json(name = "title")
    var title: String? = null,
    @Json(name = "message")
    var message: String? = null,
    @Json(name = "like_count")
    var likeCount: Int = 0,
    var locale: String? = null,
    var status: Int = 0,
    var images: List<AppImage>? = null,
    @Json(name = "visible_time")
    var visibleTime: String? = null,
    @Json(name = "nice_time")
    var niceTime: String? = null,
    var url: String? = null,
    @Json(name = "image_count")
    var imageCount: Int = 0,
    var nsfw: Int = 0,
    @Json(name = "expert_reply_count")
    var expertReplyCount: Int = 0,
    @Json(name = "share_url")
    var shareUrl: String? = null,
    @Json(name = "reply_count")
    var replyCount: Int = 0,
    @Json(name = "anon_status")
    var anonStatus: Int = 0,
    @Json(name = "user")
    var parentTownUser: ParentTownUser? = null,
    @Json(name = "group")
    var parentTownGroup: ParentTownGroup? = null,
    @Json(name = "hashtag_count")
    var hashtagCount: Int = 0,
    @Json(name="post_type")
    var post_type: String? =null,
) : Parcelable {

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write here must match the read at the same position in createFromParcel. Adding,
     * removing or reordering a field on only one side shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(groupId)
        dest.writeInt(userId)
        dest.writeString(slug)
        dest.writeString(title)
        dest.writeString(message)
        dest.writeInt(likeCount)
        dest.writeString(locale)
        dest.writeInt(status)
        // The list is stored as a presence flag, then the count, then each image. A null list
        // writes just 0. Two images write 1, 2, image, image. An empty list writes 1, 0, so it
        // comes back empty, not null.
        if (images != null) {
            dest.writeInt(1)
            dest.writeInt(images!!.size)
            for (image in images!!) {
                dest.writeParcelable(image, flags)
            }
        } else {
            dest.writeInt(0)
        }
        dest.writeString(visibleTime)
        dest.writeString(niceTime)
        dest.writeString(url)
        dest.writeInt(imageCount)
        dest.writeInt(nsfw)
        dest.writeInt(expertReplyCount)
        dest.writeString(shareUrl)
        dest.writeInt(replyCount)
        dest.writeInt(anonStatus)
        // writeParcelable accepts null and records a null marker, which readParcelable turns back
        // into null.
        dest.writeParcelable(parentTownUser, flags)
        dest.writeParcelable(parentTownGroup, flags)
        dest.writeInt(hashtagCount)
        dest.writeString(post_type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParentTownTopic> = object : Parcelable.Creator<ParentTownTopic> {
            // The images list is built as ArrayList<AppImage?> from readParcelable results and
            // then cast to List<AppImage>?, which produces an unchecked-cast warning.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): ParentTownTopic {
                val id = source.readInt()
                val groupId = source.readInt()
                val userId = source.readInt()
                val slug = source.readString()
                val title = source.readString()
                val message = source.readString()
                val likeCount = source.readInt()
                val locale = source.readString()
                val status = source.readInt()
                var images: ArrayList<AppImage?>? = null
                // A flag of 0 skips the size and items entirely and keeps images null, matching
                // the single 0 that writeToParcel writes for a null list.
                if (source.readInt() != 0) {
                    val size = source.readInt()
                    images = ArrayList(size)
                    // The loop counts down only as a repeat counter, running size times. Because
                    // add appends, the images keep the order they were written in.
                    // ParentTownTopic's class loader is used to resolve the stored parcelable
                    // class.
                    for (i in size downTo 1) images.add(source.readParcelable(ParentTownTopic::class.java.classLoader))
                }
                val visibleTime = source.readString()
                val niceTime = source.readString()
                val url = source.readString()
                val imageCount = source.readInt()
                val nsfw = source.readInt()
                val expertReplyCount = source.readInt()
                val shareUrl = source.readString()
                val replyCount = source.readInt()
                val anonStatus = source.readInt()
                val parentTownUser =
                    source.readParcelable<ParentTownUser>(ParentTownTopic::class.java.classLoader)
                val parentTownGroup =
                    source.readParcelable<ParentTownGroup>(ParentTownTopic::class.java.classLoader)
                val hashtagCount = source.readInt()
                val post_type = source.readString()

                // Arguments are positional, so they must follow the constructor's declaration
                // order and not the parcel order, even though the two happen to match here.
                return ParentTownTopic(
                    id,
                    groupId,
                    userId,
                    slug,
                    title,
                    message,
                    likeCount,
                    locale,
                    status,
                    images as List<AppImage>?,
                    visibleTime,
                    niceTime,
                    url,
                    imageCount,
                    nsfw,
                    expertReplyCount,
                    shareUrl,
                    replyCount,
                    anonStatus,
                    parentTownUser,
                    parentTownGroup,
                    hashtagCount,
                    post_type,
                )
            }

            // Supplies an empty typed array that Parcel fills when reading arrays of topics.
            override fun newArray(size: Int): Array<ParentTownTopic?> {
                return arrayOfNulls(size)
            }
        }
    }
}
