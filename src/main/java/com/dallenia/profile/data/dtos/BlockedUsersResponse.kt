/*
 * Holds the optional list of users from a blocked-users response, mapped from the "users" key, and
 * flattens it into an Android Parcel and back. writeToParcel and createFromParcel must agree on
 * the layout: a presence int, then a count, then each ParentTownUser in sequence.
 */
package com.dallenia.profile.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BlockedUsersResponse(

    @Json(name = "users")
    var userList: MutableList<ParentTownUser>? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then the size and each user written in place.
        val list = userList
        // Null and empty stay distinct: null writes only the 0 flag, while an empty list writes 1
        // and then a size of 0.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (user in list) {
                user.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BlockedUsersResponse> {
        override fun createFromParcel(parcel: Parcel): BlockedUsersResponse {
            // Reads in exactly the order writeToParcel wrote; a 0 flag restores null, otherwise
            // size users are read into a new ArrayList.
            val userList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<ParentTownUser>(size)
                for (i in 0 until size) {
                    // Each user consumes its own data from the parcel, so the next read starts at
                    // the following user.
                    list.add(ParentTownUser.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return BlockedUsersResponse(userList)
        }

        override fun newArray(size: Int): Array<BlockedUsersResponse?> {
            return arrayOfNulls(size)
        }
    }
}
