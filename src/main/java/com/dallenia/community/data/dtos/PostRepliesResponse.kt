/*
 * Carries the reply page for a post, read from JSON by Moshi: replies, similar sources, a
 * recommended item, a count of further replies and the available reply sortings. As a Parcelable
 * it writes each nullable part behind an int flag, 0 for null and 1 for present, and lists also
 * carry their size. createFromParcel reads the same sequence in the same order, so the two methods
 * must change together.
 */
package com.dallenia.community.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.community.data.dtos.feed.SortingOption

@Keep
@JsonClass(generateAdapter = true)
data class PostRepliesResponse(
    @Json(name = "replies") val replies: List<ParentTownReply>? = null,
    @Json(name = "similar") val similar: List<ParentTownSource>? = null,
    @Json(name = "recommended") var recommended: Recommended? = null,
    @Json(name = "more_reply_count") val moreReplyCount: Int = 0,
    @Json(name = "reply_sorting") var replySorting: List<SortingOption>? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: two replies write 1, then 2, then both reply bodies. A null list writes only 0,
     * while an empty list writes 1 then 0 and is read back as an empty list rather than null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (replies == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(replies.size)
            replies.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        if (similar == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(similar.size)
            similar.forEach {
                // Unlike replies, each source goes through writeParcelable, which also records its
                // class so that readParcelable can rebuild it.
                dest.writeParcelable(it, flags)
            }
        }

        if (recommended == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            recommended?.writeToParcel(dest, flags)
        }

        // Written without a flag because it is a non-null Int that defaults to 0.
        dest.writeInt(moreReplyCount)

        if (replySorting == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(replySorting?.size!!)
            replySorting?.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostRepliesResponse> = PostRepliesResponseCreator()
    }

    class PostRepliesResponseCreator : Parcelable.Creator<PostRepliesResponse> {
        override fun createFromParcel(parcel: Parcel): PostRepliesResponse {
            var replies: List<ParentTownReply>? = null
            var similar: List<ParentTownSource>? = null
            var recommended: Recommended? = null
            val moreReplyCount: Int
            var replySorting: List<SortingOption>? = null

            if (parcel.readInt() != 0) {
                replies = ArrayList()
                // The size read here decides how many reply bodies are consumed, and a mismatch
                // with the writer would shift every later read.
                repeat(parcel.readInt()) {
                    (replies as ArrayList).add(
                            ParentTownReply.CREATOR.createFromParcel(parcel)
                    )
                }
            }

            if (parcel.readInt() != 0) {
                similar = ArrayList()
                repeat(parcel.readInt()) {
                    // readParcelable returns a nullable value, so the list is viewed as holding
                    // nullable sources for the add.
                    @Suppress("UNCHECKED_CAST")
                    (similar as ArrayList<ParentTownSource?>).add(
                            parcel.readParcelable(PostRepliesResponse::class.java.classLoader)
                    )
                }
            }

            if (parcel.readInt() != 0) {
                recommended = Recommended.CREATOR.createFromParcel(parcel)
            }

            moreReplyCount = parcel.readInt()

            if (parcel.readInt() != 0) {
                replySorting = ArrayList()
                repeat(parcel.readInt()) {
                    (replySorting as ArrayList).add(
                        SortingOption.CREATOR.createFromParcel(parcel)
                    )
                }
            }

            return PostRepliesResponse(
                    replies, similar, recommended, moreReplyCount, replySorting)
        }

        override fun newArray(size: Int): Array<PostRepliesResponse?> = arrayOfNulls(size)
    }

}
