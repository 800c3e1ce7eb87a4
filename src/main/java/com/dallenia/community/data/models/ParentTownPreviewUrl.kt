/*
 * Holds a link preview, made of nested PreviewLinkData and a type string, mapped from JSON keys
 * link_data and type. It also flattens itself into an Android Parcel and back. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order: presence flag, link data,
 * then type.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ParentTownPreviewUrl(
    @Json(name = "link_data")
    var previewLinkData: PreviewLinkData? = null,
    @Json(name = "type")
    var type: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // A leading 1/0 flag marks whether link data follows.
        val linkData = previewLinkData
        if (linkData != null) {
            writeInt(1)
            linkData.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
        writeString(type)
    }

    class Creator : Parcelable.Creator<ParentTownPreviewUrl> {
        /**
         * Reads in exactly the order writeToParcel wrote. A nonzero flag lets
         * PreviewLinkData.CREATOR consume the nested data before type is read.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            ParentTownPreviewUrl(
                if (readInt() != 0) PreviewLinkData.CREATOR.createFromParcel(this) as PreviewLinkData else null,
                readString()
            )
        }

        override fun newArray(size: Int): Array<ParentTownPreviewUrl?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParentTownPreviewUrl> = Creator()
    }
}
