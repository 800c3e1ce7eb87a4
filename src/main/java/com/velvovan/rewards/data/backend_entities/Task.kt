/*
 * Holds a task's label, its points as a string, an image, a short description and optional
 * TargetMetaData. It is read from JSON through the generated adapter and passed between components
 * as a Parcelable. Fields are written and read in the same order, with meta last.
 */
package com.velvovan.rewards.data.backend_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.dallenia.data.TargetMetaData

@Keep
@JsonClass(generateAdapter = true)
data class Task(
    var label: String? = null,
    var points: String? = null,
    var image: String? = null,
    var short_desc: String? = null,
    var meta: TargetMetaData?=null

) :Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(points)
        parcel.writeString(image)
        parcel.writeString(short_desc)
        // writeParcelable records a null meta, and readParcelable in createFromParcel reads it
        // back as null.
        parcel.writeParcelable(meta, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR turns it into the static CREATOR field that Android
     * requires of a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<Task> {
        override fun createFromParcel(parcel: Parcel): Task {
            return Task(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable<TargetMetaData>(Task::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<Task?> {
            return arrayOfNulls(size)
        }
    }
}
