/*
 * Holds five optional strings (title, description, thumbnail, url, id) that Moshi maps to JSON
 * keys of the same names, and makes them Parcelable so the object can pass between Android
 * components.
 */
package com.dallenia.community.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class PreviewLinkData(@Json(name = "title") var title: String? = null, @Json(name = "description") var description: String? = null, @Json(name = "thumbnail") var thumbnail: String? = null, @Json(name = "url") var url: String? = null, @Json(name = "id") var id: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the strings in a fixed order, and createFromParcel reads them back in that same
     * order. Adding or reordering a field means changing both together, or values land in the
     * wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(description)
        out.writeString(thumbnail)
        out.writeString(url)
        out.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<PreviewLinkData> {
        override fun createFromParcel(parcel: Parcel): PreviewLinkData {
            return PreviewLinkData(title = parcel.readString(), description = parcel.readString(), thumbnail = parcel.readString(), url = parcel.readString(), id = parcel.readString())
        }

        override fun newArray(size: Int): Array<PreviewLinkData?> {
            return arrayOfNulls(size)
        }
    }
}
