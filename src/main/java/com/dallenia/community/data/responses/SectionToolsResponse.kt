/*
 * Holds a titled tool section, with its image and optional list of ToolEntity, read from JSON
 * through Moshi and moved between components as a Parcelable. Parcels store the two strings, then
 * a presence flag, then a count and each tool. createFromParcel must read in exactly that order,
 * or every later field would be misread.
 */
package com.dallenia.community.data.responses

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.engine.database.tools.ToolEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SectionToolsResponse(
        @Json(name = "section_title")
        var sectionTitle: String? = null,

        @Json(name = "image")
        var image: String? = null,

        @Json(name = "tools")
        var tools: List<ToolEntity>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sectionTitle)
        parcel.writeString(image)
        // apply returns the list itself, so the elvis branch runs only when tools is null. An
        // empty list writes 1 and then 0, and it comes back as an empty list, not null.
        tools?.apply {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach {
                parcel.writeParcelable(it, flags)
            }
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SectionToolsResponse> {
            override fun createFromParcel(parcel: Parcel): SectionToolsResponse {
                val sectionTitle = parcel.readString()
                val image = parcel.readString()
                val tools: ArrayList<ToolEntity>?
                if (parcel.readInt() != 0) {
                    // Uses the stored count as a countdown, reading exactly as many tools as were
                    // written.
                    var i = parcel.readInt()
                    val list = ArrayList<ToolEntity>(i)
                    while (i != 0) {
                        // Uses this class's loader so that the ToolEntity class can be resolved
                        // during unparceling.
                        list.add(parcel.readParcelable<ToolEntity>(SectionToolsResponse::class.java.classLoader) as ToolEntity)
                        i--
                    }
                    tools = list
                } else {
                    tools = null
                }
                return SectionToolsResponse(sectionTitle, image, tools)
            }

            override fun newArray(size: Int): Array<SectionToolsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

}
