/*
 * Describes one user role as the server sends it: id, tag, colour code, name, description, order
 * and an optional apply button. Moshi fills it by the @Json names, and it can also cross an
 * Android Parcel. writeToParcel and createFromParcel must handle the same fields in the same
 * order. Nullable numbers and the button are preceded by an int presence flag.
 */
package com.dallenia.onboardingx.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * User roles template.
 */
@JsonClass(generateAdapter = true)
@Keep
data class UserRoles(
    @Json(name = "id")
    val userRoleId:Int?,
    @Json(name = "tag")
    val userRoleTag:String?,
    @Json(name = "tag_color_code")
    val tagColorCode:String?,
    @Json(name = "name")
    val userRoleName:String?,
    @Json(name = "description")
    val roleDescription:String?,
    @Json(name = "order")
    val roleOrder:Int?,
    @Json(name = "button")
    val roleApplyButton:RoleButton?
) : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    // The layout is: flag and id, four strings, flag and order, then flag and the button fields.
    // For example, an id of 5 writes 1 then 5, while a null id writes only 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(userRoleId!=null) {
            parcel.writeInt(1)
            parcel.writeInt(userRoleId)
        }
        else
            parcel.writeInt(0)
        // writeString records null itself, so the strings need no flag.
        parcel.writeString(userRoleTag)
        parcel.writeString(tagColorCode)
        parcel.writeString(userRoleName)
        parcel.writeString(roleDescription)
        if(roleOrder!=null) {
            parcel.writeInt(1)
            parcel.writeInt(roleOrder)
        }
        else
            parcel.writeInt(0)
        if(roleApplyButton!=null){
            parcel.writeInt(1)
            // The button is written inline rather than with writeParcelable, so no class name is
            // stored and the reader must call RoleButton.createFromParcel directly.
            roleApplyButton.writeToParcel(parcel, 0)}
        else
            parcel.writeInt(0)

    }

    companion object CREATOR : Parcelable.Creator<UserRoles> {
        override fun createFromParcel(parcel: Parcel): UserRoles {
            // Arguments are evaluated left to right, so each readInt or readString consumes the
            // value written at the same position, and each flag is read before its value.
            return UserRoles(
                if(parcel.readInt()!=0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt()!=0) parcel.readInt() else null,
                if(parcel.readInt()!=0) RoleButton.createFromParcel(parcel) else null,
            )
        }

        override fun newArray(size: Int): Array<UserRoles?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Nested class of user roles template.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class RoleButton(
        @Json(name = "label")
        val buttonName : String?,
        @Json(name = "url")
        val buttonUrl : String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the two strings, which createFromParcel below reads back in the same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(buttonName)
            parcel.writeString(buttonUrl)
        }

        companion object CREATOR : Parcelable.Creator<RoleButton> {
            override fun createFromParcel(parcel: Parcel): RoleButton {
                return RoleButton(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<RoleButton?> {
                return arrayOfNulls(size)
            }
        }

    }


}
