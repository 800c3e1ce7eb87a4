package com.dallenia.community.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class representing the preview link information for ParentTown content.
 *
 * This data class is a Kotlin Parcelable and is compatible with the Moshi JSON library.
 * It holds the preview link data and the type of the preview.
 *
 * @property previewLinkData The data related to the preview link.
 */
@JsonClass(generateAdapter = true)
@Keep
data class ParentTownPreviewUrl(
    @Json(name = "link_data")
    var previewLinkData: PreviewLinkData? = null,

    @Json(name = "type")
    var type: String? = null
) : Parcelable {

    /**
     * Companion object used to create instances of [ParentTownPreviewUrl] from a [Parcel]
     * and to create arrays of [ParentTownPreviewUrl].
     */
    companion object CREATOR : Parcelable.Creator<ParentTownPreviewUrl> {

        /**
         * Reads must follow the exact order writeToParcel uses: presence int, then the
         * PreviewLinkData fields, then type. Reordering either side shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel): ParentTownPreviewUrl {
            return ParentTownPreviewUrl(
                if (parcel.readInt() == 0) {
                    null // Create null previewLinkData if it was not written to the parcel
                } else {
                    PreviewLinkData.CREATOR.createFromParcel(parcel) // Create previewLinkData from parcel
                },
                parcel.readString() // Read type from parcel
            )
        }

        override fun newArray(size: Int): Array<ParentTownPreviewUrl?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns the content description of the object.
     *
     * @return 0 (No special content description)
     */
    override fun describeContents() = 0

    /**
     * Flattens this object into a [Parcel].
     *
     * @param dest The Parcel into which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write whether previewLinkData is null or not
        if (previewLinkData == null) dest.writeInt(0) else {
            // The flag goes before the nested data so the reader knows whether to consume it; a
            // null previewLinkData writes nothing more.
            dest.writeInt(1)
            // Write previewLinkData to parcel
            previewLinkData?.writeToParcel(dest, flags)
        }
        // Write type to parcel
        dest.writeString(type)
    }
}
