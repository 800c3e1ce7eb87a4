/*
 * Topic with an id, name and image that Moshi can build and Android can carry in a Parcel.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class Topic(
    var id: Int? = 0,
    var name: String?,
    var image: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {

        // Flag 0 means a null id, and flag 1 comes before the value, letting the reader restore
        // null rather than the default 0.
        if (id == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(id!!)
        }

        out.writeString(name)
        out.writeString(image)


    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Topic> = Creator()
    }

    class Creator : Parcelable.Creator<Topic> {
        override fun createFromParcel(`in`: Parcel): Topic {

            // Left-to-right argument evaluation reads the flag, id, name and image in write order.
            return Topic(
                if (`in`.readInt() == 0) null else `in`.readInt(),
                `in`.readString(),
                `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<Topic?> {
            return arrayOfNulls(size)
        }
    }
}
