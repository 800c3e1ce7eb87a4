/*
 * Represents a tag as a key and optional label, converted from JSON fields of the same names by a
 * Moshi-generated adapter and parcelled as two strings, key then label, read back in that order;
 * MediaEntity embeds these records inline.
 */
package app.engine.database.media.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class MediaTagEntity(
    @Json(name = "key")
    var key: String,

    @Json(name = "label")
    var label: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(label)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaTagEntity> = MediaTagEntityCreator()
    }

    class MediaTagEntityCreator : Parcelable.Creator<MediaTagEntity> {
        override fun createFromParcel(source: Parcel): MediaTagEntity {
            return MediaTagEntity(
                source.readString() as String,
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<MediaTagEntity?> {
            return arrayOfNulls(size)
        }
    }
}
