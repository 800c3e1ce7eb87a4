/*
 * A collection response that both Moshi and Android Parcel can carry, with a required id and
 * optional media list, image, type, share URL and title. writeToParcel and
 * CREATOR.createFromParcel must read and write fields in exactly the same order, because a Parcel
 * holds no field names. Elements of the media list are delegated to MediaModel's own parcel
 * methods.
 */
package com.dallenia.media.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CollectionMediaResponse(
    @Json(name = "id")
    var id: String,
    @Json(name = "media")
    var media: List<MediaModel>? = null,
    @Json(name = "image")
    var image: String?,
    @Json(name = "media_type")
    var media_type: String?,
    @Json(name = "share_url")
    var shareUrl: String?,
    @Json(name = "title")
    var title: String?
) : Parcelable
{
    // Write order: id, list-present flag, count and elements (only when present), then image,
    // media_type, shareUrl, title.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (media != null) {
            parcel.writeInt(1) // non-null marker for the media list
            parcel.writeInt(media!!.size)

            for (element in media!!) {
                element.writeToParcel(parcel, 0)
            }
        }
        else
        {
            // A zero flag stands for a null list with no count after it; an empty list instead
            // writes 1 then 0, so null and empty survive the round trip as different values.
            parcel.writeInt(0)
        }
        parcel.writeString(image)
        parcel.writeString(media_type)
        parcel.writeString(shareUrl)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Reads fields back in the order writeToParcel wrote them; reading in any other order would
    // shift every later value.
    companion object CREATOR : Parcelable.Creator<CollectionMediaResponse> {
        override fun createFromParcel(parcel: Parcel): CollectionMediaResponse {
            // id is a non-null String when written, so the assertion only fails on a parcel not
            // produced by writeToParcel.
            val id = parcel.readString()!!
            val media: ArrayList<MediaModel>?
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                media = ArrayList(count)
                // Counts down to read exactly the written number of elements; for a two-item list
                // the parcel holds 1, 2, then both elements.
                while (count != 0) {
                    media.add(MediaModel.CREATOR.createFromParcel(parcel) as MediaModel)
                    count--
                }
            } else {
                media = null
            }
            // The four readString calls match constructor order image, media_type, shareUrl,
            // title, which is also the order they were written.
            return CollectionMediaResponse(
                id,
                media,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CollectionMediaResponse?> {
            return arrayOfNulls(size)
        }
    }
}
