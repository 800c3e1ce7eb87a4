/*
 * Holds a link preview that Moshi maps from the JSON keys title, description, thumbnail, url and
 * id. Android can parcel it by writing and reading those five strings in a single fixed order.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class PreviewLinkData(
    @Json(name = "title") var title: String? = null,

    @Json(name = "description") var description: String? = null,

    @Json(name = "thumbnail") var thumbnail: String? = null,

    @Json(name = "url") var url: String? = null,
    @Json(name = "id") var id: String? = null
) : Parcelable {

    /**
     * The order title, description, thumbnail, url, id must match both the read order in Creator
     * and the constructor's parameter order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(thumbnail)
        parcel.writeString(url)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PreviewLinkData> {
        /**
         * Reads the strings back positionally in the same order they were written, so adding a
         * property means changing both methods.
         */
        override fun createFromParcel(parcel: Parcel): PreviewLinkData {
            return PreviewLinkData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PreviewLinkData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a real static field, where Android's Parcelable lookup expects
         * it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PreviewLinkData> = Creator()
    }
}
