/*
 * Holds an ad configuration that Moshi maps from the JSON keys ad_source, ad_offset and ad_tag,
 * and that can also travel in a Parcel, where writeToParcel and CREATOR must keep the same field
 * order.
 */
package app.engine.database.media.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AdConfigEntity(
    @Json(name = "ad_source")
    var adSource: String? = null,
    @Json(name = "ad_offset")
    var adOffset: String? = null,
    @Json(name = "ad_tag")
    var adTag: List<String>? = null
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(adSource)
        out.writeString(adOffset)
        out.writeStringList(adTag)
    }

    companion object CREATOR: Parcelable.Creator<AdConfigEntity> {

        override fun createFromParcel(parcel: Parcel): AdConfigEntity {
            // Reads back in the order writeToParcel wrote; a null list written by writeStringList
            // comes back as null.
            return AdConfigEntity(parcel.readString(),parcel.readString(),parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<AdConfigEntity?> {
            return arrayOfNulls(size)
        }
    }
}
