/*
 * Holds the anonymous-posting settings for questions, replies and comments, read from JSON through
 * Moshi and passed between Android components as a Parcelable. Each setting may be null.
 * writeToParcel writes an int presence flag before each setting. CREATOR reads the flags back in
 * the same order and hands the nested values to AnonymousPostConfiguration's own parcel code.
 */
package com.dallenia.community.data.responses

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Anonymous(
    @Json(name = "post_question")
    var postQuestion: AnonymousPostConfiguration? = null,

    @Json(name = "post_reply")
    var postReply: AnonymousPostConfiguration? = null,

    @Json(name = "post_comment")
    var postComment: AnonymousPostConfiguration? = null,
) : Parcelable {

    /**
     * Writes the fields in the fixed order question, reply, comment. A flag of 1 is followed by
     * the nested value's bytes, and a flag of 0 means null with nothing after it, so the reader
     * must consume exactly this sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        val userProperty = postQuestion
        if (userProperty != null) {
            parcel.writeInt(1)
            userProperty.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val replyProperty = postReply
        if (replyProperty != null) {
            parcel.writeInt(1)
            replyProperty.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val commentProperty = postComment
        if (commentProperty != null) {
            parcel.writeInt(1)
            commentProperty.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Anonymous> = object : Parcelable.Creator<Anonymous> {
            override fun createFromParcel(parcel: Parcel): Anonymous {
                // Arguments are evaluated left to right, so each readInt flag pairs with the field
                // written at the same position; reordering them would shift every later read.
                return Anonymous(
                    if (parcel.readInt() == 0)
                        null
                    else
                        AnonymousPostConfiguration.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0)
                        null
                    else
                        AnonymousPostConfiguration.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0)
                        null
                    else
                        AnonymousPostConfiguration.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Anonymous?> {
                return arrayOfNulls(size)
            }
        }
    }
}
