/*
 * Holds one similar question that Moshi builds from JSON. The keys topic_id, group_id,
 * reply_count, fullname, user_image and user_id map onto camel-case properties, and every property
 * defaults to 0 or null. The class extends ParentTownSource and implements Parcelable itself.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ParentTownSimilarQuestion(
    @Json(name = "topic_id")
    var topicId: Int = 0,

    @Json(name = "group_id")
    var groupId: Int = 0,

    var message: String? = null,

    var image: String? = null,

    @Json(name = "reply_count")
    var replyCount: Int = 0,

    var reply: String? = null,

    @Json(name = "fullname")
    var fullName: String? = null,

    @Json(name = "user_image")
    var userImage: String? = null,

    @Json(name = "user_id")
    var userId: String? = null
) : ParentTownSource(), Parcelable {
    companion object CREATOR : Parcelable.Creator<ParentTownSimilarQuestion> {
        override fun createFromParcel(parcel: Parcel): ParentTownSimilarQuestion {
            // Reads the values in exactly the order writeToParcel writes them: two ints, two
            // strings, an int, then four strings.
            return ParentTownSimilarQuestion(parcel.readInt(), parcel.readInt(), parcel.readString(),
                    parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ParentTownSimilarQuestion?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Adding a property means writing it here and reading it in createFromParcel at the same
     * position; otherwise every later field is read wrongly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(topicId)
        parcel.writeInt(groupId)
        parcel.writeString(message)
        parcel.writeString(image)
        parcel.writeInt(replyCount)
        parcel.writeString(reply)
        parcel.writeString(fullName)
        parcel.writeString(userImage)
        parcel.writeString(userId)
    }
}
