/*
 * Carries a caption track's file, kind and label strings through a Parcel, writing and reading
 * them in that fixed order.
 */
package app.engine.database.media.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MediaCaptionTrackEntity(
     var file: String? = "",
     var kind: String? = "",
     var trackLabel: String? = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaCaptionTrackEntity> = MediaCaptionTrackParcelCreator()
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(file)
        dest.writeString(kind)
        dest.writeString(trackLabel)
    }
    class MediaCaptionTrackParcelCreator :
        Parcelable.Creator<MediaCaptionTrackEntity> {
        override fun createFromParcel(parcel: Parcel): MediaCaptionTrackEntity
        {
            // Arguments are evaluated left to right, so the three reads match the write order. A
            // string written as null comes back null, not as the "" default.
            return MediaCaptionTrackEntity(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<MediaCaptionTrackEntity?> = arrayOfNulls(size)
    }

}
