/*
 * Describes one permission entry: five optional strings mapped from JSON, plus a mutable badge
 * count that defaults to 0. writeToParcel writes the five strings and then the badge.
 * createFromParcel reads them in the same order and passes the badge explicitly, so a badge
 * changed after parsing survives the round trip.
 */
package com.dallenia.activities.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PermissionEntity (
        @Json(name = "description") val description: String?,
        @Json(name = "key") val key: String?,
        @Json(name = "name") val name: String?,
        @Json(name = "permission") val permission: String?,
        @Json(name = "permission_name") val permissionName: String?,
        var badge: Int = 0
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeString(permission)
        parcel.writeString(permissionName)
        // badge is the only var, so the copy gets its value at write time. For example, a badge
        // set to 3 arrives as 3, not as the default 0.
        parcel.writeInt(badge)
    }

    /**
     * Returning 0 means no contents need special handling, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PermissionEntity> {
        /**
         * All five fields are strings, so reading them out of the written order would not fail. It
         * would silently swap values between fields.
         */
        override fun createFromParcel(parcel: Parcel): PermissionEntity {
            return PermissionEntity(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<PermissionEntity?> {
            return arrayOfNulls(size)
        }
    }
}
