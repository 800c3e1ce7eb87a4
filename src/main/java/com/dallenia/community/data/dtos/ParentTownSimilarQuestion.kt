/*
 * Holds one similar-question entry. Moshi maps snake_case keys such as topic_id and fullname onto
 * camelCase properties, and every property has a default so absent keys are tolerated. The class
 * can also be written to and rebuilt from an Android Parcel.
 */
package com.dallenia.community.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ParentTownSimilarQuestion(
    @Json(name = "topic_id") var topicId: Int = 0,
    @Json(name = "group_id") var groupId: Int = 0,
    var message: String? = null,
    var image: String? = null,
    @Json(name = "reply_count") var replyCount: Int = 0,
    var reply: String? = null,
    @Json(name = "fullname") var fullName: String? =null,
    @Json(name = "user_image") var userImage: String? = null,
    @Json(name = "user_id") var userId: String? = null
): ParentTownSource() {
    /**
     * Writes the nine properties in declaration order. createFromParcel reads them back by
     * position, so adding, removing or reordering a property must change both methods together.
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

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks up a
         * Parcelable's creator when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ParentTownSimilarQuestion> = ParentTownSimilarQuestionCreator()
    }

    class ParentTownSimilarQuestionCreator : Parcelable.Creator<ParentTownSimilarQuestion> {
        override fun createFromParcel(parcel: Parcel): ParentTownSimilarQuestion {
            // Reads values positionally in the order writeToParcel wrote them. For example, the
            // fifth value read is the Int replyCount, and the last is userId.
            return ParentTownSimilarQuestion(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, for the caller to populate.
         */
        override fun newArray(size: Int): Array<ParentTownSimilarQuestion?> {
            return arrayOfNulls(size)
        }
    }

}
