/*
 * Carries a post's replies, similar sources, a recommendation, a count of further replies and the
 * reply sort options, mapped from JSON by the Moshi names on each property. It can also travel in
 * an Android Parcel. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor reads them back in that same order, so the two must change together.
 */
package com.dallenia.community.data.responses

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.community.data.models.ParentTownReply
import com.dallenia.community.data.models.ParentTownSource
import com.dallenia.community.data.models.Recommended
import com.dallenia.community.data.models.feed.SortingOption

@JsonClass(generateAdapter = true)
@Keep
data class PostRepliesResponse(

    @Json(name = "replies")
    val replies: MutableList<ParentTownReply>? = null,

    @Json(name = "similar")
    val similar: List<ParentTownSource>? = null,

    @Json(name = "recommended")
    var recommended: Recommended? = null,

    @Json(name = "more_reply_count")
    val moreReplyCount: Int = 0,

    @Json(name = "reply_sorting")
    var replySorting: MutableList<SortingOption>? = null
) : Parcelable {
    // Each nullable value is preceded by a presence flag; lists then carry their size
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            // Elements were written by their own writeToParcel with no class header, so they are
            // rebuilt through ParentTownReply.CREATOR. A size of 3 means exactly three such reads.
            MutableList(parcel.readInt()) { ParentTownReply.CREATOR.createFromParcel(parcel) }
        } else null,
        if (parcel.readInt() != 0) {
            MutableList(parcel.readInt()) {
                // This pairs with writeParcelable on the write side, which stores a class name
                // first. This class's loader resolves that name.
                parcel.readParcelable<ParentTownSource>(PostRepliesResponse::class.java.classLoader) as ParentTownSource
            }
        } else null,
        Recommended.CREATOR.takeIf { parcel.readInt() != 0 }?.createFromParcel(parcel),
        parcel.readInt(),
        if (parcel.readInt() != 0) {
            MutableList(parcel.readInt()) { SortingOption.CREATOR.createFromParcel(parcel) }
        } else null,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        replies?.run {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, 0) }
        } ?: parcel.writeInt(0)

        similar?.run {
            parcel.writeInt(1)
            parcel.writeInt(size)
            // Unlike the other two lists, each element here carries its class name, matching
            // readParcelable in the constructor.
            forEach { parcel.writeParcelable(it, flags) }
        } ?: parcel.writeInt(0)

        recommended?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)

        // There is no presence flag here because the count is a non-null Int, read back as a plain
        // int.
        parcel.writeInt(moreReplyCount)

        replySorting?.run {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, 0) }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR, so it becomes the static field Android looks up to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<PostRepliesResponse> {
        override fun createFromParcel(parcel: Parcel): PostRepliesResponse {
            return PostRepliesResponse(parcel)
        }

        override fun newArray(size: Int): Array<PostRepliesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
