/*
 * Holds an app update notice that Moshi fills from JSON and that Android passes between components
 * as a Parcelable. Every constructor parameter has a default, so JSON that lacks a key still
 * builds an instance. writeToParcel and createFromParcel handle the seven fields in the same
 * order, because a Parcel is read back by position.
 */
package com.fenrero.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AppUpdate(
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "trigger_time")
    val triggerTime: Long = 0L,
    @Json(name = "is_mandatory")
    var isMandatory: Boolean = false,
    @Json(name = "negative_btn")
    var negativeBtn: String? = null,
    @Json(name = "positive_btn")
    var positiveBtn: String? = null,
    @Json(name = "image")
    var image: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(message)
        dest.writeLong(triggerTime)
        // The flag is stored as 1 or 0, and createFromParcel reads any nonzero int back as true.
        dest.writeInt(if (isMandatory) 1 else 0)
        dest.writeString(negativeBtn)
        dest.writeString(positiveBtn)
        dest.writeString(image)
    }

    companion object CREATOR : Parcelable.Creator<AppUpdate> {
        override fun createFromParcel(parcel: Parcel): AppUpdate {
            // These arguments are positional and follow the write order above. Reading one field
            // out of order would shift every later value into the wrong property.
            return AppUpdate(
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AppUpdate?> {
            return arrayOfNulls(size)
        }
    }
}
