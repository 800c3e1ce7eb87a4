/*
 * MediaCaptionTrack holds one caption track's file, kind and label. A Moshi-generated adapter
 * reads it from JSON, and it travels through parcels, for instance nested in Media's track list,
 * as three strings in declaration order.
 */
package dm.audiostreamer.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MediaCaptionTrack(
    @Json(name = "file") var file: String? = "",

    @Json(name = "kind") var kind: String? = "",

    @Json(name = "label") var trackLabel: String? = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel){
        writeString(file)
        writeString(kind)
        writeString(trackLabel)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MediaCaptionTrack> {
        override fun createFromParcel(parcel: Parcel): MediaCaptionTrack {
            with(parcel) {
                // Reads follow writeToParcel's order, and any of the three may come back null
                // because the properties are nullable.
                return MediaCaptionTrack(readString(), readString(), readString())
            }
        }

        override fun newArray(size: Int): Array<MediaCaptionTrack?> = arrayOfNulls(size)
    }
}
