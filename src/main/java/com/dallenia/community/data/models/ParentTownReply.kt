/*
 * Holds one reply in a topic thread, filled from JSON by a Moshi-generated adapter and able to be
 * written to and rebuilt from an Android Parcel. Nested replies in levelTwoReply go through the
 * same private constructor and writeToParcel recursively, so the read order there must mirror the
 * write order field for field. Each optional object or list is preceded by a 1/0 presence int.
 * equals and hashCode are hand-written so the sticker bytes compare by content, and action()
 * lazily builds and caches a ParentTownActions in actionsOld.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dallenia.community.data.dtos.GenericPreviewCard
import com.dallenia.community.data.dtos.feed.UserSelectedReaction
import com.dallenia.community.data.models.feed.BlockLevel
import com.dallenia.profile.data.dtos.BlockUser
import com.dallenia.profile.data.dtos.ParentTownNewActions
import com.dallenia.profile.data.dtos.ParentTownUser
import com.dallenia.viewpagergallery.data.AppImage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ParentTownReply(
    var sticker: ByteArray? = null,
    @Json(name = "user") var parentTownUser: ParentTownUser? = null,
    @Json(name = "likes") var parentTownLike: ParentTownLike? = null,
    @Json(name = "dislikes") var parentTownDisLike: ParentTownDisLike? = null,
    @Json(name = "actions") var parentTownActions: List<ParentTownNewActions>? = null,
    @Json(name = "comments") var levelTwoReply: List<ParentTownReply>? = null,
    @Json(name = "block_levels") val blockLevels: List<BlockLevel>? = null,
    @Json(name = "anon_status") var anonStatus: Int = 0,
    @Json(name = "thumb_size") var thumbSize: String? = null,
    @Json(name = "image_size") var imageSize: String? = null,
    @Json(name = "topic_id") var topicId: Long = 0L,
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

    var actionsOld: ParentTownActions? = null,
    var message: String? = null
) : Parcelable {

    // The reply's preview card, the reaction the member chose and the block on its writer,
    // read by the reply rows (JSON only; not parcelled)
    var genericPreviewCard: GenericPreviewCard? = null
    // These three body properties are left out of equals and hashCode, so two replies differing
    // only here compare equal.
    var userSelectedReaction: UserSelectedReaction? = null
    var blockUser: BlockUser? = null

    // On the first call, builds ParentTownActions from parentTownActions, which may be null, and
    // stores it in actionsOld. Later calls return that cached object, so later changes to
    // parentTownActions are not seen. If actionsOld was already set from JSON or a parcel, that
    // object is returned as is.
    fun action(): ParentTownActions {
        if (null == actionsOld) {
            actionsOld = ParentTownActions(parentTownActions)
        }
        return actionsOld!!
    }

    // Reads values in exactly the order writeToParcel writes them. With likes present the parcel
    // holds 1 followed by the ParentTownLike data, and with likes absent it holds only 0, so one
    // skipped or extra read shifts every later field.
    private constructor(parcel: Parcel) : this(
        parcel.createByteArray(),
        parcel.readParcelable(ParentTownReply::class.java.classLoader),
        if (parcel.readInt() != 0) {
            // Read through the CREATOR rather than readParcelable because the writer calls
            // writeToParcel directly, which writes no class name.
            ParentTownLike.CREATOR.createFromParcel(parcel)
        } else null,
        if (parcel.readInt() != 0) {
            ParentTownDisLike.CREATOR.createFromParcel(parcel)
        } else null,
        if (parcel.readInt() != 0) {
            // The size follows the flag: two actions are written as 1, 2, then two parcelables.
            // The list is sized up front from that count.
            val size = parcel.readInt()
            val list = ArrayList<ParentTownNewActions>(size)
            for (i in 0 until size) {
                // The actions were written with writeParcelable, so each one carries its class
                // name and is read back with readParcelable. Elements are non-null by the list
                // type, so each result is asserted non-null.
                list.add(parcel.readParcelable(ParentTownReply::class.java.classLoader)!!)
            }
            list
        } else null,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list = ArrayList<ParentTownReply>(size)
            for (i in 0 until size) {
                // Each nested reply is rebuilt by this same constructor through the companion, so
                // replies of any depth unwind recursively.
                list.add(createFromParcel(parcel))
            }
            list
        } else null,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list = ArrayList<BlockLevel>(size)
            for (i in 0 until size) {
                // Matches the writer's direct writeToParcel(parcel, 0) call for each BlockLevel.
                list.add(BlockLevel.createFromParcel(parcel))
            }
            list
        } else null,
        parcel.readInt(),
    parcel.readString(),
    parcel.readString(),
    parcel.readLong(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readInt(),
    parcel.readLong(),
    parcel.readString(),
    parcel.readInt(),
    parcel.readString(),
    if (parcel.readInt() != 0) {
        val size = parcel.readInt()
        val list = ArrayList<AppImage>(size)
        for (i in 0 until size) {
            // The images were written with writeParcelable and are read back the same way, class
            // name included.
            list.add(parcel.readParcelable(ParentTownReply::class.java.classLoader)!!)
        }
        list
    } else null,
    if (parcel.readInt() != 0) {
        // Parcelling actionsOld keeps a cached action() result across the round trip.
        ParentTownActions.CREATOR.createFromParcel(parcel)
    } else null,
    parcel.readString()
    ) {

    }



    // Writes in the order the private constructor reads. flags are passed on to writeParcelable
    // calls, while nested objects written directly get 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null array is written as length -1, and createByteArray turns that back into null.
        parcel.writeByteArray(sticker)
        // writeParcelable records null itself, so this field needs no presence flag.
        parcel.writeParcelable(parentTownUser, flags)
        // The local copy of the mutable property lets the null check smart-cast. The same pattern
        // is used for the other var lists and objects below.
        val parentTownLike = this.parentTownLike
        if (null != parentTownLike) {
            parcel.writeInt(1)
            parentTownLike.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val parentTownDisLike = this.parentTownDisLike
        if (null != parentTownDisLike) {
            parcel.writeInt(1)
            parentTownDisLike.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val parentTownActions = this.parentTownActions
        if (null != parentTownActions) {
            parcel.writeInt(1)
            parcel.writeInt(parentTownActions.size)
            for (i in parentTownActions) {
                parcel.writeParcelable(i, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        val levelTwoReply = this.levelTwoReply
        if (null != levelTwoReply) {
            parcel.writeInt(1)
            parcel.writeInt(levelTwoReply.size)
            for (i in levelTwoReply) {
                i.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // blockLevels is a val, so it smart-casts without a local copy.
        if (null != blockLevels) {
            parcel.writeInt(1)
            parcel.writeInt(blockLevels.size)
            for (i in blockLevels) {
                i.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // The scalar run must stay in step with the constructor. For example, swapping thumbSize
        // and topicId here would make the reader take a string where it expects a long.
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
    val images = this.images
    if (null != images) {
        parcel.writeInt(1)
        parcel.writeInt(images.size)
        for (i in images) {
            parcel.writeParcelable(i, flags)
        }
    } else {
        parcel.writeInt(0)
    }
    // genericPreviewCard, userSelectedReaction and blockUser are not written, so they come back
    // null after unparcelling.
    val actionsOld = this.actionsOld
    if (null != actionsOld) {
        parcel.writeInt(1)
        actionsOld.writeToParcel(parcel, 0)
    } else {
        parcel.writeInt(0)
    }
    parcel.writeString(message)

    }

    // No file descriptors are written, so 0 is returned.
    override fun describeContents(): Int {
        return 0
    }

    // Replaces the data-class equals, whose array check compares references. contentEquals
    // compares sticker byte by byte and treats two nulls as equal. Lists compare element-wise, and
    // nested replies compare recursively.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParentTownReply) return false

        if (!sticker.contentEquals(other.sticker)) return false
        if (parentTownUser != other.parentTownUser) return false
        if (parentTownLike != other.parentTownLike) return false
        if (parentTownDisLike != other.parentTownDisLike) return false
        if (parentTownActions != other.parentTownActions) return false
        if (levelTwoReply != other.levelTwoReply) return false
    if (blockLevels != other.blockLevels) return false
    if (anonStatus != other.anonStatus) return false
    if (thumbSize != other.thumbSize) return false
    if (imageSize != other.imageSize) return false
    if (topicId != other.topicId) return false
    if (commentCount != other.commentCount) return false
    if (isSticker != other.isSticker) return false
    if (moreCommentCount != other.moreCommentCount) return false
    if (visibleTime != other.visibleTime) return false
    if (niceTime != other.niceTime) return false
    if (updatedAt != other.updatedAt) return false
    if (createdAt != other.createdAt) return false
    if (privaRioId != other.privaRioId) return false
    if (userId != other.userId) return false
    if (image != other.image) return false
    if (id != other.id) return false
    if (url != other.url) return false
    if (images != other.images) return false
        if (actionsOld != other.actionsOld) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        // Kept consistent with equals: sticker uses contentHashCode, and a null value contributes
        // 0. Each later field is folded in as 31 times the running result plus the field's hash.
        var result = sticker?.contentHashCode() ?: 0
        result = 31 * result + (parentTownUser?.hashCode() ?: 0)
        result = 31 * result + (parentTownLike?.hashCode() ?: 0)
        result = 31 * result + (parentTownDisLike?.hashCode() ?: 0)
        result = 31 * result + (parentTownActions?.hashCode() ?: 0)
        result = 31 * result + (levelTwoReply?.hashCode() ?: 0)
        result = 31 * result + (blockLevels?.hashCode() ?: 0)
        result = 31 * result + anonStatus
    result = 31 * result + (thumbSize?.hashCode() ?: 0)
    result = 31 * result + (imageSize?.hashCode() ?: 0)
    // A Long's hashCode folds its 64 bits into an Int, while Int fields are added directly.
    result = 31 * result + topicId.hashCode()
    result = 31 * result + commentCount
    result = 31 * result + isSticker
    result = 31 * result + moreCommentCount
    result = 31 * result + (visibleTime?.hashCode() ?: 0)
    result = 31 * result + (niceTime?.hashCode() ?: 0)
    result = 31 * result + (updatedAt?.hashCode() ?: 0)
    result = 31 * result + (createdAt?.hashCode() ?: 0)
    result = 31 * result + privaRioId
    result = 31 * result + userId.hashCode()
    result = 31 * result + (image?.hashCode() ?: 0)
    result = 31 * result + id
    result = 31 * result + (url?.hashCode() ?: 0)
    result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + (actionsOld?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    // The companion is named CREATOR so Android finds the static creator field when unparcelling.
    // The constructor also calls it for nested replies.
    companion object CREATOR : Parcelable.Creator<ParentTownReply> {
        override fun createFromParcel(parcel: Parcel): ParentTownReply {
            return ParentTownReply(parcel)
        }

        /**
         * Returns an array of nulls for the caller to fill.
         */
        override fun newArray(size: Int): Array<ParentTownReply?> {
            return arrayOfNulls(size)
        }

    }
}
