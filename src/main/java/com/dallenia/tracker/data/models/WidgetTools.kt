/*
 * Holds a tool's image, name and type as nullable strings, read from JSON through a generated
 * Moshi adapter and passed between components as a Parcelable. writeToParcel and createFromParcel
 * must keep the same field order, since the strings are read back by position.
 */
package com.dallenia.tracker.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WidgetTools(val toolImage: String?, val toolName: String?, val toolType: String?) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(toolImage)
        out.writeString(toolName)
        out.writeString(toolType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetTools> = WidgetToolsCreator()
    }

    class WidgetToolsCreator : Parcelable.Creator<WidgetTools> {
        override fun createFromParcel(parcel: Parcel): WidgetTools {
            return WidgetTools(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<WidgetTools?> {
            return arrayOfNulls(size)
        }

    }
}
