/*
 * ParentTownReply is a reply record that Moshi fills from JSON through a generated adapter, and
 * Android carries it between components by parcelling it by hand. writeToParcel and
 * ParentTownReplyCreator.createFromParcel must handle the same fields in the same order. Nullable
 * nested objects and lists carry a 0/1 presence flag, and lists also carry a size. Nested replies
 * in levelTwoReply are parcelled recursively through CREATOR. action() builds actionsOld from
 * parentTownActions, and actionsOld is parcelled too, so a restored copy keeps it.
 */
package com.dallenia.community.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.community.data.dtos.feed.BlockLevel
import com.dallenia.community.data.dtos.feed.UserSelectedReaction
import com.dallenia.profile.data.dtos.BlockUser
import com.dallenia.profile.data.dtos.ParentTownNewActions
import com.dallenia.profile.data.dtos.ParentTownUser
import com.dallenia.viewpagergallery.data.AppImage

@JsonClass(generateAdapter = true)
@Keep
data class ParentTownReply(var sticker: ByteArray? = null,
                           @Json(name = "user") var parentTownUser: ParentTownUser? = null,
                           @Json(name = "likes") var parentTownLike: ParentTownLike? = null,
                           @Json(name = "dislikes") var parentTownDisLike: ParentTownDisLike? = null,
                           @Json(name = "actions") var parentTownActions: List<ParentTownNewActions>? = null,
                           @Json(name = "comments") var levelTwoReply: List<ParentTownReply>? = null,
                           @Json(name = "block_levels") val blockLevels: List<BlockLevel>? = null,
                           @Json(name = "anon_status") var anonStatus: Int = 0,
                           @Json(name = "thumb_size") var thumbSize: String? = null,
                           @Json(name = "image_size") var imageSize: String? = null,
                           @Json(name = "topic_id") var topicId: Long = 0,
                           @Json(name = "comment_count") var commentCount: Int = 0,
                           @Json(name = "is_sticker") var isSticker: Int = 0,
                           @Json(name = "more_comment_count") var moreCommentCount: Int = 0,
                           @Json(name = "visible_time") var visibleTime: String? = null,
                           @Json(name = "nice_time") var niceTime: String? = null,
                           @Json(name = "updated_at") var updatedAt: String? = null,
                           @Json(name = "created_at") var createdAt: String? = null,
                           @Json(name = "privario_id") var privaRioId: Int = 0,
                           @Json(name = "user_id") var userId: Long = 0L,
                           @Json(name = "image") var image: String? = null,
                           @Json(name = "id") var id: Int = -1,
                           var url: String? = null,
                           @Json(name = "images") var images: List<AppImage>? = null,
                           @Json(name = "preview_card") var genericPreviewCard: GenericPreviewCard? = null,
                           @Json(name = "reactions") var userSelectedReaction: UserSelectedReaction? = null,

                           var actionsOld: ParentTownActions? = null,
                           var message: String? = null,
                           @Json(name = "block_user") var blockUser: BlockUser? = null,

                           ) : Parcelable {

    // Builds the actions holder from the raw action list on first access.
    fun action(): ParentTownActions {
        // Once actionsOld is set, later calls return that same holder, so replacing
        // parentTownActions afterwards does not change what action() returns.
        if (actionsOld == null) {
            actionsOld = ParentTownActions(parentTownActions)

        }
        return actionsOld!!
    }


    // Returning 0 declares that the parcelled contents hold no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Every write here must have a matching read at the same position in createFromParcel. One
    // missing or reordered field shifts all later reads and corrupts the rest of the object.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null array is written as length -1, and createByteArray turns that back into null.
        parcel.writeByteArray(sticker)
        // writeParcelable records the class name, so the reader must supply a class loader that
        // can resolve ParentTownUser; a null user comes back as null.
        parcel.writeParcelable(parentTownUser, flags)
        // Presence flag: 0 means null and nothing follows; 1 means the object's own fields follow,
        // written by its writeToParcel.
        if (parentTownLike == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parentTownLike!!.writeToParcel(parcel, flags)
        }
        if (parentTownDisLike == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parentTownDisLike!!.writeToParcel(parcel, flags)
        }
        if (parentTownActions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Lists are written as flag, size, then elements. For example, two actions give 1, 2,
            // action, action. An empty list gives 1, 0 and reads back as an empty list, not as
            // null.
            parcel.writeInt(parentTownActions!!.size)
            for (action in parentTownActions!!) {
                parcel.writeParcelable(action, flags)
            }
        }
        if (levelTwoReply == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(levelTwoReply!!.size)
            for (comment in levelTwoReply!!) {
                // Each nested reply is written inline in full, including its own nested replies,
                // so the parcel grows with the whole reply tree.
                comment.writeToParcel(parcel, flags)
            }
        }
        if (blockLevels == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(blockLevels.size)
            for (blockLevel in blockLevels) {
                blockLevel.writeToParcel(parcel, flags)
            }
        }

        // The scalar and string fields keep the same order as the matching named arguments in
        // createFromParcel.
        parcel.writeInt(anonStatus)
        parcel.writeString(thumbSize)
        parcel.writeString(imageSize)
        parcel.writeLong(topicId)
        parcel.writeInt(commentCount)
        parcel.writeInt(isSticker)
        parcel.writeInt(moreCommentCount)
        parcel.writeString(visibleTime)
        parcel.writeString(niceTime)
        parcel.writeString(updatedAt)
        parcel.writeString(createdAt)
        parcel.writeInt(privaRioId)
        parcel.writeLong(userId)
        parcel.writeString(image)
        parcel.writeInt(id)
        parcel.writeString(url)
        // Images use the same flag, size and element layout, and each element is written with its
        // class name.
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(images!!.size)
            for (AppImage in images!!) {
                parcel.writeParcelable(AppImage, flags)
            }
        }
        if (genericPreviewCard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            genericPreviewCard!!.writeToParcel(parcel, flags)
        }

        if (userSelectedReaction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userSelectedReaction!!.writeToParcel(parcel, flags)
        }
        // actionsOld is non-null only after action() ran or a value was passed in, so a holder
        // that was never built is written as a single 0.
        if (actionsOld == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            actionsOld!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
        // blockUser is written last and must stay the final read.
        parcel.writeParcelable(blockUser, flags)
    }

    // Reading happens through constructor named arguments. Kotlin evaluates them in the order
    // written at the call site, so the argument order below is the read order.
    class ParentTownReplyCreator : Parcelable.Creator<ParentTownReply> {

        override fun createFromParcel(parcel: Parcel): ParentTownReply {
            return ParentTownReply(
                sticker = parcel.createByteArray(),
                parentTownUser = parcel.readParcelable(ParentTownReply::class.java.classLoader),
                parentTownLike = if (parcel.readInt() == 0) {
                    null
                } else {
                    ParentTownLike.CREATOR.createFromParcel(parcel)
                },
                parentTownDisLike = if (parcel.readInt() == 0) {
                    null
                } else {
                    ParentTownDisLike.CREATOR.createFromParcel(parcel)
                },
                parentTownActions = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The size written before the elements tells the loop how many items to read.
                    // The list is preallocated to that size.
                    val size = parcel.readInt()
                    val actions = ArrayList<ParentTownNewActions>(size)
                    for (i in 0 until size) {
                        actions.add(parcel.readParcelable(ParentTownReply::class.java.classLoader));
                    }
                    actions
                },
                levelTwoReply = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val levelTwoReply = ArrayList<ParentTownReply>(size)
                    for (i in 0 until size) {
                        // Recursive read through the same creator, mirroring the recursive write.
                        levelTwoReply.add(ParentTownReply.CREATOR.createFromParcel(parcel));
                    }
                    levelTwoReply
                },
                blockLevels = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val blockLevels = ArrayList<BlockLevel>(size)
                    for (i in 0 until size) {
                        blockLevels.add(BlockLevel.CREATOR.createFromParcel(parcel));
                    }
                    blockLevels
                },
                anonStatus = parcel.readInt(),
                thumbSize = parcel.readString(),
                imageSize = parcel.readString(),
                topicId = parcel.readLong(),
                commentCount = parcel.readInt(),
                isSticker = parcel.readInt(),
                moreCommentCount = parcel.readInt(),
                visibleTime = parcel.readString(),
                niceTime = parcel.readString(),
                updatedAt = parcel.readString(),
                createdAt = parcel.readString(),
                privaRioId = parcel.readInt(),
                userId = parcel.readLong(),
                image = parcel.readString(),
                id = parcel.readInt(),
                url = parcel.readString(),
                images = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val images = ArrayList<AppImage>(size)
                    for (i in 0 until size) {
                        images.add(parcel.readParcelable(ParentTownReply::class.java.classLoader))
                    }
                    images
                },
                genericPreviewCard = if (parcel.readInt() == 0) {
                    null
                } else {
                    GenericPreviewCard.CREATOR.createFromParcel(parcel)
                },
                userSelectedReaction = if (parcel.readInt() == 0) {
                    null
                } else {
                    UserSelectedReaction.CREATOR.createFromParcel(parcel)
                },
                actionsOld = if (parcel.readInt() == 0) {
                    null
                } else {
                    ParentTownActions.CREATOR.createFromParcel(parcel)
                },
                message = parcel.readString(),
                blockUser = parcel.readParcelable(ParentTownReply::class.java.classLoader)
            )
        }

        /**
         * Returns an array of the given size filled with nulls, as the Parcelable.Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<ParentTownReply?> {
            return arrayOfNulls(size)
        }
    }


    // @JvmField exposes CREATOR as a static field, which is where the Android Parcelable machinery
    // looks it up.
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ParentTownReply> = ParentTownReplyCreator()
    }


}
