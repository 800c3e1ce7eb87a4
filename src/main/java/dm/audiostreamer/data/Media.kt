/*
 * Media describes one playable item: Moshi maps the JSON keys named in the @Json annotations onto
 * its mutable properties, and Parcelable lets it travel through Android parcels. writeToParcel and
 * createFromParcel must agree on one positional order, because the reader fills the constructor
 * arguments in the same sequence the writer emitted them. Tag and caption-track lists are nested
 * by calling each element's own parcel methods.
 */
package dm.audiostreamer.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.engine.database.media.model.MediaTagEntity as MediaTag

@Keep
@JsonClass(generateAdapter = true)
data class Media(
        @Json(name = "title") var title: String? = null,

        @Json(name = "description") var description: String? = null,

        @Json(name = "id") var id: String? = null,

        @Json(name = "key") var key: String? = null,

        @Json(name = "media_type") var mediaType: String? = null,

        @Json(name = "duration_milisecond") var durationMilliseconds: String = "0",

        @Json(name = "duration") var duration: String = "",

        @Json(name = "thumbnail") var thumbnail: String? = null,

        @Json(name = "media_url") var mediaUrl: String? = null,

        @Json(name = "media_hls_url") var mediaHlsUrl: String? = null,

        @Json(name = "share_url") var shareUrl: String? = null,

        @Json(name = "views") var views: String? = null,

        @Json(name = "playState") var playState: Int = 0,

        @Json(name = "tags") var tagList: List<MediaTag>?,

        @Json(name = "card_format") var cardFormat: String? = null,

        @Json(name = "is_bookmarked") var isBookmarked: Int = 0,

        @Json(name = "selected_caption_file") var selectedCaptionFile: String? = "",

        @Json(name = "tracks") var listCaptionTrack: List<MediaCaptionTrack>?
) : Parcelable {
    /**
     * Fields go out in constructor-parameter order, so adding, removing or reordering a property
     * needs the same change in createFromParcel, or every later read lands on the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        writeString(title)
        writeString(description)
        writeString(id)
        writeString(key)
        writeString(mediaType)
        writeString(durationMilliseconds)
        writeString(duration)
        writeString(thumbnail)
        writeString(mediaUrl)
        writeString(mediaHlsUrl)
        writeString(shareUrl)
        writeString(views)
        writeInt(playState)
        // A leading 1/0 marks whether the list is present.
        val tags = tagList
        // Example: two tags write 1, 2, then each tag, while an empty list writes 1, 0 and comes
        // back as an empty list rather than null.
        if(tags != null){
            writeInt(1)
            writeInt(tags.size)
            tags.forEach { it.writeToParcel(this, 0) }
        } else{
            writeInt(0)
        }
        writeString(cardFormat)
        writeInt(isBookmarked)
        writeString(selectedCaptionFile)
        // Caption tracks use the same layout as the tags: present marker, size, then the elements.
        val tracks = listCaptionTrack
        if(tracks != null){
            writeInt(1)
            writeInt(tracks.size)
            tracks.forEach { it.writeToParcel(this, 0) }
        } else{
            writeInt(0)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Media> {
        override fun createFromParcel(parcel: Parcel): Media {
            with(parcel) {
                // Kotlin evaluates the arguments left to right, so each read consumes the parcel
                // in write order. The two duration values are non-null properties, so a parcel
                // written by writeToParcel never holds null there and the !! holds.
                return Media(readString(), readString(), readString(), readString(), readString(), readString()!!, readString()!!, readString(), readString(), readString(), readString(), readString(), readInt(), if(readInt() == 0){null} else{
                    val size = readInt()
                    val list: MutableList<MediaTag> = ArrayList(size)
                    // With size 0 the range 1..0 is empty and no element is read.
                    for (i in 1..size){
                        list.add(MediaTag.CREATOR.createFromParcel(this))
                    }
                    list
                }, readString(), readInt(), readString(), if(readInt() == 0){null} else{
                    val size = readInt()
                    val list: MutableList<MediaCaptionTrack> = ArrayList(size)
                    for (i in 1..size){
                        list.add(MediaCaptionTrack.CREATOR.createFromParcel(this))
                    }
                    list
                })
            }
        }

        override fun newArray(size: Int): Array<Media?> = arrayOfNulls(size)
    }
}
