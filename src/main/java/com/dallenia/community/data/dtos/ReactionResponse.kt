/*
 * Wraps one optional UserSelectedReaction, which Moshi reads from the JSON key "reactions". It is
 * Parcelable, and writes a presence flag before the nested reaction so a null reaction can be
 * restored.
 */
package com.dallenia.community.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.community.data.dtos.feed.UserSelectedReaction

@JsonClass(generateAdapter = true)
@Keep
data class ReactionResponse(
    @Json(name = "reactions") var userSelectedReaction: UserSelectedReaction? = null): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        val userSelectedReaction = this.userSelectedReaction
        // A leading 0/1 flag tells the reader whether a reaction follows
        if (userSelectedReaction == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            userSelectedReaction.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ReactionResponse> {
        override fun createFromParcel(parcel: Parcel): ReactionResponse {
            // Reads the flag first; any non-zero value means a reaction follows.
            // UserSelectedReaction.CREATOR must consume exactly what its writeToParcel wrote, or
            // later reads from the same parcel are shifted.
            return ReactionResponse(userSelectedReaction =if(parcel.readInt()==0) null else UserSelectedReaction.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ReactionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
