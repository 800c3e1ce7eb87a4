/*
 * Holds the anonymous-posting settings for questions, replies and comments, each an optional
 * AnonymousPostConfiguration that can be read from JSON or passed as an Android Parcelable. In a
 * parcel, each field is written as a presence flag. When the flag is 1, the nested object's own
 * parcel data follows it, and the Parcel constructor reads everything back in the same fixed
 * order.
 */
package com.dallenia.profile.data.dtos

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
    var postComment: AnonymousPostConfiguration? = null
) : Parcelable {
    /**
     * Reads one flag per field in the order question, reply, comment. A 0 means null and nothing
     * more is read for that field; otherwise the nested creator reads the configuration that
     * follows.
     */
    constructor(source: Parcel) : this(
        // postQuestion
        if (source.readInt() == 0) null else AnonymousPostConfiguration.CREATOR.createFromParcel(source),
        // postReply
        if (source.readInt() == 0) null else AnonymousPostConfiguration.CREATOR.createFromParcel(source),
        // postComment
        if (source.readInt() == 0) null else AnonymousPostConfiguration.CREATOR.createFromParcel(source)
    )

    override fun describeContents() = 0

    /**
     * This must mirror the Parcel constructor. For example, a null question with a set reply
     * writes 0, then 1, then the reply's enabled int and message, and then the comment's flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // postQuestion
        val postQuestion = this@Anonymous.postQuestion
        if (null == postQuestion) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            postQuestion.writeToParcel(dest, flags)
        }
        // postReply
        val postReply = this@Anonymous.postReply
        if (null == postReply) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            postReply.writeToParcel(dest, flags)
        }
        // postComment
        val postComment = this@Anonymous.postComment
        if (null == postComment) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            postComment.writeToParcel(dest, flags)
        }
    }

    companion object {
        class AnonymousParcelCreator : Parcelable.Creator<Anonymous> {
            override fun createFromParcel(source: Parcel): Anonymous {
                return Anonymous(source)
            }

            override fun newArray(size: Int): Array<Anonymous?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks up a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Anonymous> = AnonymousParcelCreator()
    }
}
