/*
 * Models a social account that is read from JSON through a Moshi-generated adapter and can be
 * passed between Android components as a Parcelable. The parcel constructor must read values in
 * exactly the order writeToParcel writes them, so adding, removing or reordering a property means
 * editing both in step. Nullable counts and the page list are written behind an int presence flag.
 * CREATOR is the entry point Android uses to rebuild an instance from a parcel.
 */
package com.dallenia.vip.members.data.backend_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Any field missing from the JSON takes the default given here.
 */
@JsonClass(generateAdapter = true)
@Keep
data class SocialAccounts(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "influencerId") val influencerId: Int = 0,
    @Json(name = "socialId") val socialId: String? = "",
    @Json(name = "socialName") val socialName: String? = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "profileUrl") val profileUrl: String? = "",
    @Json(name = "slug") val slug: String? = "",
    @Json(name = "profileImage") val profileImage: String? = "",
    @Json(name = "followerCount") val followerCount: Int? = 0,
    @Json(name = "postCount") val postCount: Int? = 0,
    @Json(name = "updatedAt") val updatedAt: String = "",
    @Json(name = "isConnected") val isConnected: Boolean = false,
    @Json(name = "isBusiness") val isBusiness: Int = 0,
    @Json(name = "sdk_name") val sdk_name: String = "",
    @Json(name = "sdk_icon") val sdk_icon: String = "",
    @Json(name = "info") val info: String = "",
    @Json(name = "redirectUrl") val redirectUrl: String = "",
    @Json(name = "tiktokAuthenticationWebviewSuccessUrl") val successUrl: String = "",
    @Json(name = "tiktokAuthenticationWebviewFailureUrl") val failureUrl: String = "",
    @Json(name = "accounts") val accounts: List<FbPageList>? = null
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them. The strings that are non-null in
     * the constructor use !!, so a parcel holding null in those slots throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        // presence flag, then element count, then each page as a value
        if (parcel.readInt() != 0) {
            // A list written as 1, 2 followed by two pages reads back with two elements. A list
            // written as 1, 0 reads back as an empty list, not null.
            var size = parcel.readInt()
            val list = ArrayList<FbPageList>(size)
            while (size != 0) {
                // FbPageList's class loader is used to resolve the class that writeValue recorded
                // for each element.
                list.add(parcel.readValue(FbPageList::class.java.classLoader) as FbPageList)
                size--
            }
            list
        } else {
            null
        }
    ) {
    }

    /**
     * Writes the fields in the same order the parcel constructor reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(influencerId)
        parcel.writeString(socialId)
        parcel.writeString(socialName)
        parcel.writeString(type)
        parcel.writeString(profileUrl)
        parcel.writeString(slug)
        parcel.writeString(profileImage)
        // A count of 500 writes 1 and then 500, and a null count writes a single 0. This matches
        // the flag check in the constructor.
        followerCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        postCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(updatedAt)
        // The Boolean is stored as 1 or 0 because the constructor reads it back with readInt() !=
        // 0.
        parcel.writeInt(if (isConnected) 1 else 0)
        parcel.writeInt(isBusiness)
        parcel.writeString(sdk_name)
        parcel.writeString(sdk_icon)
        parcel.writeString(info)
        parcel.writeString(redirectUrl)
        parcel.writeString(successUrl)
        parcel.writeString(failureUrl)
        // The layout is a presence flag, then the size, then each page. A null list writes only 0.
        accounts?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (account in it) {
                parcel.writeValue(account)
            }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SocialAccounts> {
            override fun createFromParcel(parcel: Parcel): SocialAccounts {
                return SocialAccounts(parcel)
            }

            // Returns an array of the requested size filled with nulls, which the framework uses
            // when unparcelling arrays of this type.
            override fun newArray(size: Int): Array<SocialAccounts?> {
                return arrayOfNulls(size)
            }
        }
    }
}
