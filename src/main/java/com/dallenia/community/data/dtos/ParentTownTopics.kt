/*
 * A response holding a message, a nullable status flag, two integer counts and a nullable list of
 * ParentTownGroup. Moshi reads it from JSON using an adapter generated from the @Json key names.
 * Parcelable is implemented by hand, so writeToParcel and createFromParcel must read and write the
 * same fields in the same order. Each nullable field is preceded by a 0/1 presence int.
 */
package com.dallenia.community.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.profile.data.dtos.ParentTownGroup

@Keep
@JsonClass(generateAdapter = true)
data class ParentTownTopics (
    @Json(name = "message")
    var message : String? = null,
    @Json(name = "status")
    var status : Boolean? = null,
    @Json(name = "status_code")
    var statusCode : Int = 0,
    @Json(name = "notif_count")
    var notifCount : Int = 0,
    @Json(name = "groups")
    var groups : List<ParentTownGroup>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParentTownTopics> = object : Parcelable.Creator<ParentTownTopics> {
            override fun createFromParcel(source: Parcel): ParentTownTopics = ParentTownTopics (
                source.readString(),
                    when(source.readInt()) {
                        0 -> null
                        else -> source.readInt() != 0
                    },
                source.readInt(),
                source.readInt(),

                        when(source.readInt()) {
                  0 -> null
                   else -> {
                       val size = source.readInt()
                       val list = ArrayList<ParentTownGroup?>(size)
                       repeat(size) {
                           list.add(source.readParcelable(ParentTownTopics::class.java.classLoader))
                       }
                       // The unchecked cast assumes that none of the read elements came back null.
                       list as List<ParentTownGroup>
                   }
                }
)


            override fun newArray(size: Int): Array<ParentTownTopics?> = arrayOfNulls(size)
        }
    }

    /**
     * The write order must stay: message, status flag and value, statusCode, notifCount, then the
     * groups flag, size and elements, so that createFromParcel reads them back correctly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(message)
        when(status) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                // The Boolean is stored as 1 or 0 because it is written as an int.
                writeInt(when(status!!) {
                    true -> 1
                    false -> 0
                })
            }
        }
        writeInt(statusCode)
        writeInt(notifCount)

        when(groups) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(groups!!.size)
                groups!!.forEach { writeParcelable(it, flags) }
            }
        }

    }
}
