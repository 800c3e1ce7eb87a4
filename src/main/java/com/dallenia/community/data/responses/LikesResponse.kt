/*
 * Holds an optional list of users read from the JSON key "users" and writes it into a Parcel as a
 * presence flag, a size and then each user. createFromParcel reads these values back in the same
 * order.
 */
package com.dallenia.community.data.responses

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.profile.data.dtos.ParentTownUser

@JsonClass(generateAdapter = true)
@Keep
data class LikesResponse(@Json(name = "users") var userList: List<ParentTownUser>? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An int flag tells whether the list is present
        val userList = this.userList
        if (userList != null) {
            parcel.writeInt(1)
            parcel.writeInt(userList.size)
            for (user in userList) {
                // Each user is written with writeParcelable, which also stores its class name, so
                // the reader uses readParcelable rather than a CREATOR.
                parcel.writeParcelable(user, flags)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LikesResponse> {
        override fun createFromParcel(parcel: Parcel): LikesResponse {
            // A flag of 0 gives null, while a flag of 1 with size 0 gives an empty list.
            val userList: ArrayList<ParentTownUser>?
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                userList = ArrayList(size)
                repeat(size) {
                    // LikesResponse's class loader resolves the class name that was stored for
                    // each user.
                    userList.add(parcel.readParcelable<ParentTownUser>(LikesResponse::class.java.classLoader) as ParentTownUser)
                }
            } else {
                userList = null
            }
            return LikesResponse(userList)
        }

        override fun newArray(size: Int): Array<LikesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
