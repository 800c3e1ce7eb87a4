/*
 * Holds one user profile that Moshi builds from JSON keys of the same names and that Android can
 * pass between components as a Parcelable. writeToParcel flattens the fields in a fixed order, and
 * the CREATOR companion reads them back in that same order to rebuild an instance. Fields absent
 * from the JSON keep their defaults: null strings, false flags and -1 numbers.
 */
package com.dallenia.vip.members.data.backend_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TikTokUser(
    @Json(name = "id")
    var id: String? = null,

    @Json(name = "shortId")
    var shortId: String? = null,

    @Json(name = "uniqueId")
    var uniqueId: String? = null,

    @Json(name = "nickname")
    var nickname: String? = null,

    @Json(name = "avatarLarger")
    var avatarLarger: String? = null,

    @Json(name = "avatarMedium")
    var avatarMedium: String? = null,

    @Json(name = "avatarThumb")
    var avatarThumb: String? = null,

    @Json(name = "signature")
    var signature: String? = null,

    @Json(name = "createTime")
    var createTime: Int = -1,

    @Json(name = "verified")
    var verified: Boolean = false,

    @Json(name = "secUid")
    var secUid: String? = null,

    @Json(name = "ftc")
    var ftc: Boolean = false,

    @Json(name = "relation")
    var relation: Int = -1,

    @Json(name = "openFavorite")
    var openFavorite: Boolean = false,

    @Json(name = "commentSetting")
    var commentSetting: Int = -1,

    @Json(name = "duetSetting")
    var duetSetting: Int = -1,

    @Json(name = "stitchSetting")
    var stitchSetting: Int = -1,

    @Json(name = "privateAccount")
    var privateAccount: Boolean = false,

    @Json(name = "secret")
    var secret: Boolean = false,

    @Json(name = "isADVirtual")
    var isADVirtual: Boolean = false,

    @Json(name = "roomId")
    var roomId: String? = null

) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes all 21 fields in declaration order; any field added, removed or moved must change
     * createFromParcel the same way, or every later value lands in the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(shortId)
        parcel.writeString(uniqueId)
        parcel.writeString(nickname)
        parcel.writeString(avatarLarger)
        parcel.writeString(avatarMedium)
        parcel.writeString(avatarThumb)
        parcel.writeString(signature)
        parcel.writeInt(createTime)
        // Flags are stored as Int: true becomes 1, and the reader turns any nonzero value back
        // into true.
        parcel.writeInt(if (verified) 1 else 0)
        parcel.writeString(secUid)
        parcel.writeInt(if (ftc) 1 else 0)
        parcel.writeInt(relation)
        parcel.writeInt(if (openFavorite) 1 else 0)
        parcel.writeInt(commentSetting)
        parcel.writeInt(duetSetting)
        parcel.writeInt(stitchSetting)
        parcel.writeInt(if (privateAccount) 1 else 0)
        parcel.writeInt(if (secret) 1 else 0)
        parcel.writeInt(if (isADVirtual) 1 else 0)
        parcel.writeString(roomId)
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up when unparcelling this type.
     */
    companion object CREATOR : Parcelable.Creator<TikTokUser> {
        override fun createFromParcel(parcel: Parcel): TikTokUser {
            // Arguments go by position, so this read sequence must mirror both the constructor
            // parameters and the writes above.
            return TikTokUser(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        /**
         * Gives Android a null-filled array of the requested size for unparcelling arrays of
         * users.
         */
        override fun newArray(size: Int): Array<TikTokUser?> {
            return arrayOfNulls(size)
        }
    }


}
