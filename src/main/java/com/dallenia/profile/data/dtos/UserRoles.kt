/*
 * Holds one user role as read from JSON and lets it be passed between Android components as a
 * Parcelable, with a nested RoleButton for the role's apply button. Both classes write their
 * fields to a Parcel and read them back in one fixed order, so each writeToParcel and its matching
 * CREATOR must change together.
 */
package com.dallenia.profile.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UserRoles(
        @Json(name = "id") val userRoleId: Int?,
        @Json(name = "tag") val userRoleTag: String?,
        @Json(name = "tag_color_code") val tagColorCode: String?,
        @Json(name = "name") val userRoleName: String?,
        @Json(name = "description") val roleDescription: String?,
        @Json(name = "order") val roleOrder: Int?,
        @Json(name = "button") val roleApplyButton: RoleButton?
) : Parcelable {

    @Keep
    @JsonClass(generateAdapter = true)
    data class RoleButton(
        @Json(name = "label") val buttonName: String?,
        @Json(name = "url") val buttonUrl: String?
    ) : Parcelable {
        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<RoleButton> = object : Parcelable.Creator<RoleButton> {
                // Reads the two strings in the order writeToParcel wrote them; readString returns
                // null where null was written.
                override fun createFromParcel(parcel: Parcel): RoleButton {
                    return RoleButton(
                        buttonName = parcel.readString(),
                        buttonUrl = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<RoleButton?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Zero means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(buttonName)
            parcel.writeString(buttonUrl)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserRoles> = object : Parcelable.Creator<UserRoles> {
            override fun createFromParcel(parcel: Parcel): UserRoles {
                // Each nullable Int and the nested button is preceded by a 0/1 flag that is read
                // first; for example, a null roleOrder was written as a single 0, so only one int
                // is consumed and the next read starts at the button flag.
                return UserRoles(
                    userRoleId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    userRoleTag = parcel.readString(),
                    tagColorCode = parcel.readString(),
                    userRoleName = parcel.readString(),
                    roleDescription = parcel.readString(),
                    roleOrder = if (parcel.readInt() == 0) null else parcel.readInt(),
                    roleApplyButton = if (parcel.readInt() == 0) null else RoleButton.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<UserRoles?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // writeInt cannot carry null, so a 0 flag marks null and a 1 flag is followed by the
        // value.
        if (userRoleId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userRoleId)
        }
        parcel.writeString(userRoleTag)
        parcel.writeString(tagColorCode)
        parcel.writeString(userRoleName)
        parcel.writeString(roleDescription)
        if (roleOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(roleOrder)
        }
        if (roleApplyButton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The button is written inline after its flag, matching RoleButton.CREATOR being
            // called directly on the same parcel when reading.
            roleApplyButton.writeToParcel(parcel, flags)
        }
    }
}
