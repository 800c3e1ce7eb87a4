/*
 * Holds one media item's fields and flattens them into an Android Parcel in a fixed order, which
 * MediaEntityCreator reads back in the same order to rebuild the instance. Tag, ad schedule and
 * caption track objects are written and read through their own writeToParcel and CREATOR, so their
 * records sit inline in this parcel. Any field added, removed or moved must change writeToParcel,
 * createFromParcel and the constructor call together, or every later read shifts onto the wrong
 * bytes.
 */
package app.engine.database.media.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Keeps the class and its members from being removed or renamed by code shrinking.
 */
@Keep
data class MediaEntity(
    var _id: Long,

    var id: String,

    var parent_id: Long,

    var title: String? = null,

    var description: String? = null,

    var key: String? = "",

    var mediaType: String? = null,

    var durationMilliseconds: String = "0",

    var duration: String = "",

    var thumbnail: String? = null,

    var mediaUrl: String? = null,

    var mediaHlsUrl: String? = null,

    var shareUrl: String? = null,

    var views: String? = null,

    var playState: Int = 0,

    var tagList: ArrayList<MediaTagEntity>? = null,

    var cardFormat: String? = null,

    var isBookmarked: Int = 0,

    var page: Int = 0,

    var selectedCaptionFile: String?,

    var jwAdSchedule: JwAdScheduleEntity?,

    var listCaptionTrackEntity: List<MediaCaptionTrackEntity>?

) : Parcelable {

    /**
     * Zero declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a 0/1 flag telling whether they follow.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Plain strings need no flag, since Parcel.writeString records null by itself; only the
        // nested objects below get one.
        out.writeLong(_id)
        out.writeString(id)
        out.writeLong(parent_id)
        out.writeString(title)
        out.writeString(description)
        out.writeString(key)
        out.writeString(mediaType)
        out.writeString(durationMilliseconds)
        out.writeString(duration)
        out.writeString(thumbnail)
        out.writeString(mediaUrl)
        out.writeString(mediaHlsUrl)
        out.writeString(shareUrl)
        out.writeString(views)
        out.writeInt(playState)
        // A list is written as flag, count, then each tag's own record: two tags give 1, 2, tag,
        // tag; an empty list gives 1, 0; null gives only 0.
        if (tagList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tagList!!.size)
            for (mediaTagEntity in tagList!!) {
                mediaTagEntity.writeToParcel(out, flags)
            }
        }
        out.writeString(cardFormat)
        out.writeInt(isBookmarked)
        out.writeInt(page)
        out.writeString(selectedCaptionFile)
        // A single object needs only the flag, with no count, before its record.
        if(jwAdSchedule == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            jwAdSchedule!!.writeToParcel(out, flags)
        }

        if (listCaptionTrackEntity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(listCaptionTrackEntity!!.size)
            for (captionTrack in listCaptionTrackEntity!!) {
                captionTrack.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android looks up by reflection when
         * unparceling this type.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MediaEntity> = MediaEntityCreator()
    }

    class MediaEntityCreator : Parcelable.Creator<MediaEntity> {
        override fun createFromParcel(source: Parcel): MediaEntity {
            val id = source.readLong()
            // The non-null assertion throws if the parcel holds null at this slot, matching the
            // non-null String type of the field.
            val mediaId = source.readString()!!
            val parent_id = source.readLong()
            val title = source.readString()
            val description = source.readString()
            val key = source.readString()
            val mediaType = source.readString()
            val durationMilliseconds = source.readString()!!
            val duration = source.readString()!!
            val thumbnail = source.readString()
            val mediaUrl = source.readString()
            val mediaHlsUrl = source.readString()
            val shareUrl = source.readString()
            val views = source.readString()
            val playState = source.readInt()
            // Each read here mirrors a write in writeToParcel at the same position; the flag
            // decides whether a count and records follow.
            val hasTagList = source.readInt()
            val tagList = if (hasTagList == 0) {
                null
            } else {
                val size = source.readInt()
                val list: ArrayList<MediaTagEntity> = ArrayList(size)
                for (i in 0 until size) {
                    val mediaTagEntity =
                        MediaTagEntity.CREATOR.createFromParcel(source)
                    list.add(mediaTagEntity)
                }
                list
            }
            val cardFormat = source.readString()
            val isBookmarked = source.readInt()
            val page = source.readInt()
            val selectedCaptionFile = source.readString()
            val hasJwAdSchedule = source.readInt()
            // Ad schedule reading starts only when the flag is nonzero; otherwise the next value
            // read is the caption flag.
            val jwAdSchedule = if (hasJwAdSchedule == 0) null else JwAdScheduleEntity.CREATOR.createFromParcel(source)
            val hasCaptions  = source.readInt()
            val listCaptionTrackEntity = if (hasCaptions == 0) null else {
                val sizeCaption = source.readInt()
                val captionTrackList = ArrayList<MediaCaptionTrackEntity>(sizeCaption)
                for(i in 0 until sizeCaption) {
                    val captionTrack = MediaCaptionTrackEntity.CREATOR.createFromParcel(source)
                    captionTrackList.add(captionTrack)
                }
                captionTrackList
            }
            // Arguments are positional and must follow the constructor's declaration order;
            // swapping two String arguments would still compile but put values in the wrong
            // fields.
            return MediaEntity(
                id,
                mediaId,
                parent_id,
                title,
                description,
                key,
                mediaType,
                durationMilliseconds,
                duration,
                thumbnail,
                mediaUrl,
                mediaHlsUrl,
                shareUrl,
                views,
                playState,
                tagList,
                cardFormat,
                isBookmarked,
                page,
                selectedCaptionFile,
                jwAdSchedule,
                listCaptionTrackEntity
            )
        }

        /**
         * Used by Parcel when reading arrays of this type; slots start as null.
         */
        override fun newArray(size: Int): Array<MediaEntity?> {
            return arrayOfNulls(size)
        }
    }
}
