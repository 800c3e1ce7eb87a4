/*
 * Holds one search result, read from JSON by a Moshi generated adapter with desc and target_id
 * mapped to description and targetId. Every property has a default, so keys absent from the JSON
 * leave it null or 0. As a Parcelable, writeToParcel writes the fields in declaration order and
 * CREATOR reads them back positionally with matching read calls. Adding, removing or reordering a
 * property must be mirrored in both places, or values shift into the wrong fields. @Keep keeps the
 * class from being removed or renamed by code shrinking.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ParentTownSearchSource (
    @Json(name = "desc")
    var description: String? = null,
    @Json(name = "target_id")
    var targetId: String? = null,
    var topic_id: Int = 0, var group_id: Int = 0,
    var country_id: String? = null,
    var topic_type: String? = null, var _id: String? = null,
    var url: String? = null, var image: String? = null, var thumbnail: String? = null, var total_members: String? = null,
    var total_questions: String? = null, var background: String? = null, var member: Int = 0, var question: String? = null,
    var username: String? = null, var is_verified: Int = 0, var reply_id: Int = 0, var reply_count: Int = 0,
    var expert_reply_count: Int = 0,
    var message: String? = null,
    var type: String? = null
) : Parcelable {

    /**
     * The sequence of writeString and writeInt calls must match createFromParcel exactly;
     * writeString also accepts null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(targetId)
        parcel.writeInt(topic_id)
        parcel.writeInt(group_id)
        parcel.writeString(country_id)
        parcel.writeString(topic_type)
        parcel.writeString(_id)
        parcel.writeString(url)
        parcel.writeString(image)
        parcel.writeString(thumbnail)
        parcel.writeString(total_members)
        parcel.writeString(total_questions)
        parcel.writeString(background)
        parcel.writeInt(member)
        parcel.writeString(question)
        parcel.writeString(username)
        parcel.writeInt(is_verified)
        parcel.writeInt(reply_id)
        parcel.writeInt(reply_count)
        parcel.writeInt(expert_reply_count)
        parcel.writeString(message)
        parcel.writeString(type)
    }

    /**
     * 0 means the parcel contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParentTownSearchSource> {
            override fun createFromParcel(parcel: Parcel): ParentTownSearchSource {
                // Positional arguments follow declaration order: two strings, two ints, nine
                // strings, one int, two strings, four ints, then two strings, the same as the
                // writes in writeToParcel.
                return ParentTownSearchSource(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString())
            }

            // Returns an array of the requested size filled with nulls.
            override fun newArray(size: Int): Array<ParentTownSearchSource?> {
                return arrayOfNulls(size)
            }
        }
    }
}
