/*
 * Pairs one MediaModel with a list of recommended models, maps them to the JSON keys media and
 * recommended, and lets the pair travel in a Parcel. writeToParcel and createFromParcel must keep
 * the same sequence: the media flag and its content, then the list flag, the list size and the
 * list items. Each model goes through MediaModel's own Parcelable methods.
 */
package com.dallenia.media.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class RecommendedMediaResponse
constructor(@Json(name = "media") var media: MediaModel? = null,
            @Json(name = "recommended") var mediaList: List<MediaModel>? = null)
    : Parcelable {

    // Nullable values are written as a presence flag followed by their content.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val media = this.media
        if (media != null) {
            parcel.writeInt(1)
            media.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val mediaList = this.mediaList
        if (mediaList != null) {
            parcel.writeInt(1)
            parcel.writeInt(mediaList.size)
            for (model in mediaList) {
                model.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecommendedMediaResponse> {
        override fun createFromParcel(parcel: Parcel): RecommendedMediaResponse {
            // A nonzero flag means a MediaModel follows in the parcel; zero leaves media null.
            val media = if (parcel.readInt() != 0) {
                MediaModel.CREATOR.createFromParcel(parcel) as MediaModel
            } else {
                null
            }
            var mediaList: ArrayList<MediaModel>? = null
            // After a nonzero flag, the next int is the item count; for example, a size of 3 reads
            // three models in the order they were written.
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                mediaList = ArrayList(size)
                while (size != 0) {
                    mediaList.add(MediaModel.CREATOR.createFromParcel(parcel) as MediaModel)
                    size--
                }
            }
            return RecommendedMediaResponse(media, mediaList)
        }

        override fun newArray(size: Int): Array<RecommendedMediaResponse?> {
            return arrayOfNulls(size)
        }
    }
}
