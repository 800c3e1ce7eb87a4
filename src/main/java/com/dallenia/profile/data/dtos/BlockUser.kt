/*
 * Describes a block record holding the blocking user, the blocked entity and a status, readable
 * from JSON and passable as a Parcelable. In a parcel, strings are written directly, while each
 * nullable Int is written as a presence flag followed by its value. The Parcel constructor reads
 * all seven fields back in that same order.
 */
package com.dallenia.profile.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BlockUser(
    @Json(name = "id")
    val id: String?,
    @Json(name = "user_id")
    val userId: String?,
    @Json(name = "entity_type")
    val entityType: String?,
    @Json(name = "entity_id")
    val entityId: Int?,
    @Json(name = "status")
    val status: String?,
    @Json(name = "anonymous_status")
    var anonymousStatus: Int? = 0,
    @Json(name = "blocked_user_id")
    val blockedUserId: Int? = 0
) : Parcelable {
    /**
     * A flag of 0 yields null, even for anonymousStatus and blockedUserId, whose 0 defaults apply
     * only when a caller leaves the argument out.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(userId)
        parcel.writeString(entityType)
        entityId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(status)
        anonymousStatus?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        blockedUserId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives BlockUser the static CREATOR field that Android requires.
     */
    companion object CREATOR : Parcelable.Creator<BlockUser> {
        override fun createFromParcel(parcel: Parcel): BlockUser {
            return BlockUser(parcel)
        }

        override fun newArray(size: Int): Array<BlockUser?> {
            return arrayOfNulls(size)
        }
    }
}
