/*
 * Wraps a nullable list of ParentTownUser entries read from the users key, and parcels it by
 * handing each element to ParentTownUser's own parcel methods.
 */
package com.dallenia.profile.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
@Keep
data class LikesResponse(
    @Json(name = "users") var userList: List<ParentTownUser>? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the mutable property into a local lets the compiler smart-cast it to non-null,
        // and ensures the size and the elements come from the same list.
        val userList = this.userList
        // Layout: 0 for null, or else 1, the size and then each user. An empty list is written as
        // 1 and 0, so null and empty stay distinct after reading.
        if (userList == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(userList.size)
            for (user in userList) {
                user.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LikesResponse> {
            override fun createFromParcel(parcel: Parcel): LikesResponse {
                val list: ArrayList<ParentTownUser>?
                if (parcel.readInt() == 0) {
                    list = null
                } else {
                    val size = parcel.readInt()
                    list = ArrayList(size)
                    for (index in 0 until size) {
                        // Relies on ParentTownUser's CREATOR reading exactly what its
                        // writeToParcel wrote, or every later element would be misread.
                        list.add(ParentTownUser.CREATOR.createFromParcel(parcel))
                    }
                }
                return LikesResponse(list)
            }

            override fun newArray(size: Int): Array<LikesResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

}
