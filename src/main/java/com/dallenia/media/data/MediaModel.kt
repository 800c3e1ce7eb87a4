/*
 * A Moshi-serializable data class that holds one media item's metadata, playback state, tags and
 * caption tracks, and is also packed into Android Parcels by hand. writeToParcel writes the fields
 * in a fixed order, and MediaModelParcelCreator reads them back in exactly that order. Adding,
 * removing or reordering a field means changing both sides together, or every later read picks up
 * the wrong value. Each list is written as a presence flag, then a count, then its elements as
 * Parcelables.
 */
package com.dallenia.media.data

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.session.PlaybackStateCompat
import androidx.annotation.Keep
import app.engine.database.media.model.MediaTagEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import dm.audiostreamer.data.MediaCaptionTrack
import java.util.ArrayList

@JsonClass(generateAdapter = true)
@Keep

data class MediaModel(
    @Json(name = "title")
    var title: String? = null,
    @Json(name = "description")
    var description: String? = null,
    @Json(name = "id")
    var id: String? = null,
    @Json(name = "key")
    var key: String? = null,
    @Json(name = "media_type")
    var mediaType: String? = null,
    @Json(name = "duration_milisecond")
    var durationMilliseconds:String="0",
    @Json(name = "duration")
    var duration: String="",
    @Json(name = "thumbnail")
    var thumbnail: String? = null,
    @Json(name = "media_url")
    var mediaUrl: String? = null,
    @Json(name = "media_hls_url")
    var mediaHlsUrl: String? = null,
    @Json(name = "share_url")
    var shareUrl: String? = null,
    @Json(name = "views")
    var views: String? = null,
    @Json(name = "playState")
    var playState: Int = PlaybackStateCompat.STATE_NONE,
    @Json(name = "tags")
    var tagList: MutableList<MediaTagEntity>?,
    @Json(name = "card_format")
    var cardFormat: String? = null,
    @Json(name = "is_bookmarked")
    var isBookmarked: Int = 0,
    @Json(name = "selected_caption_file")
    var selectedCaptionFile: String? = "",
    @Json(name = "tracks")
    var listCaptionTrack: MutableList<MediaCaptionTrack>?

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaModel> = MediaModelParcelCreator()
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(id)
        parcel.writeString(key)
        parcel.writeString(mediaType)
        parcel.writeString(durationMilliseconds)
        parcel.writeString(duration)
        parcel.writeString(thumbnail)
        parcel.writeString(mediaUrl)
        parcel.writeString(mediaHlsUrl)
        parcel.writeString(shareUrl)
        parcel.writeString(views)
        parcel.writeInt(playState)
        // A presence flag precedes each list so null and empty stay apart
        if (tagList != null) {
            parcel.writeInt(1)
            // For two tags the parcel gets 1, 2, then both entities; a null list writes only 0,
            // and an empty list writes 1 and 0.
            parcel.writeInt(tagList!!.size)
            for (entity in tagList!!) {
                parcel.writeParcelable(entity, flags)
            }

        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(cardFormat)
        parcel.writeInt(isBookmarked)
        // selectedCaptionFile is nullable, and writeString stores null as a null marker that
        // readString returns as null.
        parcel.writeString(selectedCaptionFile)
        if (listCaptionTrack != null) {
            parcel.writeInt(1)
            parcel.writeInt(listCaptionTrack!!.size)
            for (item in listCaptionTrack!!) {
                parcel.writeParcelable(item, flags)
            }

        } else {
            parcel.writeInt(0)
        }
    }

    class MediaModelParcelCreator : Parcelable.Creator<MediaModel> {
        override fun createFromParcel(parcel: Parcel): MediaModel {
            return MediaModel(
                title = parcel.readString(),
                description = parcel.readString(),
                id = parcel.readString(),
                key = parcel.readString(),
                mediaType = parcel.readString(),
                durationMilliseconds = parcel.readString()!!,
                duration = parcel.readString()!!,
                thumbnail = parcel.readString(),
                mediaUrl = parcel.readString(),
                mediaHlsUrl = parcel.readString(),
                shareUrl = parcel.readString(),
                views = parcel.readString(),
                playState = parcel.readInt(),
                tagList = if (parcel.readInt() != 0) {
                    // The count written by the writer sizes the list up front, and repeat reads
                    // exactly that many elements.
                    val count = parcel.readInt()
                    val content = ArrayList<MediaTagEntity>(count)
                    repeat(count) {
                        // The loader from MediaModel's class is used to find and build each
                        // element's class.
                        content.add(parcel.readParcelable(MediaModel::class.java.classLoader))
                    }
                    content
                } else {
                    null
                },
                cardFormat = parcel.readString(),
                isBookmarked = parcel.readInt(),
                selectedCaptionFile = parcel.readString(),
                listCaptionTrack = if (parcel.readInt() != 0) {
                    val count = parcel.readInt()
                    val listCaption = ArrayList<MediaCaptionTrack>(count)
                    repeat(count) {
                        listCaption.add(parcel.readParcelable(MediaModel::class.java.classLoader))
                    }
                    listCaption
                } else {
                    null
                }
            )
        }

        /**
         * Android calls this to size arrays of MediaModel, and the slots start out null.
         */
        override fun newArray(size: Int): Array<MediaModel?> {
            return arrayOfNulls(size)
        }
    }
}
