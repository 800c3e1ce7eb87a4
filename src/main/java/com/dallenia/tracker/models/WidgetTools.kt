/*
 * Parcelable holder for a widget tool's image, name and type, any of which may be null.
 */
package com.dallenia.tracker.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class WidgetTools(
    val toolImage: String?,
    val toolName: String?,
    val toolType: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetTools> = object : Parcelable.Creator<WidgetTools> {
            // The three strings must be read in the same order writeToParcel writes them. A null
            // written by writeString reads back as null, so missing values survive the round trip.
            override fun createFromParcel(source: Parcel): WidgetTools = WidgetTools(
                source.readString(),
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int): Array<WidgetTools?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(toolImage)
        writeString(toolName)
        writeString(toolType)
    }
}
